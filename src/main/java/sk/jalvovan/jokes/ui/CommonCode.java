/*
 * Shared screen actions: decoding stored joke text, sending share, store and email intents through
 * AppUtils.startActivitySafely, and updating the RatePromptState in UserDataStore. Intents launch
 * from the activity passed in, while resources and the package name come from the constructor's
 * Context. optOut and remindLater each read the prompt state, change its flags and write the whole
 * object back.
 */
package sk.jalvovan.jokes.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import sk.jalvovan.jokes.BaseActivity;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.data.RatePromptState;
import sk.jalvovan.jokes.settings.UserDataStore;

public final class CommonCode {
    private final Context context;

    private final UserDataStore userData;

    public CommonCode(Context context, UserDataStore userData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userData, "userData");
        this.context = context;
        this.userData = userData;
    }

    /**
     * Decodes text as Base64 into UTF-8; if decoding throws, the original text is used instead.
     * Either way the result is then unescaped: a backslash followed by n becomes a line break, and
     * a backslash followed by a quote becomes a plain quote.
     */
    public final String decodeText(String text) {
        String decoded;
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(bytes, "Base64.decode(text, Base64.DEFAULT)");
            decoded = new String(bytes, Charsets.UTF_8);
        } catch (Exception e) {
            decoded = text;
        }
        return StringsKt.replace(StringsKt.replace(decoded, "\\n", "\n", false), "\\\"", "\"", false);
    }

    public final void shareJoke(BaseActivity baseActivity, String jokeText) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(jokeText, "jokeText");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        String template = this.context.getResources().getString(R.string.JokesScreenShareText);
        Intrinsics.checkNotNullExpressionValue(template, "context.resources.getStr\u2026ing.JokesScreenShareText)");
        // The share template takes one argument, the joke text; copyOf only wraps it in a
        // one-element array.
        String shareText = String.format(template, Arrays.copyOf(new Object[]{jokeText}, 1));
        Intrinsics.checkNotNullExpressionValue(shareText, "java.lang.String.format(format, *args)");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        AppUtils.startActivitySafely(intent, baseActivity);
    }

    public final void rateApp(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        String packageName = this.context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.getPackageName()");
        // Removes every ".debug" from the package name, so a.b.debug becomes a.b and the store
        // link names the package without that part.
        Uri uri = Uri.parse("market://details?id=" + StringsKt.replace(packageName, ".debug", "", false));
        AppUtils.startActivitySafely(new Intent("android.intent.action.VIEW", uri), baseActivity);
    }

    public final void sendEmail(BaseActivity baseActivity, String subject) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        Intrinsics.checkNotNullParameter(subject, "subject");
        // The SENDTO intent carries a mailto URI with the address from a string resource; only the
        // subject is filled in.
        String mailto = "mailto:" + this.context.getResources().getString(R.string.company_email);
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.setData(Uri.parse(mailto));
        AppUtils.startActivitySafely(intent, baseActivity);
    }

    public final void sendReviewEmail(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        // The subject joins the review subject, the app name and the formatted version label with
        // single spaces.
        sendEmail(baseActivity, this.context.getResources().getString(R.string.UserReviewEmailSubject) + ' ' + this.context.getResources().getString(R.string.ApplicationName) + ' ' + AppUtils.getFormattedString(this.context, R.string.GeneralAppVersionLabel, "1.13.3"));
    }

    public final void optOut() {
        // Marks the prompt as shown and not postponed, leaving the show point and launch count as
        // they were.
        RatePromptState userReview = this.userData.getUserReview();
        userReview.setWasShown(true);
        userReview.setShownLater(false);
        this.userData.setUserReview(userReview);
    }

    public final void remindLater() {
        // Beyond optOut's flag change, sets the show point to 2, puts the launch counter back to 0
        // and marks shownLater true.
        RatePromptState userReview = this.userData.getUserReview();
        userReview.setShowPoint(2);
        userReview.setNumberOfLaunches(0);
        userReview.setWasShown(true);
        userReview.setShownLater(true);
        this.userData.setUserReview(userReview);
    }
}
