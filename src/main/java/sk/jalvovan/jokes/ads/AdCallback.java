package sk.jalvovan.jokes.ads;

/**
 * Callbacks for an ad being completed and being closed.
 */
public interface AdCallback {

  void onAdCompleted();

  void onAdClosed();
}
