/*
 * Runs the screen where a user submits a joke: two spinners and a text field fill one mutable
 * request object, and the next button validates it and sends it. setupViews must run first because
 * it injects the dependencies, and loadData then caches the host activity and wires the views. On
 * submit, the text is Base64-encoded and the server call is zipped with a rewarded-ad load that is
 * capped at five seconds. Success opens a reward screen or a closing dialog; failures are mapped
 * to a blocked-user dialog, a login prompt or a generic error. Every subscription is collected in
 * one list and disposed in onDestroy.
 */
package sk.jalvovan.jokes.fragment

import com.hannesdorfmann.fragmentargs.FragmentArgs
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import butterknife.BindView
import com.annimon.stream.Stream
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Comparator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sk.jalvovan.jokes.BaseFragment
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.AddJokeActivity
import sk.jalvovan.jokes.activity.LogInActivity
import sk.jalvovan.jokes.ads.AdBannerLoader
import sk.jalvovan.jokes.ads.AdViewPool
import sk.jalvovan.jokes.constants.AppConfig
import sk.jalvovan.jokes.data.UserProfileChecker
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.network.JokeApi
import sk.jalvovan.jokes.network.JokeCategoryRegistry
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder
import sk.jalvovan.jokes.network.model.AddJokeRequest
import sk.jalvovan.jokes.network.model.ApiError
import sk.jalvovan.jokes.network.model.ApiErrorParser
import sk.jalvovan.jokes.ui.MySpinner
import sk.jalvovan.jokes.ui.AppUtils

class AddJokeFragment : BaseFragment(), MySpinner.SpinnerListener {

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var listAdManager: AdViewPool

    @Inject
    lateinit var codeBook: JokeCategoryRegistry

    @Inject
    lateinit var rewardAdManager: AdBannerLoader

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var rxServerApi: JokeApi

    @Inject lateinit var userProvider: UserProfileChecker
    @Inject lateinit var firebase: FirebaseAuthHolder

    /**
     * Read in setupJokeText, so it must be assigned before loadData runs, or the lateinit access
     * throws.
     */
    lateinit var startData: StartData

    /**
     * Assigned in loadData, and every helper below, including the categoryOptions getter, depends
     * on it being set first.
     */
    private lateinit var activity: AddJokeActivity

    @BindView(R.id.image_preview) lateinit var imagePreview: ImageView
    @BindView(R.id.joke_text_container) lateinit var jokeTextContainer: CardView
    @BindView(R.id.joke_edit_text) lateinit var jokeEditText: EditText
    @BindView(R.id.category_spinner) lateinit var categorySpinner: MySpinner
    @BindView(R.id.language_spinner) lateinit var languageSpinner: MySpinner
    @BindView(R.id.next_button) lateinit var nextButton: RelativeLayout
    @BindView(R.id.screen) lateinit var screen: RelativeLayout

    /**
     * -1 in category or language means nothing has been chosen yet; isInputValid rejects that
     * state.
     */
    var jokeData = AddJokeRequest(-1, -1, "")

    private val disposables = mutableListOf<Disposable>()

    override fun getLayoutId(): Int =
        R.layout.fragment_add_joke

    override fun setupViews() {
        val appComponent = (getActivity()?.application as MyApplication).appComponent
        appComponent.injectAddJokeFragment(this)

        FragmentArgs.inject(this)
    }

    override fun loadData() {
        activity = getActivity() as AddJokeActivity
        // The reset must come before setupJokeText, because the setText call there writes into
        // jokeData through the text watcher.
        jokeData = AddJokeRequest(-1, -1, "")

        setupNextButton()
        setupSpinners()
        setupJokeText()
        subscribeRewardAds()
    }


    override fun onDestroy() {
        // Hides the keyboard before the subscriptions are dropped and the fragment is torn down.
        AppUtils.hideKeyboard(activity, jokeEditText)

        // Disposing cancels a pending submit, so its handlers never run against a destroyed
        // screen.
        AppUtils.disposeAll(disposables)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * inits
     */

    private fun setupNextButton() {
        nextButton.setOnClickListener {
            if (isInputValid()) {
                submitJoke()
            } else {
                showDataNotFilledDialog()
            }
        }

        // handle screen padding
        val padding: Int
        // Adds 48dp of bottom padding when a navigation bar is present, so the next button is not
        // drawn under it; otherwise the padding is 0.
        if (AppUtils.hasNavigationBar(activity)) {
            padding = AppUtils.dpToPx(48)
        } else {
            padding = AppUtils.dpToPx(0)
        }
        screen.setPadding(0, 0, 0, padding)
    }

    private fun setupJokeText() {
        jokeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Copies the text on every edit, so validation and submit read jokeData rather
                // than the EditText.
                jokeData.jokeText = s.toString()
            }
        })

        // Only text start data shows the text card and hides the image preview; any other start
        // data leaves the layout untouched.
        if (startData is TextStartData) {
            imagePreview.visibility = View.GONE
            jokeTextContainer.visibility = View.VISIBLE

            // setText fires afterTextChanged, so prefilled text lands in jokeData.jokeText without
            // any user input.
            jokeEditText.setText((startData as TextStartData).jokeText)
        }
    }

    private fun setupSpinners() {
        // The categoryOptions getter builds a fresh sorted map on each read.
        categorySpinner.setup("category", categoryOptions, this)
        languageSpinner.setup("language", getLanguageOptions(), this)
    }

    private fun subscribeRewardAds() {
        // Both the values and the errors of this subscription are ignored; it is kept only so
        // onDestroy can dispose it.
        val disposable = rewardAdManager.observeAdLoad()
                .subscribe(
                        { ad -> },
                        { throwable -> }
                )
        disposables.add(disposable)
    }

    private fun isInputValid(): Boolean {
        // Example: category 3, language -1 and text "ha" gives false, because an unset language
        // alone fails the check.
        return !(jokeData.category == -1 || jokeData.language == -1 || jokeData.jokeText.isEmpty())
    }

    /**
     * submit
     */

    private fun submitJoke() {
        // Both result handlers call hideProgress, so the spinner clears on success and on failure.
        activity.showProgress()

        // Builds a separate request carrying the encoded text, so jokeData keeps the raw text if
        // the user has to edit and resend.
        val encodedData = AddJokeRequest(jokeData.category, jokeData.language, encodeJokeText(jokeData.jokeText))
        // Any ad error, including the five-second timeout, becomes false, so the ad path can never
        // fail the submission.
        val adLoadObs = rewardAdManager.observeAdLoad()
                .subscribeOn(Schedulers.io())
                .timeout(5, TimeUnit.SECONDS)
                .onErrorReturn(ErrorToFalseFunction)
        val submitJokeObs = rxServerApi.addJoke(encodedData)
                .subscribeOn(Schedulers.io())
        // zip waits for both sources and passes on only the ad flag; only a server error reaches
        // handleError.
        val combinedObs = Observable.zip(adLoadObs, submitJokeObs, UnitZipCombiner)
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = combinedObs
                .subscribe( { rewardReady -> handleSubmitSuccess(rewardReady) },
                        { throwable -> handleError(throwable) }
                )
        disposables.add(disposable)
    }

    private fun handleSubmitSuccess(rewardReady: Boolean) {
        (activity.application as MyApplication).jokeAdded = true
        analyticsManager.trackEvent(AnalyticsEvent.JOKE_ADD_DONE)
        activity.hideProgress()
        if (rewardReady) {
            analyticsManager.trackEvent(AnalyticsEvent.REWARDED_AD_DIALOG_SHOWN)
            // A ready reward ad swaps in the reward fragment instead of the success dialog.
            activity.replaceFragment(
                    RewardJokeFragmentBuilder().build(),
                    R.id.container,
                    "REWARD_JOKE_FRAGMENT"
            )
        } else {
            val builder = MaterialDialog.Builder(activity
            )
            builder.title(R.string.GeneralSuccessTitle)
            builder.content(R.string.AddJokesScreenSuccessDialog)
            builder.positiveText(R.string.GeneralOKButton)
            // The activity finishes however the dialog is dismissed, not only through the OK
            // button.
            builder.dismissListener({ dialog -> activity.finish() })

            val dialog = builder.build()
            activity.showDialog(dialog)
        }
    }

    private fun handleError(throwable: Throwable?) {
        activity.hideProgress()
        // The error is mapped to an ApiError, and only two values get special handling.
        val apiError = ApiErrorParser.toApiError(throwable)
        when (apiError) {
            ApiError.USER_IS_BLOCKED -> {
                showUserBlockedDialog()
            }
            ApiError.USER_NOT_VERIFIED_ERROR -> {
                // The empty callback means nothing is resent after login, so the user must press
                // next again.
                activity.ensureLoggedIn(
                        userProvider, firebase,
                        R.string.AddJokeScreenAuthError,
                        LogInActivity.Redirection.NO,
                        { }
                )
            }
            else -> {
                activity.showError()
            }
        }
    }

    private fun showUserBlockedDialog() {
        val builder = MaterialDialog.Builder(activity
        )
        builder.title(R.string.GeneralWorningTitle)
        builder.content(R.string.AddJokesScreenUserBlockedDialog)
        builder.positiveText(R.string.GeneralContactUsLabel)
        builder.positiveColor(activity.resources.getColor(R.color.tint))
        builder.onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                val emailSubject = activity.resources
                        .getString(R.string.AddJokesScreenUserBlockedEmailSubject)
                // The contact button opens an email draft with a localized subject.
                sendEmail(emailSubject)
            }
        })
        builder.negativeText(R.string.GeneralCloseButton)
        builder.negativeColor(activity.resources.getColor(R.color.textColor))

        val dialog = builder.build()
        activity.showDialog(dialog)
    }

    /**
     * other
     */

    private fun getLanguageOptions(): LinkedHashMap<String, String> {
        // Sorts the code-to-name entries by name, ignoring case, into a LinkedHashMap that keeps
        // that order for the spinner; for example, names "English" and "czech" come out as czech,
        // English.
        val languageCodes = codeBook.languages
        val result = LinkedHashMap<String, String>()
        Stream.of(languageCodes)
                .sorted(ValueComparator())
                .forEach { stringEntry -> result[stringEntry.key] = stringEntry.value }
        return result
    }

    internal class ValueComparator : Comparator<Map.Entry<String, String>> {
        override fun compare(o1: Map.Entry<String, String>, o2: Map.Entry<String, String>): Int {
            // Only the values are compared, so entries with equal names, ignoring case, compare as
            // equal.
            return o1.value.compareTo(o2.value, ignoreCase = true)
        }
    }

    private fun encodeJokeText(jokeText: String): String {
        // Newlines are normalized before encoding, so the same text always yields the same bytes.
        val textToEncode = AppUtils.normalizeNewlines(jokeText)
        val bytesToEncode = textToEncode.toByteArray(Charsets.UTF_8)
        // Base64.DEFAULT inserts line breaks every 76 output characters and a trailing newline.
        val base64Bytes = Base64.encode(bytesToEncode, Base64.DEFAULT)
        return String(base64Bytes, Charsets.UTF_8)
    }

    private fun showDataNotFilledDialog() {
        val builder = MaterialDialog.Builder(activity
        )
        builder.title(R.string.GeneralWorningTitle)
        builder.content(R.string.GeneralDataNotFilledError)
        // Offers only a dismiss button and takes no other action.
        builder.negativeText(R.string.GeneralOKButton)
        builder.negativeColor(activity.resources.getColor(R.color.textColor))
        val dialog = builder.build()
        activity.showDialog(dialog)
    }

    private val categoryOptions: LinkedHashMap<String, String>
        get() {
            // Keys are the category keys as strings, and values are localized labels, so the order
            // follows the device language.
            val categories = this.codeBook.categories
            val result = LinkedHashMap<String, String>()
            Stream.of(categories)
                    .sorted { category1, category2 ->
                        activity.resources.getString(category1.value.stringRes)
                                .compareTo(activity.resources.getString(category2.value.stringRes), ignoreCase = true)
                    }
                    .forEach { categoriesEntry ->
                        result[categoriesEntry.key.toString()] =
                                activity.resources.getString(categoriesEntry.value.stringRes)
                    }
            return result
        }

    /**
     * Spinner keys come back as strings and are parsed to Int; selections from any other view are
     * ignored.
     */
    override fun onItemSelected(view: View, codeBookID: String) {
        when (view.id) {
            R.id.category_spinner -> {
                // A key that does not parse as an Int throws NumberFormatException here.
                jokeData.category = codeBookID.toInt()
            }
            R.id.language_spinner -> {
                jokeData.language = codeBookID.toInt()
            }
        }
    }

    private fun sendEmail(subject: String) {
        // A mailto URI with ACTION_SENDTO limits the handlers to email apps.
        val emailUrl = "mailto:" + activity.resources.getString(R.string.company_email)

        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.data = Uri.parse(emailUrl)
        AppUtils.startActivitySafely(emailIntent, activity)
    }

    /**
     * Drops the server's Unit result, so the zipped stream emits only whether the reward ad
     * loaded.
     */
    private object UnitZipCombiner : BiFunction<Boolean, Unit, Boolean> {
        override fun apply(adReady: Boolean, unit: Unit): Boolean {
            return adReady
        }
    }

    /**
     * Lets onErrorReturn turn any ad failure into "no ad ready".
     */
    private object ErrorToFalseFunction : Function<Throwable, Boolean> {
        override fun apply(t: Throwable): Boolean {
            return false
        }
    }
}
