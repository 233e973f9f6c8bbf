/*
 * Hosts the add-joke screen. It records a start event, then places an add-joke fragment in
 * R.id.container, either blank or seeded with text shared from another app through ACTION_SEND.
 * Each path builds the fragment from a StartData value, with TextStartData carrying the shared
 * text. onViewsReady injects the tracker and reads extras through AddJokeNavigator. setUpViews
 * uses that tracker, so injection must have run before it.
 */
package sk.jalvovan.jokes.activity

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import se.emilsjolander.intentbuilder.IntentBuilder
import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.fragment.AddJokeFragmentBuilder
import sk.jalvovan.jokes.fragment.StartData
import sk.jalvovan.jokes.fragment.TextStartData
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker

@IntentBuilder
class AddJokeActivity : BaseActivity() {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private fun showNewJokeFragment() {
        showFragment(StartData())
    }

    // This is handling sharing from other app
    private fun handleSharedText(intent: Intent) {
        // A text/plain share with no EXTRA_TEXT ends here without placing any fragment.
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
            showFragment(TextStartData(it))
        }
    }

    private fun showFragment(startData: StartData) {
        val fragment = AddJokeFragmentBuilder(startData).build()
        replaceFragment(fragment, R.id.container, "ADD_JOKE_FRAGMENT")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back to this screen also slides it in from the left;
        // onBackPressed plays the matching slide-out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
    }
    override fun getLayoutId(): Int =
        R.layout.activity_joke_add

    override fun setUpViews(savedInstanceState: Bundle?) {
        analyticsManager.trackEvent(AnalyticsEvent.JOKE_ADD_STARTED)
        showCancelIcon()

        // Any intent that is not ACTION_SEND, including a null one, opens the blank form.
        if (intent?.action == Intent.ACTION_SEND) {
            if ("text/plain" == intent.type) {
                handleSharedText(intent)
            } else if (intent.type?.startsWith("image/") == true) {
                // Shared images are not handled
            }
        } else {
            showNewJokeFragment()
        }
    }

    override fun onViewsReady() {
        (this@AddJokeActivity.application as MyApplication).appComponent.injectAddJokeActivity(this)
        AddJokeNavigator.readExtras(intent, this)
    }

}
