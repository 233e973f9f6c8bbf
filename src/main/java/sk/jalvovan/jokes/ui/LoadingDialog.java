/*
 * Keeps at most one loading indicator for the whole app in static fields. show() first closes any
 * existing one, then opens a non-cancelable ProgressDialog on the given activity with a
 * transparent background and a custom layout. dismiss() closes it and clears both fields. The
 * activity is held only through a weak reference, and both methods touch the UI, so they belong on
 * the main thread.
 */
package sk.jalvovan.jokes.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import sk.jalvovan.jokes.BaseActivity;
import sk.jalvovan.jokes.R;

public final class LoadingDialog {
    private static WeakReference<Activity> activityRef = null;
    private static ProgressDialog dialog = null;

    /**
     * Does nothing when no dialog is open, so calling it before show or twice in a row has no
     * effect.
     */
    public static final void dismiss() {
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
            activityRef = null;
            dialog = null;
        }
    }

    public static final void show(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        // A dialog still shown is dismissed first; replacing the field alone would leave it on
        // screen with nothing left to close it.
        dismiss();
        activityRef = new WeakReference<>(baseActivity);
        Intrinsics.checkNotNull(activityRef);
        // ProgressDialog.show displays the dialog at once with no title or message. The background
        // and content view are swapped in after it is already visible.
        dialog = ProgressDialog.show(activityRef.get(), null, null);
        Intrinsics.checkNotNull(dialog);
        dialog.setCancelable(false);
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // A fully transparent background, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Intrinsics.checkNotNull(activityRef);
        View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.dialog_loading, null, false);
        Intrinsics.checkNotNull(dialog);
        dialog.setContentView(view);
    }
}
