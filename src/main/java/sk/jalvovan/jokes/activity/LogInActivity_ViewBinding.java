/*
 * Binds the login screen's message label and Google sign-in button onto a LogInActivity after the
 * base binding. Each is looked up by id and cast, and a missing id or different widget class
 * throws IllegalStateException.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.shobhitpuri.custombuttons.GoogleSignInButton;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;

public final class LogInActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LogInActivity target;

  public LogInActivity_ViewBinding(LogInActivity target, View view) {
    super(target, view);
    this.target = target;

    target.message = Utils.findRequiredViewAsType(view, R.id.message, "field 'message'", TextView.class);
    target.googleSignInButton = Utils.findRequiredViewAsType(view, R.id.google_sign_in_button, "field 'googleSignInButton'", GoogleSignInButton.class);
  }
}
