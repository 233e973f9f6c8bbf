/*
 * Lets the user buy the in-app product that removes ads and shows whether it is already owned.
 * setUpViews reads the product id, wires the buttons, picks the initial layout from the stored
 * flag and then starts the Checkout billing helper. The buy button waits until billing is ready
 * and starts a purchase whose outcome comes back through onActivityResult into PurchaseListener.
 * The reload button loads the inventory, and ProductsListener writes the owned state back to
 * UserDataStore and switches the layout. The stored flag is shared with the ad pool, which is
 * disabled once the product is known to be owned.
 */
package sk.jalvovan.jokes.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import javax.inject.Inject
import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.EmptyRequestListener
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.Purchase
import se.emilsjolander.intentbuilder.IntentBuilder
import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.ads.AdViewPool
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.settings.UserDataStore

/**
 * Activity that shows screen with data to remove ads in our app.
 * User can start buy process and pay to remove ads from our app.
 */
@IntentBuilder
class RemoveAdsActivity : BaseActivity() {


    /**
     * Created in initCheckout and stopped in onDestroy; both the purchase and the inventory calls
     * go through it.
     */
    private lateinit var mCheckout: ActivityCheckout
    private lateinit var mInventory: Inventory
    /**
     * Product id read from resources in setUpViews and used for both the purchase and the
     * inventory lookup.
     */
    private lateinit var removeAdsProduct: String

    @Inject
    lateinit var listAdManager: AdViewPool

    @Inject
    lateinit var userData: UserDataStore

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @BindView(R.id.removed_ads_layout)
    lateinit var alreadyRemovedAdsLayout: TextView

    @BindView(R.id.remove_ads_layout)
    lateinit var removeAdsLayout: LinearLayout

    @BindView(R.id.next_button)
    lateinit var nextButton: RelativeLayout

    @BindView(R.id.reload_button)
    lateinit var reloadButton: RelativeLayout

    /**
     * Error to show when purchase process wont finish.
     */
    private fun showPurchaseError() {
        hideProgress()
        showErrorRes(R.string.RemovedAdsScreenError)
    }

    /**
     * Setup button click listeners.
     */
    private fun setupClickListeners() {
        showPrimaryCancelIcon()
        nextButton.setOnClickListener {
            // whenReady defers the purchase until the billing connection is ready, so showProgress
            // runs only then.
            mCheckout.whenReady(object : Checkout.EmptyListener() {
                override fun onReady(requests: BillingRequests) {
                    showProgress()
                    // Buys removeAdsProduct as an "inapp" item with no developer payload; the
                    // result is routed through the purchase flow registered in initCheckout.
                    requests.purchase("inapp", removeAdsProduct, null, mCheckout.purchaseFlow)
                }
            })
        }

        reloadButton.setOnClickListener {
            queryInventory()
        }
    }

    /**
     * Start checkout and register PurchaseListener for listening results of payment process.
     */
    private fun initCheckout() {
        // The purchase flow must be created here before any purchase call, since the buy button
        // passes mCheckout.purchaseFlow.
        mCheckout = Checkout.forActivity(this, (activity.application as MyApplication).checkout)
        mCheckout.start()
        mCheckout.createPurchaseFlow(PurchaseListener())
        mInventory = mCheckout.makeInventory()
    }

    /**
     * Load data from our inventory about app which user want buy.
     */
    private fun queryInventory() {
        showProgress()
        // Requests every purchase plus the details of the one product id, and delivers them to
        // ProductsListener.
        val request = Inventory.Request.create()
        request.loadAllPurchases()
        request.loadSkus("inapp", removeAdsProduct)
        mInventory.load(request, ProductsListener())
    }

    private fun showAdsRemovedLayout() {
        removeAdsLayout.visibility = View.GONE
        alreadyRemovedAdsLayout.visibility = View.VISIBLE
    }

    private fun showAdsLayout() {
        removeAdsLayout.visibility = View.VISIBLE
        alreadyRemovedAdsLayout.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ads_remove
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Product id that we want buy
        removeAdsProduct = resources.getString(R.string.in_app_billing_remove_ads)

        setupClickListeners()


        // The screen first trusts the stored flag; the billing inventory is queried only when the
        // reload button is pressed.
        val removedAdsBought = userData.isRemovedAdsBought()
        if (removedAdsBought) {
            // already bought
            showAdsRemovedLayout()
        } else if (!removedAdsBought) {
            showAdsLayout()
        }
        // Checkout is started after the listeners exist but before any click can reach mCheckout.
        initCheckout()

    }

    override fun onViewsReady() {
        (application as MyApplication).appComponent.injectRemoveAdsActivity(this)
        // Read extras from the intent that started this activity
        RemoveAdsNavigator.readExtras(this.intent, this)
    }

    /**
     * Intercept result of billing process.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled flow or missing data is treated as a failed purchase; otherwise Checkout
        // parses the result and calls PurchaseListener.
        if (resultCode != RESULT_CANCELED && data != null) {
            mCheckout.onActivityResult(requestCode, resultCode, data)
        } else {
            showPurchaseError()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    override fun onDestroy() {
        // Checkout is stopped before the base class tears down the activity.
        mCheckout.stop()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
    }


    /**
     * Listener to listen if purchase request went through.
     */
    private inner class PurchaseListener : EmptyRequestListener<Purchase>() {

        override fun onError(responseCode: Int, e: Exception) {
            showPurchaseError()
        }

        /**
         * On successful purchase, remove ads.
         */
        override fun onSuccess(purchase: Purchase) {
            // Persists ownership and disables the shared ad pool, so ads stay off after this
            // screen closes.
            userData.setRemovedAdsBought(true)
            listAdManager.disable()
            hideProgress()
        }
    }

    /**
     * Listener for results of the inventory request.
     */
    private inner class ProductsListener : Inventory.Callback {

        /**
         * Ownership is decided by the "inapp" product list. The stored flag is set to match in
         * both branches, so a reload also clears a flag the store no longer confirms.
         */
        override fun onLoaded(products: Inventory.Products) {
            /**
             * If user already has the product.
             */
            if (products.get("inapp").isPurchased(removeAdsProduct)) {
                userData.setRemovedAdsBought(true)
                listAdManager.disable()
                showAdsRemovedLayout()
            } else {
                userData.setRemovedAdsBought(false)
                showAdsLayout()
            }
            hideProgress()
        }
    }
}
