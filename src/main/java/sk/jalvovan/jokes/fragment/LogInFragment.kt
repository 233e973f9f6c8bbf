/*
 * Collects a display name, a country and an avatar for a new user, registers them with the server,
 * then copies the name and avatar onto the signed-in Firebase user's profile. loadData prefills
 * and locks the name field when the current user already has a display name, then wires the next
 * button and two horizontal selection lists whose listeners write into the shared userData
 * request. Pressing next validates the request locally before submitUserProfile chains a username
 * check, registration and the Firebase update off the main thread. updateFirebaseProfile turns
 * Firebase task callbacks into an Observable through a ReplaySubject and two small listener
 * classes.
 */
package sk.jalvovan.jokes.fragment

import com.hannesdorfmann.fragmentargs.FragmentArgs
import android.net.Uri
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.UserProfileChangeRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject
import sk.jalvovan.jokes.BaseFragment
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.LogInActivity
import sk.jalvovan.jokes.adapter.HorizontalAvatarItem
import sk.jalvovan.jokes.adapter.HorizontalFlag
import sk.jalvovan.jokes.adapter.HorizontalSelectionAdapter
import sk.jalvovan.jokes.constants.AppConfig
import sk.jalvovan.jokes.data.UserProfileChecker
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.helper.manager.MyLinearLayoutManager
import sk.jalvovan.jokes.network.JokeApi
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder
import sk.jalvovan.jokes.network.model.ApiError
import sk.jalvovan.jokes.network.model.ApiErrorParser
import sk.jalvovan.jokes.network.model.Avatar
import sk.jalvovan.jokes.network.model.Country
import sk.jalvovan.jokes.network.model.UserRegisterRequest
import sk.jalvovan.jokes.ui.AppUtils
import sk.jalvovan.jokes.ui.listener.StringConsumer

class LogInFragment : BaseFragment() {

    /**
     * Holds every subscription started by submitUserProfile so onDestroy can dispose them
     * together.
     */
    private val disposables = mutableListOf<Disposable>()
    /**
     * One mutable request shared by the name field, both selection lists and the submit chain; it
     * starts with an empty name and the unknown country, so it fails hasCompleteProfile until both
     * are filled in.
     */
    private val userData = UserRegisterRequest("", Country.UNKNOWN.id, Avatar.BOY_3.name)
    /**
     * Set by loadData when the name comes from the existing user; submitUserProfile then skips the
     * server username check.
     */
    private var usernameLocked: Boolean = false

    @Inject
    lateinit var rxServerApi: JokeApi

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var firebase: FirebaseAuthHolder

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var userProvider: UserProfileChecker

    @BindView(R.id.avatar_recycle_container)
    lateinit var avatarRecyclerContainer: RelativeLayout
    /**
     * Not bound by annotation; setupSelectionLists assigns it from inside avatarRecyclerContainer,
     * so it must not be read before that runs.
     */
    lateinit var avatarRecyclerView: RecyclerView
    lateinit var avatarHint: TextView
    @BindView(R.id.flag_recycle_container)
    lateinit var flagRecyclerContainer: RelativeLayout
    /**
     * Assigned in setupSelectionLists from inside flagRecyclerContainer, like the avatar list.
     */
    lateinit var flagRecyclerView: RecyclerView
    lateinit var flagHint: TextView
    @BindView(R.id.next_button)
    lateinit var nextButton: RelativeLayout
    @BindView(R.id.screen)
    lateinit var screen: RelativeLayout
    @BindView(R.id.username_edit_text)
    lateinit var userNameEditText: TextInputEditText
    @BindView(R.id.username_input_layout)
    lateinit var usernameInputLayout: TextInputLayout

    private lateinit var activity: LogInActivity

    override fun getLayoutId() = R.layout.fragment_log_in

    override fun loadData() {
        // Every later use of activity relies on this cast, which throws if the fragment is hosted
        // by any other activity type.
        activity = getActivity() as LogInActivity

        // A user with a display name gets it shown and the field disabled, so the name cannot be
        // changed and its server check is skipped.
        userProvider.currentUser?.let { user ->
            user.displayName?.let {
                userNameEditText.setText(it)
                userNameEditText.isEnabled = false
                userNameEditText.isClickable = false
                userNameEditText.isFocusable = false
                usernameLocked = true
            }
        }

        // The button listener and lists read userNameEditText and activity, so they are set up
        // after both are ready.
        setupNextButton()
        setupSelectionLists()
    }

    override fun setupViews() {
        (getActivity()?.getApplication() as MyApplication).getAppComponent().injectLogInFragment(this)
        FragmentArgs.inject(this)
    }

    private fun setupNextButton() {
        nextButton.setOnClickListener {
            // Progress is shown first, so each early exit below must hide it again.
            activity.showProgress()
            userData.userName = userNameEditText.text.toString()

            if (hasCompleteProfile()) {
                // Runs only once the profile is complete; for example "ab" (length 2) stays on
                // screen with the length error, while "abc" goes on to the server.
                if (userData.userName.length < 3) {
                    activity.hideProgress()
                    usernameInputLayout.error= resources.getString(R.string.LogInScreenSetUserNameLengthError)
                } else {
                    submitUserProfile()
                }
            } else {
                activity.hideProgress()
                showDataNotFilledDialog()
            }
        }

        // Devices with a navigation bar get 48dp of bottom padding and other devices get none.
        val screenPadding = if (AppUtils.hasNavigationBar(activity)) AppUtils.dpToPx(48) else AppUtils.dpToPx(0)
        screen.setPadding(0, 0, 0, screenPadding)
    }

    private fun hasCompleteProfile(): Boolean {
        // The avatar is not checked because userData always holds one from its initial value or
        // the avatar list.
        return userData.userName != "" && userData.country != Country.UNKNOWN.id
    }

    private fun submitUserProfile() {
        // Each flatMap starts only after the previous step emits; an error in any step skips the
        // rest and goes to the error handler below.
        disposables.add(Observable.just(Unit)
                .flatMap {
                    if (usernameLocked) {
                        Observable.just(Unit)
                    } else {
                        rxServerApi.checkUsernameValid(userData.userName)
                    }
                }

                .flatMap { rxServerApi.registerUser(userData) }

                .flatMap { updateFirebaseProfile() }

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Reached only after the username check, registration and Firebase update have
                    // all emitted.
                    activity.finishWithRedirection()
                }, {
                    activity.hideProgress()

                    val error = ApiErrorParser.toApiError(it)
                    // Only the two username errors are shown on the field; any other failure,
                    // including network or Firebase errors, shows the general auth message.
                    when (error) {
                        ApiError.USERNAME_ALREADY_USED -> usernameInputLayout.error = resources.getString(R.string.LogInScreenSetUserNameAlreadyUsedError)

                        ApiError.USERNAME_WRONG_FORMAT -> usernameInputLayout.error = resources.getString(R.string.LogInScreenSetUserNameValidationError)

                        else -> showGoogleAuthError()
                    }
                }))
    }

    private fun updateFirebaseProfile(): Observable<Unit> {
        // A ReplaySubject keeps the value, so a subscriber still receives it if the Firebase
        // callback fires before the subscription.
        val subject = ReplaySubject.create<Unit>()

        // The avatar identifier string is stored as the profile photo URI, so the avatar can be
        // read back from the Firebase profile.
        val profileUpdates = UserProfileChangeRequest.Builder()
                .setDisplayName(userData.userName)
                .setPhotoUri(Uri.parse(userData.avatarId))
                .build()
        val currentUser = firebase.auth.currentUser

        currentUser!!
                .updateProfile(profileUpdates)
                .addOnSuccessListener(ProfileUpdateSuccessListener(subject))
                .addOnFailureListener(ProfileUpdateFailureListener(subject))

        return subject
    }

    private fun showGoogleAuthError() {
        activity.showErrorRes(R.string.GeneralGoogleAuthError)
    }

    private fun showDataNotFilledDialog() {
        val builder = MaterialDialog.Builder(activity)
                .title(R.string.GeneralWorningTitle)
                .content(R.string.GeneralDataNotFilledError)
                .positiveText(R.string.GeneralOKButton)
                .contentColor(activity.resources.getColor(R.color.textColor))

        val dialog = builder.build()
        activity.showDialog(dialog)
    }

    protected fun setupSelectionLists() {
        // Both containers reuse the ids hint and recycle_view, so each lookup is scoped to its own
        // container.
        flagHint = flagRecyclerContainer.findViewById(R.id.hint)
        flagHint.text = resources.getString(R.string.LogInScreenCountryHint)
        flagRecyclerView = flagRecyclerContainer.findViewById(R.id.recycle_view)
        flagRecyclerView.layoutManager = MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val flagAdapter = HorizontalSelectionAdapter(activity)
        flagAdapter.setListener(object : StringConsumer {
            override fun onSubmitted(data: String) {
                AppUtils.hideKeyboard(activity, userNameEditText)
                // A flag item reports its country id as text; "7" is stored as 7, and any text
                // that is not a number falls back to the unknown id, which keeps the profile
                // incomplete.
                userData.country = data.toIntOrNull() ?: Country.UNKNOWN.id
            }
        })
        flagRecyclerView.adapter = flagAdapter
        // The unknown country is left out so it can never be picked.
        val items = Country.values().filter { it != Country.UNKNOWN }
                .map { HorizontalFlag(it) }
        flagAdapter.setItems(items)

        avatarHint = avatarRecyclerContainer.findViewById(R.id.hint)
        avatarHint.text = resources.getString(R.string.LogInScreenAvatarHint)
        avatarRecyclerView = avatarRecyclerContainer.findViewById(R.id.recycle_view)
        avatarRecyclerView.layoutManager = MyLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val avatarAdapter = HorizontalSelectionAdapter(activity)
        // Marks the first avatar as selected to match the preset avatar the request already
        // carries.
        avatarAdapter.setSelectedPosition(0)
        avatarAdapter.setListener(object : StringConsumer {
            override fun onSubmitted(data: String) {
                AppUtils.hideKeyboard(activity, userNameEditText)
                userData.avatarId = data
            }
        })
        avatarRecyclerView.adapter = avatarAdapter
        val avatarItems = Avatar.values()
                .map { HorizontalAvatarItem(it) }
        avatarAdapter.setItems(avatarItems)
    }

    override fun onDestroy() {
        // Disposing stops a pending submit chain from calling back into a destroyed fragment.
        AppUtils.disposeAll(disposables)
        super.onDestroy()
    }

    /**
     * Emits one Unit and completes, letting the submit chain's last flatMap finish and reach
     * finishWithRedirection.
     */
    private class ProfileUpdateSuccessListener(private val subject: ReplaySubject<Unit>) : OnSuccessListener<Void> {
        override fun onSuccess(aVoid: Void?) {
            subject.onNext(Unit)
            subject.onComplete()
        }
    }

    /**
     * Passes the Firebase exception to the subject so the submit chain's error handler receives
     * it.
     */
    private class ProfileUpdateFailureListener(private val subject: ReplaySubject<Unit>) : OnFailureListener {
        override fun onFailure(error: Exception) {
            subject.onError(error)
            subject.onComplete()
        }
    }
}
