/*
 * Builds two MaterialDialogs on the given activity without showing them. The review prompt cannot
 * be cancelled and its buttons call into the shared CommonCode. The report confirmation runs a
 * caller-supplied function from its positive button. Colors come from the constructor Context's
 * resources, and callers must call show() on the returned dialog themselves.
 */
package sk.jalvovan.jokes.ui;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import sk.jalvovan.jokes.BaseActivity;
import sk.jalvovan.jokes.R;

public final class DialogHelper {
    /**
     * Exposed through getCommonCode, which the review button callbacks also use to reach it.
     */
    private final CommonCode commonCode;
    private final Context context;

    public DialogHelper(Context context, CommonCode commonCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(commonCode, "commonCode");
        this.context = context;
        this.commonCode = commonCode;
    }

    public final CommonCode getCommonCode() {
        return this.commonCode;
    }

    /**
     * Review prompt with three callbacks, each mapped to one CommonCode action: rateApp,
     * remindLater and optOut.
     */
    public final MaterialDialog createMarketReviewDialog(final BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(baseActivity);
        builder.title(R.string.UserReviewMarketDialogTitle);
        builder.content(R.string.UserReviewMarketDialogBody);
        builder.neutralText(R.string.GeneralNoButton);
        builder.neutralColor(this.context.getResources().getColor(R.color.grey));
        builder.negativeText(R.string.GeneralLaterButton);
        builder.negativeColor(this.context.getResources().getColor(R.color.textColor));
        builder.positiveText(R.string.UserReviewMarketDialogButton);
        // Stops back press and outside touches from closing the prompt, so the buttons are left to
        // answer it.
        builder.cancelable(false);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(MaterialDialog dialog, DialogAction which) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(which, "which");
                // Rating leaves the stored prompt state unchanged; only the other two buttons
                // write to it.
                DialogHelper.this.getCommonCode().rateApp(baseActivity);
            }
        });
        // remindLater resets the launch count and keeps the later flag, so the prompt state records
        // a postponement.
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(MaterialDialog dialog, DialogAction which) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(which, "which");
                DialogHelper.this.getCommonCode().remindLater();
            }
        });
        builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(MaterialDialog dialog, DialogAction which) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(which, "which");
                // The neutral No button marks the prompt as shown and not postponed.
                DialogHelper.this.getCommonCode().optOut();
            }
        });
        MaterialDialog dialog = builder.build();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialDialog.Builder(a…\n                .build()");
        return dialog;
    }

    /**
     * reportFunction runs only from the positive button, through ReportDialogListener. The
     * negative Close button has no callback.
     */
    public final MaterialDialog createReportDialog(BaseActivity baseActivity, Function0<Unit> reportFunction) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(reportFunction, "reportFunction");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(baseActivity);
        builder.title(R.string.GeneralWorningTitle);
        builder.content(R.string.JokesScreenReportedQuestion);
        builder.negativeText(R.string.GeneralCloseButton);
        builder.negativeColor(this.context.getResources().getColor(R.color.grey));
        builder.positiveText(R.string.GeneralContinueText);
        builder.cancelable(false);
        builder.onPositive(new ReportDialogListener(reportFunction));
        // autoDismiss closes the dialog on any button press, which is how the callback-less Close
        // button dismisses it.
        builder.autoDismiss(true);
        MaterialDialog dialog = builder.build();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialDialog.Builder(a…\n                .build()");
        return dialog;
    }
}
