// Stand-in for custom-google-signin-button (com.shobhitpuri.custombuttons.GoogleSignInButton): an
// AppCompatButton that reads "Sign in with Google" when the layout gives it no text.
package com.shobhitpuri.custombuttons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class GoogleSignInButton extends AppCompatButton {

    public GoogleSignInButton(Context context) {
        super(context);
        setDefaultText();
    }

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultText();
    }

    public GoogleSignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultText();
    }

    private void setDefaultText() {
        if (TextUtils.isEmpty(getText())) {
            setText("Sign in with Google");
        }
    }
}
