/*
 * First-run setup screen built on the settings list. It fills the inherited options list with four
 * joke-language toggles and two notification toggles, split by description rows and a divider,
 * then refreshes the adapter. The next button finishes the screen and marks first setup done only
 * when at least one language is enabled; otherwise it shows a warning dialog. Back presses do
 * nothing here.
 */
package sk.jalvovan.jokes.activity

import android.os.Bundle
import android.widget.RelativeLayout
import com.afollestad.materialdialogs.MaterialDialog
import butterknife.BindView
import se.emilsjolander.intentbuilder.IntentBuilder
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.notification.NotificationService
import sk.jalvovan.jokes.ui.AppUtils

@IntentBuilder
class SetUpActivity : SettingsActivity() {

    @BindView(R.id.nextButton) lateinit var nextButton: RelativeLayout
    @BindView(R.id.screen) lateinit var screen: RelativeLayout

    override fun getLayoutId(): Int = R.layout.activity_setup

    override fun setUpViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        buildSettingsItems()

        setUpNextButtonAndPadding();
    }

    override fun onViewsReady() {
        (application as MyApplication).appComponent.injectSetUpActivity(this);
    }

    private fun setUpNextButtonAndPadding() {
        nextButton.setOnClickListener {
            // The language flags are read from appSettings at click time, so toggles made in the
            // list take effect here without any local state.
            if (hasAnySelection()) {
                userData.setUserFirstSetupDone()
                finish()
            } else {
                showDataNotFilledDialog()
            }
        }


        // The screen's bottom gets 48dp of padding when a navigation bar is present and 0dp
        // otherwise.
        var padding: Int = if(AppUtils.hasNavigationBar(activity)) AppUtils.dpToPx(48) else AppUtils.dpToPx(0)
        screen.setPadding(0, 0, 0, padding);
    }

    private fun buildSettingsItems() {

        // Each SettingsOption pairs a key such as "pl_jokes" with a lambda run when it is toggled;
        // all four language options call onLanguageToggled.
        options.add(SetupDesc(R.string.SetupScreenLanguageInfo))
        options.add(SettingsOption("pl_jokes", R.string.SettingsScreenPlJokeTitle, R.string.SettingsScreenPlJokeDescription, { onLanguageToggled() }))
        options.add(SettingsOption("en_jokes", R.string.SettingsScreenEnJokeTitle, R.string.SettingsScreenEnJokeDescription, { onLanguageToggled() }))
        options.add(SettingsOption("cz_jokes", R.string.SettingsScreenCzJokeTitle, R.string.SettingsScreenCzJokeDescription, { onLanguageToggled() }))
        options.add(SettingsOption("sk_jokes", R.string.SettingsScreenSkJokeTitle, R.string.SettingsScreenSkJokeDescription, { onLanguageToggled() }))


        options.add(SetupDivider())
        options.add(SetupDesc(R.string.SetupScreenNotificationInfo))

        // The new-joke toggle updates the NEW_JOKE_ADDED_CHANNEL topic subscription directly,
        // while the daily toggle goes through onDailyJokeToggled.
        options.add(SettingsOption("receive_notification_new_joke_added", R.string.SettingsScreenNotificationNewJokeAddedTitle, R.string.SettingsScreenNotificationNewJokeAddedDescription, { updateTopicSubscription(NotificationService.NotificationChannelType.NEW_JOKE_ADDED_CHANNEL) }))
        options.add(SettingsOption("receive_notification_daily_random_joke", R.string.SettingsScreenNotificationDailyRandomJokeTitle, R.string.SettingsScreenNotificationDailyRandomJokeDescription, { onDailyJokeToggled() }))

        // Called once after every row is added, so the list is refreshed with the full set.
        updateAdapter()
    }

    override fun onBackPressed() {
        // do not allow back press
    }

    private fun showDataNotFilledDialog() {
        val builder = MaterialDialog.Builder(activity)
        builder.title(R.string.GeneralWorningTitle)
        builder.content(R.string.GeneralDataNotFilledError)
        builder.negativeText(R.string.GeneralOKButton)
        builder.negativeColor(activity.resources.getColor(R.color.textColor));
        showDialog(builder.build())
    }


    /**
     * With only Czech enabled this returns true; with none of the four enabled it returns false,
     * and the click shows the dialog.
     */
    private fun hasAnySelection(): Boolean {
        return appSettings.isPlJokesEnabled()
               || appSettings.isEnJokesEnabled()
               || appSettings.isCzJokesEnabled()
               || appSettings.isSkJokesEnabled()

    }

    data class SetupDesc(val nameResId: Int) : SettingsItem()
    class SetupDivider : SettingsItem()

}
