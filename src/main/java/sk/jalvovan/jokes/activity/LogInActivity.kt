/*
 * Signs the user in with Google, attaches that account to the current Firebase user, and then
 * either shows a profile setup fragment or closes the screen. The button starts the Google sign-in
 * intent, and onActivityResult stores the returned ID token. linkGoogleAccount then links that
 * token to the Firebase user, or deletes that user and signs in with the token if the account is
 * already in use. Every successful path ends in routeSignedInUser. Back signs the user out of
 * Google and falls back to an anonymous Firebase session before finishing.
 */
package sk.jalvovan.jokes.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import butterknife.BindView

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.shobhitpuri.custombuttons.GoogleSignInButton

import java.io.Serializable

import javax.inject.Inject

import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.fragment.LogInFragmentBuilder
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder
import sk.jalvovan.jokes.network.JokeApi
import sk.jalvovan.jokes.data.UserProfileChecker
import sk.jalvovan.jokes.settings.JokeSettings

class LogInActivity : BaseActivity() {

    @Inject lateinit var firebase: FirebaseAuthHolder
    @Inject lateinit var analyticsManager: AnalyticsTracker
    @Inject lateinit var userProvider: UserProfileChecker
    @Inject lateinit var jokeApi: JokeApi
    @Inject lateinit var appSettings: JokeSettings

    lateinit private var application: MyApplication

    @BindView(R.id.googleSignInButton) lateinit var googleSignInButton: GoogleSignInButton
    @BindView(R.id.message) lateinit var message: TextView

    private val SIGN_IN_REQUEST_CODE: Int = 34567

    /**
     * The default shows the info text and finishes without redirecting; setUpViews reads
     * messageResId and finishWithRedirection reads redirection.
     */
    var startData: StartData = StartData(R.string.LogInScreenInfoText, Redirection.NO)

    /**
     * Empty until onActivityResult stores the token, so linkGoogleAccount must only run after a
     * successful sign-in result.
     */
    private var googleIdToken: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_log_in
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        analyticsManager.trackEvent(AnalyticsEvent.USER_REGISTER_STARTED)

        application = activity.application as MyApplication

        showCancelIcon()
        setToolbarTitleRes(R.string.GeneralLogInText)
        message.setText(startData.messageResId)

        // A user who already has Google provider info is routed at once; otherwise this does
        // nothing and the screen waits for the button.
        routeSignedInUser()

        // The progress shown here is hidden by showLogInFragment; the other outcomes finish the
        // activity or show an error.
        googleSignInButton.setOnClickListener {
            showProgress()
            startGoogleSignIn()
        }
    }

    override fun onViewsReady() {
        (activity.application as MyApplication).appComponent.injectLogInActivity(this)
        LogInActivityStarter.fill(this, null)
    }

    private fun linkGoogleAccount() {
        val credential = GoogleAuthProvider.getCredential(googleIdToken, null)
        // Assumes a Firebase user is already signed in, for example the anonymous one. On success
        // that user carries Google provider info, so routeSignedInUser acts on it.
        firebase.auth.currentUser!!.linkWithCredential(credential).addOnCompleteListener(this@LogInActivity, { linkWithTask ->
            if (linkWithTask.isSuccessful) {
                routeSignedInUser()
            } else if (linkWithTask.exception is FirebaseAuthUserCollisionException) {
                // The Google account is already in use: drop the current user and sign in with that account
                val anonymousUser = userProvider.currentUser!!
                // The sign-in below starts when the delete completes, whatever the delete's
                // outcome.
                anonymousUser.delete().addOnCompleteListener({ deleteTask ->
                    firebase.auth.signInWithCredential(credential).addOnCompleteListener { signInTask ->
                        if (signInTask.isSuccessful) {
                            routeSignedInUser()
                        } else {
                            showAuthError()
                        }
                    }
                })
            } else {
                showAuthError()
            }
        })
    }

    /**
     * Acts only when the user has Google provider info; otherwise it returns without changing the
     * screen.
     */
    private fun routeSignedInUser() {
        if (userProvider.googleProviderInfo != null) {
            // For example, a user with a photo but a displayName of "" needs setup and gets the
            // fragment; a user with both a name and a photo finishes.
            if (needsProfileSetup()) {
                showLogInFragment()
            } else {
                finishWithRedirection()
            }
        }
    }

    /**
     * A new client is built on each call. Requesting the ID token with the web client id is what
     * lets onActivityResult read account.idToken.
     */
    private fun getGoogleSignInClient(): GoogleSignInClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_web_client_id))
                .requestEmail()
                .build()

        return GoogleSignIn.getClient(this, options)
    }

    private fun hasPhotoUrl(): Boolean {
        return userProvider.currentUser != null &&
                userProvider.currentUser!!.photoUrl != null
    }

    private fun hasDisplayName(): Boolean {
        // An empty display name counts as missing, the same as null.
        return userProvider.currentUser != null &&
                (userProvider.currentUser!!.displayName != null &&
                        userProvider.currentUser!!.displayName != "")
    }

    private fun needsProfileSetup(): Boolean {
        return !hasDisplayName() || !hasPhotoUrl()
    }

    private fun showAuthError() {
        showErrorRes(R.string.GeneralGoogleAuthError)
    }

    private fun showLogInFragment() {
        hideProgress()
        val fragment = LogInFragmentBuilder().build()
        replaceFragment(fragment, R.id.container, "LOG_IN_FRAGMENT")
    }


    /**
     * A Google user is signed out and has Google access revoked. The activity finishes only after
     * the anonymous sign-in completes, whatever its result; a user without Google info leaves at
     * once.
     */
    private fun signOutAndExit() {
        if (userProvider.googleProviderInfo != null) {
            showProgress()
            firebase.auth.signOut()
            getGoogleSignInClient().revokeAccess()
            firebase.auth.signInAnonymously().addOnCompleteListener { task ->
                finish()
            }
        } else {
            finish()
        }
    }

    private fun startGoogleSignIn() {
        val signInIntent = getGoogleSignInClient().signInIntent
        startActivityForResult(signInIntent, SIGN_IN_REQUEST_CODE)
    }

    fun finishWithRedirection() {
        analyticsManager.trackEvent(AnalyticsEvent.USER_REGISTER_DONE)
        // The theme flag is set before finishing; it follows the night-mode setting.
        application.isDarkTheme = appSettings.isNightModeEnabled()


        // Only ADD_JOKE opens another screen before finishing; NO just finishes.
        when (startData.redirection) {
            Redirection.ADD_JOKE -> startActivity(AddJokeNavigator().createIntent(activity))
            else -> {}
        }

        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SIGN_IN_REQUEST_CODE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                // getResult throws ApiException when sign-in fails or is cancelled, which the
                // catch turns into the auth error message.
                val account = task.getResult(ApiException::class.java)!!
                googleIdToken = account.idToken!!

                linkGoogleAccount()
            } catch (e: ApiException) {
                showAuthError()
            }
        }
    }

    override fun onBackPressed() {
        signOutAndExit()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
    }

    /**
     * Serializable so that it can be carried as an Intent or Bundle extra.
     */
    data class StartData(
            val messageResId: Int,
            val redirection: Redirection)  : Serializable

    enum class Redirection {NO, ADD_JOKE}
}
