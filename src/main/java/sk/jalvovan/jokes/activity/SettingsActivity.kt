/*
 * Builds the settings screen as one ordered list of headers, toggles and a download button, shown
 * by a SettingsAdapter in a RecyclerView. Each toggle carries a storage key and an action lambda.
 * The lambdas use the injected JokeSettings, UserDataStore, JokeDbUpdater and
 * DailyJokeServiceManager, plus the application object. With them they restart the screen for
 * night mode, subscribe to messaging topics, download joke databases, or schedule and cancel the
 * daily joke job. Injection happens in onViewsReady, and setUpViews reads appSettings when it
 * builds the adapter, so injection must already be done when views are set up.
 */
package sk.jalvovan.jokes.activity

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import butterknife.BindView
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.functions.Consumer
import javax.inject.Inject
import se.emilsjolander.intentbuilder.IntentBuilder
import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.adapter.SettingsAdapter
import sk.jalvovan.jokes.db.jokes.JokeDbUpdater
import sk.jalvovan.jokes.db.jokes.JokeLookupException
import sk.jalvovan.jokes.db.jokes.JokeWriteException
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.helper.manager.MyLinearLayoutManager
import sk.jalvovan.jokes.helper.manager.ScreenName
import sk.jalvovan.jokes.settings.JokeSettings
import sk.jalvovan.jokes.settings.UserDataStore
import sk.jalvovan.jokes.notification.NotificationService
import sk.jalvovan.jokes.ui.AppUtils
import sk.jalvovan.jokes.ui.Callback
import sk.jalvovan.jokes.service.DailyJokeServiceManager

@IntentBuilder
open class SettingsActivity : BaseActivity() {
    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private lateinit var adapter: SettingsAdapter

    @Inject
    lateinit var appSettings: JokeSettings

    @Inject
    lateinit var jokeDbDownloader: JokeDbUpdater

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @Inject
    lateinit var userData: UserDataStore

    @Inject
    lateinit var dailyJokeServiceManager: DailyJokeServiceManager

    /**
     * Holds every item in display order. It is only ever appended to, so a second call to
     * addSettingsItems would list each entry twice.
     */
    protected val options = ArrayList<SettingsItem>()

    override fun getLayoutId(): Int {
        return R.layout.activity_settings
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        showBackArrow()
        setupRecyclerView()
        addSettingsItems()
    }

    override fun onViewsReady() {
        (application as MyApplication).appComponent.injectSettingsActivity(this)
    }

    /**
     * Passes appSettings to the adapter, so it depends on injection having already happened.
     */
    protected fun setupRecyclerView() {
        recyclerView.layoutManager = MyLinearLayoutManager(this)
        adapter = SettingsAdapter(this, appSettings)
        recyclerView.adapter = adapter
    }

    private fun addSettingsItems() {
        // Entries appear in the order they are added. First come the general header, night mode
        // and keep screen on. Next come the filter header, four language toggles and the download
        // button. Last come the notification header and two notification toggles.
        options += SettingsHeader(
                nameResId = R.string.SettingsScreenFirstHeader
        )

        options += SettingsOption(
                nameResId = R.string.SettingsScreenNightModeTitle,
                descriptionResId = R.string.SettingsScreenNightModeDescription,
                key = "night_mode",
                action = { restartScreen() }
        )

        options += SettingsOption(
                nameResId = R.string.SettingsScreenKeepScreenOnTitle,
                descriptionResId = R.string.SettingsScreenKeepScreenOnDescription,
                key = "keep_screen_on",
                action = { applyKeepScreenOn() }
        )

        options += SettingsHeader(
                nameResId = R.string.SettingsScreenFilterHeader
        )

        options += SettingsOption(
                nameResId = R.string.SettingsScreenPlJokeTitle,
                descriptionResId = R.string.SettingsScreenPlJokeDescription,
                key = "pl_jokes",
                action = { onLanguageToggled() }
        )

        options += SettingsOption(
                nameResId = R.string.SettingsScreenEnJokeTitle,
                descriptionResId = R.string.SettingsScreenEnJokeDescription,
                key = "en_jokes",
                action = { onLanguageToggled() }
        )

        options += SettingsOption(
                nameResId = R.string.SettingsScreenCzJokeTitle,
                descriptionResId = R.string.SettingsScreenCzJokeDescription,
                key = "cz_jokes",
                action = { onLanguageToggled() }
        )

        options += SettingsOption(
                nameResId = R.string.SettingsScreenSkJokeTitle,
                descriptionResId = R.string.SettingsScreenSkJokeDescription,
                key = "sk_jokes",
                action = { onLanguageToggled() }
        )

        options += SettingsDownloadButton(
                nameResId = R.string.SettingsScreenDownloadJokeTitle,
                descriptionResId = R.string.SettingsScreenDownloadJokeDescription,
                action = { downloadJokes() }
        )

        options += SettingsHeader(
                nameResId = R.string.SettingsScreenSecondHeader
        )

        options += SettingsOption(
                nameResId = R.string.SettingsScreenNotificationNewJokeAddedTitle,
                descriptionResId = R.string.SettingsScreenNotificationNewJokeAddedDescription,
                key = "receive_notification_new_joke_added",
                action = { updateTopicSubscription(NotificationService.NotificationChannelType.NEW_JOKE_ADDED_CHANNEL) }
        )

        options += SettingsOption(
                nameResId = R.string.SettingsScreenNotificationDailyRandomJokeTitle,
                descriptionResId = R.string.SettingsScreenNotificationDailyRandomJokeDescription,
                key = "receive_notification_daily_random_joke",
                action = { onDailyJokeToggled() }
        )

        // Hands the finished list to the adapter in one step.
        updateAdapter()
    }

    /**
     * Stores the theme choice on the application from the flag already saved for night mode. It
     * then closes this instance and starts a fresh one through the generated navigator, so the
     * screen is built again under that theme.
     */
    private fun restartScreen() {
        (application as MyApplication).setDarkTheme(appSettings.isNightModeEnabled())
        finish()
        startActivity(SettingsNavigator().createIntent(activity))
    }

    protected fun updateAdapter() {
        adapter.setItems(options)
        // Full refresh, because the whole list is handed over at once.
        adapter.notifyDataSetChanged()
    }

    /**
     * Only the new-joke channel is acted on, and any other channel type falls into the empty else.
     * The topic name is the enum constant's name, e.g. NEW_JOKE_ADDED_CHANNEL. Whether to
     * subscribe follows the flag's current value.
     */
    protected fun updateTopicSubscription(type: NotificationService.NotificationChannelType) {
        when (type) {
            NotificationService.NotificationChannelType.NEW_JOKE_ADDED_CHANNEL -> {
                if (appSettings.isNewJokeNotificationEnabled()) {
                    FirebaseMessaging.getInstance().subscribeToTopic(type.name)
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(type.name)
                }
            }
            else -> {
            }
        }
    }

    protected fun downloadJokes() {
        // Shows a dialog that the user cannot cancel, covering the screen while the download runs.
        val dialog = MaterialDialog.Builder(activity)
                .title(R.string.SettingsScreenDownloadJokeDialog)
                .cancelable(false)
                .build()

        showDialog(dialog)

        jokeDbDownloader.downloadJokeDatabases()
                .subscribe(
                        Consumer<Unit> {
                            // Redraws all rows once the download completes, then closes the
                            // dialog.
                            adapter.notifyDataSetChanged()
                            dialog.dismiss()
                        },
                        Consumer<Throwable> {
                            // The dialog closes on every failure. Only the two joke exceptions get
                            // further handling, and any other error ends with just the dialog
                            // gone.
                            dialog.dismiss()
                            // A write failure offers a retry that calls downloadJokes again, which
                            // opens a new dialog and a new subscription.
                            when (it) {
                                is JokeWriteException -> showRetryError(Callback { downloadJokes() })
                                is JokeLookupException -> {
                                    // A lookup failure resyncs the supported languages before
                                    // showing the generic error.
                                    jokeDbDownloader.syncSupportedLanguages()
                                    activity.showError()
                                }
                            }
                        }
                )
    }

    protected fun showNoJokesDialog() {
        // A warning with a single close button, which autoDismiss closes when tapped.
        val dialog = MaterialDialog.Builder(activity)
                .title(R.string.GeneralWorningTitle)
                .content(R.string.JokesScreenNoJokesDownloaded)
                .cancelable(false)
                .autoDismiss(true)
                .negativeText(R.string.GeneralCloseButton)
                .negativeColor(resources.getColor(R.color.textColor))
                .build()

        showDialog(dialog)
    }

    /**
     * Raises the application's languageChanged flag, then asks the adapter for a delayed refresh.
     */
    protected fun onLanguageToggled() {
        (application as MyApplication).languageChanged = true
        adapter.refreshDelayed()
    }

    protected fun onDailyJokeToggled() {
        // Reads the flag's current value. On with downloaded jokes schedules the daily job, and on
        // without jokes reverts the toggle. Off cancels the job by the id kept in UserDataStore.
        if (appSettings.isDailyRandomJokeNotificationEnabled()) {
            if (appSettings.hasDownloadedJokes()) {
                dailyJokeServiceManager.scheduleDailyJoke()
            } else {
                showNoJokesDialog()

                // This key must match the one given to the daily-joke option in addSettingsItems.
                // The flag is written back to false and the rows are redrawn so the toggle shows
                // as off again.
                appSettings.setFlag("receive_notification_daily_random_joke", false)
                adapter.notifyDataSetChanged()
            }
        } else {
            AppUtils.cancelJob(userData.getDailyRandomJokeJobId(), activity)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the slide-out animation when leaving the screen.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()
        // Slides the screen in, then reports it to analytics on every resume.
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)

        analyticsManager.trackScreen(activity, ScreenName.SCREEN_SETTINGS)
    }


    private fun applyKeepScreenOn() {
        (application as MyApplication).keepScreenOn(activity)
    }

    /**
     * Common base type, so headers, options and the download button fit in one list.
     */
    open class SettingsItem

    data class SettingsHeader(
            val nameResId: Int) : SettingsItem()

    /**
     * The key names the stored flag. The daily-joke key is also written directly in
     * onDailyJokeToggled.
     */
    data class SettingsOption(
            val key: String,
            val nameResId: Int,
            val descriptionResId: Int,
            val action: () -> Unit
    ) : SettingsItem()

    data class SettingsDownloadButton(
            val nameResId: Int,
            val descriptionResId: Int,
            val action: () -> Unit
    ) : SettingsItem()

}
