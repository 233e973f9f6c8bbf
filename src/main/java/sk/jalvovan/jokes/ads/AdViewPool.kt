/*
 * Keeps up to three preloaded Google Mobile Ads banners and places them into containers. init
 * injects dependencies before it reads the remove-ads purchase, then enables ads only if the
 * resource flag also allows it. Each successful load pools its view and calls topUpPool, and
 * takeAd tops up after removing a view, so the pool refills itself. disable turns ads off and
 * empties the pool.
 */
package sk.jalvovan.jokes.ads

import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.constants.AppConfig
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.settings.UserDataStore

class AdViewPool(private val application: Application) {

    @Inject
    lateinit var userData: UserDataStore

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var appConfig: AppConfig

    private var adsEnabled = true

    private val loadedAds =  mutableListOf<AdView>()

    init {
        (application as MyApplication).appComponent.injectAdViewPool(this)
        // If either condition fails, loadAd reports false and takeAd returns null.
        adsEnabled = application.resources.getBoolean(R.bool.ad_list_enabled) && !userData.isRemovedAdsBought()
    }

    // keeps up to three loaded banners ready
    private fun topUpPool() {
        // Example: with two views held, this starts one load; once it succeeds the pool holds
        // three and the next call here stops. Loads still in flight are not counted.
        if (loadedAds.size < 3) {
            loadAd()
        }
    }

    fun takeAd() : AdView? {
        if (adsEnabled && loadedAds.isNotEmpty()) {
            val ad = loadedAds[0]
            loadedAds.remove(ad)
            topUpPool()
            return ad
        }

        return null
    }

    fun observeAdLoad() : ReplaySubject<Boolean> {
        val complete = ReplaySubject.create<Boolean>()
        loadAd(complete)
        return complete
    }

    fun loadAd(complete: ReplaySubject<Boolean>? = null) {
        if (!adsEnabled) {
            complete?.onNext(false)
            return
        }
        // A waiting caller is answered true at once when a view is pooled; calls without a
        // subject, as from topUpPool, always start a request.
        if (complete != null && loadedAds.isNotEmpty()) {
            complete.onNext(true)
            return
        }
        val adView = AdView(application)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(appConfig.bannerAdUnitId)
        adView.setAdListener(object : AdListener() {
            // A failed load stores nothing; observers get false, and the pool refill chain stops
            // here.
            override fun onAdFailedToLoad(error: Int) {
                complete?.onNext(false)
                complete?.onComplete()
            }

            override fun onAdLoaded() {
                // The view this load was created for is pooled, even when another loadAd call has
                // started since.
                loadedAds.add(adView)
                complete?.onNext(true)
                complete?.onComplete()
                topUpPool()
            }
        })
        val request: AdRequest = AdRequest.Builder().build()
        adView.loadAd(request)
    }

    fun showAdIn(adContainer: ViewGroup) {
        // An AdView can have only one parent, so it is first detached from any earlier container.
        val ad = takeAd()?.also { ad -> ad.parent?.let { (it as ViewGroup).removeView(ad) } }
        adContainer.removeAllViews()
        ad?.let {
            adContainer.visibility = View.VISIBLE
            adContainer.addView(it)
        }

    }

    companion object {
        val loadTimeout
            get() = 5L
    }

    /**
     * A load already in flight can still add its view afterwards, but takeAd returns null while
     * ads are disabled.
     */
    fun disable() {
        adsEnabled = false
        loadedAds.clear()
    }
}
