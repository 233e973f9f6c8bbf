package sk.jalvovan.jokes.ui;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import sk.jalvovan.jokes.BaseActivity;
import sk.jalvovan.jokes.R;

/**
 * Builds the app's MaterialDialogs and forwards their button actions to CommonCode.
 */
public final class DialogHelper {
    private final CommonCode commonCode;
    private final Context context;

    public DialogHelper(Context context, CommonCode commonCode) {
        Intrinsics.e(context, "context");
        Intrinsics.e(commonCode, "commonCode");
        this.context = context;
        this.commonCode = commonCode;
    }

    public final CommonCode getCommonCode() {
        return this.commonCode;
    }

    /**
     * Review prompt with three callbacks, each mapped to one CommonCode action: rateApp, optIn
     * (ask later) and optOut.
     */
    public final MaterialDialog createMarketReviewDialog(final BaseActivity baseActivity) {
        Intrinsics.e(baseActivity, "activity");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(baseActivity);
        builder.y(R.string.UserReviewMarketDialogTitle);
        builder.e(R.string.UserReviewMarketDialogBody);
        builder.p(R.string.GeneralNoButton);
        builder.n(this.context.getResources().getColor(R.color.grey));
        builder.l(R.string.GeneralLaterButton);
        builder.j(this.context.getResources().getColor(R.color.textColor));
        builder.w(R.string.UserReviewMarketDialogButton);
        builder.c(false);
        // Opens the store listing. This callback does not change the stored prompt state.
        builder.t(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(MaterialDialog dialog, DialogAction which) {
                Intrinsics.e(dialog, "dialog");
                Intrinsics.e(which, "which");
                DialogHelper.this.getCommonCode().rateApp(baseActivity);
            }
        });
        // optIn resets the launch count and keeps the later flag, so the prompt state records a
        // postponement.
        builder.r(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(MaterialDialog dialog, DialogAction which) {
                Intrinsics.e(dialog, "dialog");
                Intrinsics.e(which, "which");
                DialogHelper.this.getCommonCode().optIn();
            }
        });
        // optOut marks the prompt as shown with no later flag.
        builder.s(new MaterialDialog.SingleButtonCallback() {
            @Override
            public final void onClick(MaterialDialog dialog, DialogAction which) {
                Intrinsics.e(dialog, "dialog");
                Intrinsics.e(which, "which");
                DialogHelper.this.getCommonCode().optOut();
            }
        });
        // The dialog is only built here. The caller decides when to show it.
        MaterialDialog dialog = builder.b();
        Intrinsics.d(dialog, "MaterialDialog.Builder(a…\n                .build()");
        return dialog;
    }

    /**
     * reportFunction is attached to a single callback, so the other button never runs it.
     */
    public final MaterialDialog createReportDialog(BaseActivity baseActivity, Function0<Unit> reportFunction) {
        Intrinsics.e(baseActivity, "activity");
        Intrinsics.e(reportFunction, "reportFunction");
        MaterialDialog.Builder builder = new MaterialDialog.Builder(baseActivity);
        builder.y(R.string.GeneralWorningTitle);
        builder.e(R.string.JokesScreenReportedQuestion);
        builder.l(R.string.GeneralCloseButton);
        builder.j(this.context.getResources().getColor(R.color.grey));
        builder.w(R.string.GeneralContinueText);
        builder.c(false);
        // The listener dismisses the dialog before running the report action.
        builder.t(new ReportDialogListener(reportFunction));
        builder.a(true);
        MaterialDialog dialog = builder.b();
        Intrinsics.d(dialog, "MaterialDialog.Builder(a…\n                .build()");
        return dialog;
    }
}
