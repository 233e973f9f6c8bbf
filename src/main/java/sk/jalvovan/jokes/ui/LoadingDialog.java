package sk.jalvovan.jokes.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import sk.jalvovan.jokes.BaseActivity;
import sk.jalvovan.jokes.R;

/**
 * Tracks at most one loading dialog at a time, held in static fields shared across the process.
 */
public final class LoadingDialog {
    private static WeakReference<Activity> activityRef = null;
    private static ProgressDialog dialog = null;

    /**
     * Does nothing when no dialog is tracked. Otherwise it dismisses the dialog and clears both
     * fields.
     */
    public static final void dismiss() {
        if (dialog != null) {
            ProgressDialog progressDialog = dialog;
            Intrinsics.checkNotNull(progressDialog);
            progressDialog.dismiss();
            activityRef = null;
            dialog = null;
        }
    }

    public static final void show(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        // A dialog still shown is dismissed first; replacing the field alone would leave it on
        // screen with nothing left to close it.
        dismiss();
        WeakReference reference = new WeakReference(baseActivity);
        activityRef = reference;
        Intrinsics.checkNotNull(reference);
        // Title and message are null because the content is replaced by the custom layout below.
        dialog = ProgressDialog.show((Context) reference.get(), null, null);
        ProgressDialog progressDialog = dialog;
        Intrinsics.checkNotNull(progressDialog);
        // Not cancelable, so only dismiss() closes it.
        progressDialog.setCancelable(false);
        ProgressDialog styledDialog = dialog;
        Intrinsics.checkNotNull(styledDialog);
        Window window = styledDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Colour 0 is fully transparent ARGB, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WeakReference<Activity> inflaterReference = activityRef;
        Intrinsics.checkNotNull(inflaterReference);
        View view = LayoutInflater.from((Context) inflaterReference.get()).inflate(R.layout.dialog_loading, null, false);
        ProgressDialog contentDialog = dialog;
        Intrinsics.checkNotNull(contentDialog);
        contentDialog.setContentView(view);
    }
}
