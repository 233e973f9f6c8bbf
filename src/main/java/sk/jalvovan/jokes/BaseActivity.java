/*
 * Base for every screen that extends it. onCreate applies the dark theme chosen in the
 * application, inflates the subclass layout, binds the toolbar views and makes the toolbar the
 * action bar, then calls onViewsReady and setUpViews in that order. The other methods are helpers
 * for subclasses: toolbar title and home icon, error and retry dialogs, a single loading dialog
 * tracked by progressShown, one toast at a time, fragment replacement, and a login check before
 * the add-joke screen opens. Error and retry dialogs hide the loading dialog before they appear.
 */
package sk.jalvovan.jokes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import sk.jalvovan.jokes.activity.AddJokeNavigator;
import sk.jalvovan.jokes.activity.LogInActivity;
import sk.jalvovan.jokes.activity.LogInActivityStarter;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.ui.Callback;
import sk.jalvovan.jokes.ui.LoadingDialog;

import me.drakeet.support.toast.ToastCompat;

public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Set to this in onCreate before the subclass hooks run, and used as the context by every
	 * dialog and toast helper; it is null until then.
	 */
	protected BaseActivity activity;

	/**
	 * Last toast from showToast, kept so cancelToast can cancel it before a new one appears.
	 */
	private ToastCompat toast;

	@BindView(R.id.text_toolbar)
	TextView textToolbar;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	/**
	 * True from showProgress until hideProgress. It stops a second loading dialog from opening and
	 * blocks back navigation.
	 */
	private boolean progressShown = false;

	/**
	 * autoDismiss(false) means no button closes the dialog by itself, so each handler calls
	 * dismiss. cancelable(false) means back or an outside tap cannot close it, so the user must
	 * choose. The builder is returned unbuilt so showRetryErrorWithAction can add a neutral
	 * button.
	 */
	private MaterialDialog.Builder createRetryDialog(Callback callback) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
		builder.autoDismiss(false);
		builder.cancelable(false);
		builder.title(R.string.GeneralErrorTitle);
		builder.content(R.string.GeneralErrorBodyRetry);
		builder.negativeText(R.string.GeneralCloseButton);
		builder.positiveText(R.string.GeneralErrorRetryButton);
		builder.positiveColor(getResources().getColor(R.color.tint));
		builder.negativeColor(getResources().getColor(R.color.grey));
		builder.onNegative((dialog, which) -> dialog.dismiss());
		builder.onPositive((dialog, which) -> {
			callback.call();
			dialog.dismiss();
		});
		return builder;
	}

	public void startLogIn(Integer messageResId,
			LogInActivity.Redirection redirection) {
		LogInActivityStarter.start(activity, new LogInActivity.StartData(messageResId, redirection));
	}

	@Override
	public void onBackPressed() {
		// The toolbar home button also comes through here, so both ways back are ignored while the
		// loading dialog is up.
		if (progressShown) {
			return;
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView, or the inflated views
		// keep the default theme.
		if (((MyApplication) getApplication()).isDarkTheme()) {
			setTheme(R.style.DarkAppTheme);
		}
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// Binding needs the content view already set, and the toolbar field must be bound before
		// setSupportActionBar uses it.
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);

		// Home and the built-in title start hidden; the title is shown in textToolbar, and
		// subclasses call showBackArrow or the cancel-icon methods to show a home button.
		hideHomeButton();

		activity = this;
		onViewsReady();
		setUpViews(savedInstanceState);
	}

	public abstract int getLayoutId();

	public abstract void setUpViews(Bundle savedInstanceState);

	public void onViewsReady() {

	}

	@Override
	protected void onDestroy() {
		// Closes a loading dialog that is still open, so it does not outlive the activity.
		hideProgress();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up or home arrow behaves exactly like back, including being blocked during progress.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void setToolbarTitleRes(int titleRes) {
		setToolbarTitle(getResources().getString(titleRes));
	}

	public void setToolbarTitle(String title) {
		textToolbar.setText(title);
	}

	public void showBackArrow() {
		setHomeIcon(R.drawable.vector_arrow_left_white);
	}

	/**
	 * Does nothing if there is no action bar. Otherwise it shows the given drawable as the home
	 * indicator and removes the title text padding.
	 */
	public void setHomeIcon(int iconRes) {
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(iconRes);
			actionBar.setDisplayHomeAsUpEnabled(true);

			if (textToolbar != null) {
				textToolbar.setPadding(0, 0, 0, 0);
			}
		}
	}

	public void showCancelIcon() {
		setHomeIcon(R.drawable.vector_cancel_normal);
	}

	public void showDialog(MaterialDialog dialog) {
		// The dialog is dropped without showing if its context is not an Activity or that activity
		// is finishing.
		Context context = dialog.getBuilder().getContext();
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			dialog.show();
		}
	}

	public void showErrorRes(int messageRes) {
		showErrorResWithAction(messageRes, null);
	}

	public void showErrorResWithAction(int messageRes, Callback callback) {
		showErrorText(getResources().getString(messageRes), callback);
	}

	/**
	 * The callback runs on any dismissal, not only the close button, because the dialog stays
	 * cancelable. A null callback just closes it.
	 */
	public void showErrorText(String text, Callback callback) {
		hideProgress();
		MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
		builder.title(R.string.GeneralErrorTitle);
		builder.content(text);
		builder.positiveText(R.string.GeneralCloseButton);
		builder.positiveColor(getResources().getColor(R.color.red));
		builder.dismissListener(dialog -> {
			if (callback != null) {
				callback.call();
			}
		});

		showDialog(builder.build());
	}

	public void showError() {
		showGeneralError(null);
	}

	/**
	 * showError passes null here, and both go through showErrorResWithAction to showErrorText.
	 */
	public void showGeneralError(Callback callback) {
		showErrorResWithAction(R.string.GeneralErrorBody, callback);
	}

	public void showProgress() {
		// Does nothing if the dialog is already shown or the activity is finishing; the flag is
		// set only when the dialog is really shown.
		if (!progressShown && !activity.isFinishing()) {
			progressShown = true;
			LoadingDialog.show(activity);
		}
	}

	public void showRetryError(Callback callback) {
		hideProgress();
		showDialog(createRetryDialog(callback).build());
	}

	/**
	 * action is called without a null check, so it must be non-null. The neutral button runs it
	 * and then dismisses the dialog.
	 */
	public void showRetryErrorWithAction(Callback callback, Callback action,
			int actionRes) {
		hideProgress();
		MaterialDialog.Builder builder = createRetryDialog(callback);
		builder.neutralColor(getResources().getColor(R.color.colorPrimaryDark));
		builder.neutralText(actionRes);
		builder.onNeutral((dialog, which) -> {
			action.call();
			dialog.dismiss();
		});
		showDialog(builder.build());
	}

	public void showPrimaryCancelIcon() {
		setHomeIcon(R.drawable.vector_cancel_primary);
	}

	public void showToast(int messageRes) {
		cancelToast();
		// The toast is built even when the activity is finishing, but it is shown only otherwise.
		toast = ToastCompat.makeText(activity, getResources().getString(messageRes), Toast.LENGTH_SHORT);
		if (activity != null && !activity.isFinishing()) {
			toast.show();
		}
	}

	public void cancelToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public void replaceFragment(BaseFragment fragment, int container,
			String tagFragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Popping with a null name and INCLUSIVE clears the whole back stack. The replace is not
		// added to it, so back then leaves the activity instead of restoring an earlier fragment.
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction transaction = fragmentManager
			.beginTransaction();

		transaction.replace(container, fragment, tagFragment);
		// commit is asynchronous, so the new fragment is not attached until the transaction runs.
		transaction.commit();
	}

	// Without a current user, signs in anonymously first and checks again
	public void ensureLoggedIn(UserProfileChecker userProfileChecker,
			FirebaseAuthHolder authHolder, int messageResId,
			LogInActivity.Redirection redirection, Callback callback) {
		// The check runs again after a successful anonymous sign-in; a failed one ends here.
		if (userProfileChecker.getCurrentUser() == null) {
			authHolder.getAuth().signInAnonymously()
				.addOnCompleteListener(task -> {
					if (task.isSuccessful()) {
						ensureLoggedIn(userProfileChecker, authHolder, messageResId, redirection,
							callback);
					}
				});
		} else {
			// callback runs only when Google provider info is non-null and the profile is
			// complete. Any other user, including one just signed in anonymously, is sent to login
			// with the message and redirection.
			if (userProfileChecker.getGoogleProviderInfo() != null && !userProfileChecker.isProfileIncomplete()) {
				callback.call();
			} else {
				startLogIn(messageResId, redirection);
			}
		}
	}

	// Adding a joke requires login; the add-joke screen opens only once the user is authenticated.
	public void openAddJoke(UserProfileChecker userProfileChecker, FirebaseAuthHolder authHolder) {
		ensureLoggedIn(userProfileChecker, authHolder, R.string.AddJokeScreenAuthError,
			LogInActivity.Redirection.ADD_JOKE, () -> startActivity(new AddJokeNavigator().createIntent(activity)));
	}

	/**
	 * Safe to call repeatedly; it dismisses only when the flag says a dialog is open.
	 */
	public void hideProgress() {
		if (progressShown) {
			LoadingDialog.dismiss();
			progressShown = false;
		}
	}

	public void hideHomeButton() {
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}
	}

}
