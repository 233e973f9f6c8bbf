/*
 * Positive-button callback for the report dialog: it closes the dialog and then runs the stored
 * function.
 */
package sk.jalvovan.jokes.ui;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class ReportDialogListener implements MaterialDialog.SingleButtonCallback {
    final Function0 reportFunction;

    ReportDialogListener(Function0 reportFunction) {
        this.reportFunction = reportFunction;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(which, "which");
        // Dismissing before invoking means the dialog is gone even if reportFunction throws.
        dialog.dismiss();
        this.reportFunction.invoke();
    }
}
