/*
 * Binds six log-in views to LogInFragment: the username layout and field, the screen root, the
 * flag and avatar containers, and the next button. Each view is required and fails with an
 * exception naming the field; unbind leaves them bound.
 */
package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.jalvovan.jokes.R;

public final class LogInFragment_ViewBinding implements Unbinder {
    public LogInFragment_ViewBinding(LogInFragment target, View source) {
        target.usernameInputLayout = Utils.findRequiredViewAsType(source, R.id.username_input_layout, "field 'usernameInputLayout'", TextInputLayout.class);
        // The field is named userNameEditText even though its id is username_edit_text; the error
        // text repeats the field name.
        target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.username_edit_text, "field 'userNameEditText'", TextInputEditText.class);
        target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", RelativeLayout.class);
        target.flagRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.flag_recycle_container, "field 'flagRecyclerContainer'", RelativeLayout.class);
        target.avatarRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.avatar_recycle_container, "field 'avatarRecyclerContainer'", RelativeLayout.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
