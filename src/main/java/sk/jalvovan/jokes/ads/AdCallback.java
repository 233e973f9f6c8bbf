package sk.jalvovan.jokes.ads;

/**
 * Callbacks for an ad becoming ready and being closed.
 */
public interface AdCallback {

  void onAdReady();

  void onAdClosed();
}
