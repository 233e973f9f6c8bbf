/*
 * Loads Google Mobile Ads banners, one per loadAd call, and keeps each loaded view in a list until
 * takeAd hands it out, oldest first. The listener on each view appends the view on success,
 * reports the outcome to an optional ReplaySubject, and forwards leave and close events to the
 * public listener. AppConfig is injected in init and must be set before loadAd reads the unit id.
 */
package sk.jalvovan.jokes.ads

import android.app.Application
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.constants.AppConfig

class AdBannerLoader(private val application: Application) {

    var listener: AdCallback? = null

    @Inject
    lateinit var appConfig: AppConfig

    private var adsEnabled = true

    private val loadedAds =  mutableListOf<AdView>()

    init {
        (application as MyApplication).appComponent.injectAdBannerLoader(this)
    }

    /**
     * Removes the view it returns, so each banner is handed out at most once; returns null when
     * nothing is loaded.
     */
    fun takeAd() : AdView? {
        if (adsEnabled && loadedAds.isNotEmpty()) {
            val ad = loadedAds[0]
            loadedAds.remove(ad)
            return ad
        }

        return null
    }

    fun observeAdLoad() : ReplaySubject<Boolean> {
        // Replay lets a caller that subscribes after a fast load still receive the result.
        val complete = ReplaySubject.create<Boolean>()
        loadAd(complete)
        return complete
    }

    fun loadAd(complete: ReplaySubject<Boolean>?) {
        val adView = AdView(application)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(appConfig.bannerAdUnitId)

        if (!adsEnabled) {
            complete?.onNext(false)
            return
        }

        // Calls without a subject skip this shortcut and always send a request; this path emits
        // true but leaves the subject open.
        if (complete != null && loadedAds.isNotEmpty()) {
            complete.onNext(true)
            return
        }

        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: Int) {
                complete?.onError(Throwable())
                complete?.onComplete()
            }

            override fun onAdLoaded() {
                // Like the pool, this adds the view this load was created for; nothing here refills
                // the list.
                loadedAds.add(adView)
                complete?.onNext(true)
                complete?.onComplete()
            }

            // The leave-application event is reported as onAdCompleted.
            override fun onAdLeftApplication() {
                listener?.onAdCompleted()
            }

            override fun onAdClosed() {
                listener?.onAdClosed()
            }

        }
        val request: AdRequest = AdRequest.Builder().build()
        adView.loadAd(request)

    }
}
