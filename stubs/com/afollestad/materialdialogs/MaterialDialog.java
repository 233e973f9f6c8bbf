// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs.MaterialDialog): an AppCompat
// AlertDialog made by MaterialDialog.Builder, with a title, a message and up to three buttons (text and
// text colour each). A button press calls its SingleButtonCallback and then, with autoDismiss (the
// default), dismisses the dialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Extends AppCompat's AlertDialog and uses its standard buttons and message view, whereas the
 * library's MaterialDialog derives from a plain Dialog with its own layout and button views.
 */
public class MaterialDialog extends AlertDialog {
    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        setMessage(builder.content);
        setCancelable(builder.cancelable);
        setOnDismissListener(builder.dismissListener);
        setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEUTRAL, builder.neutralText, (DialogInterface.OnClickListener) null);
    }

    public final Builder getBuilder() {
        return builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpButton(BUTTON_POSITIVE, DialogAction.POSITIVE, builder.positiveColor, builder.onPositive);
        setUpButton(BUTTON_NEGATIVE, DialogAction.NEGATIVE, builder.negativeColor, builder.onNegative);
        setUpButton(BUTTON_NEUTRAL, DialogAction.NEUTRAL, builder.neutralColor, builder.onNeutral);
        TextView message = findViewById(android.R.id.message);
        if (message != null && builder.contentColor != null) {
            message.setTextColor(builder.contentColor);
        }
    }

    private void setUpButton(int which, final DialogAction action, Integer color,
            final SingleButtonCallback callback) {
        Button button = getButton(which);
        if (button == null) {
            return;
        }
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (builder.autoDismiss) {
                dismiss();
            }
        });
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence neutralText;
        Integer positiveColor;
        Integer negativeColor;
        Integer neutralColor;
        Integer contentColor;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        SingleButtonCallback onNeutral;
        DialogInterface.OnDismissListener dismissListener;
        boolean cancelable = true;
        boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder neutralText(int textRes) {
            neutralText = context.getText(textRes);
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder neutralColor(int color) {
            neutralColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            onNeutral = callback;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
