/*
 * Stateless static helpers for Android UI code: view margins and padding, theme and color values,
 * date and text formatting, job scheduling queries, keyboard and Play Services checks, and
 * starting intents. startActivitySafely is the shared route for launching other apps; it falls
 * back to an error dialog instead of letting the launch fail. The drawable helpers chain, with
 * getTintedDrawable loading a drawable and passing it to tintDrawable.
 */
package sk.jalvovan.jokes.ui;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;
import com.google.android.gms.common.GoogleApiAvailability;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.settings.SharedUserDataStore;

public class AppUtils {

    /**
     * Scans the entries in the map's own iteration order and returns the first key whose value
     * equals value. With duplicate values, the key returned depends on the map type. No match
     * yields the string "-1", not null, and a null value stored in the map throws a
     * NullPointerException on equals.
     */
    public static String findKeyByValue(String value, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return "-1";
    }

    /**
     * Sets only the bottom margin; left, top and right are forced to 0, overwriting any margins
     * already set.
     */
    public static void setMargin(View view, int bottom) {
        setMargins(view, 0, 0, 0, bottom);
    }

    /**
     * Resolves the attribute through references (resolveRefs true) and returns the raw data word.
     * If the theme lacks the attribute, the fresh TypedValue's data stays 0.
     */
    public static int resolveAttributeData(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // The view's params must be MarginLayoutParams or null; any other params type makes this
        // cast throw ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams == null) {
            // A view with no params gets match_parent width and wrap_content height.
            marginLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        marginLayoutParams.setMargins(left, top, right, bottom);
        // Setting the params back is what applies the margins when new params were created, and it
        // also requests a new layout.
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default locale and rewrites it as "dd MMM, HH:mm" with
     * English month abbreviations, dropping year and seconds. Input that fails to parse is logged
     * and returned unchanged.
     */
    public static String formatDate(String date) {
        SimpleDateFormat outputFormat;
        String formatted;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            outputFormat = new SimpleDateFormat("dd MMM, HH:mm", Locale.ENGLISH);
            formatted = outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            formatted = null;
        }
        return formatted != null ? formatted : date;
    }

    public static String getFormattedString(Context context, int id, Object... formatArgs) {
        String format = context.getResources().getString(id);
        // Formatting uses the default locale, so number formatting in the result follows the
        // device language.
        return String.format(format, formatArgs);

    }

    /**
     * Scales only the alpha channel and keeps the RGB channels. For example, alpha 255 with factor
     * 0.5 gives round(127.5) = 128.
     */
    public static int withAlpha(int color, float factor) {
        return Color.argb(Math.round(Color.alpha(color) * factor), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Uses the system display density rather than a context's, and truncates toward zero. For
     * example, 3 dp at density 2.625 gives 7.875, which becomes 7.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns a value in [min, max), so randomInt(5, 8) yields 5, 6 or 7. max must exceed min, or
     * nextInt throws IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt(max - min) + min;
    }

    public static void cancelJob(Integer jobId, Context context) {
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(jobId.intValue());
    }

    public static boolean isJobScheduled(Integer jobId, Context context) {
        // True when any pending job has this id; the null from orElse marks "not found".
        return Stream.of(((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()).filter(info -> info.getId() == jobId.intValue()).findFirst().orElse(null) != null;
    }

    /**
     * Returns true only for result code 0. For any other code it shows the library's error dialog
     * only if the error is user-resolvable, passing 2404 as the request code and the cancel
     * listener, and returns false either way.
     */
    public static boolean checkPlayServices(Activity activity, DialogInterface.OnCancelListener onCancelListener) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(activity);
        if (resultCode == 0) {
            return true;
        }
        if (availability.isUserResolvableError(resultCode)) {
            availability.getErrorDialog(activity, resultCode, 2404, onCancelListener).show();
        }
        return false;
    }

    public static boolean isEmulator() {
        // && binds tighter than ||, so the brand and device checks count only when both start with
        // "generic".
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") || "google_sdk".equals(Build.PRODUCT);
    }

    public static void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // An emulator always counts as having a navigation bar. Otherwise the framework bool
        // config_showNavigationBar decides, and an identifier of 0 means the resource was not
        // found, which gives false.
        return isEmulator() || (identifier > 0 && resources.getBoolean(identifier));
    }

    public static String normalizeNewlines(String text) {
        // Runs of three or more newlines collapse to exactly two, for example "\n\n\n\n" becomes
        // "\n\n". Single and double newlines stay, and trim then strips leading and trailing
        // whitespace.
        return text.replaceAll("\n\n+", "\n\n").trim();
    }

    /**
     * The same error dialog appears when no activity resolves the intent and when starting it
     * throws. The dialog is skipped only for an Activity that is finishing; a non-Activity context
     * still tries to show it.
     */
    public static void startActivitySafely(Intent intent, Context context) {
        try {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                builder.title(R.string.GeneralErrorTitle);
                builder.content(R.string.GeneralIntentNoAppError);
                builder.negativeText(R.string.GeneralCloseButton);
                builder.negativeColor(context.getResources().getColor(R.color.red));
                MaterialDialog dialog = builder.build();
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.title(R.string.GeneralErrorTitle);
            builder.content(R.string.GeneralIntentNoAppError);
            builder.negativeText(R.string.GeneralCloseButton);
            builder.negativeColor(context.getResources().getColor(R.color.red));
            MaterialDialog dialog = builder.build();
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    public static void startChooser(Intent intent, Activity activity) {
        // A null chooser title leaves the system default title in place.
        startActivitySafely(Intent.createChooser(intent, null), activity);
    }

    public static void setPaddingBottom(View view, int bottom) {
        // Keeps the other three padding sides and replaces only the bottom.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Ads show while the list ads are enabled and their removal was not bought.
     */
    public static boolean shouldShowAds(Context context) {
        return context.getResources().getBoolean(R.bool.ad_list_enabled) && !new SharedUserDataStore(context).isRemovedAdsBought();
    }

    public static <T> List<T> reverseList(List<T> list) {
        // Reverses the given list in place and returns that same list, so it must be mutable.
        Collections.reverse(list);
        return list;
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        tintDrawable(context, drawable, colorRes);
        return drawable;
    }

    public static void disposeAll(List<Disposable> list) {
        // Skips disposables that are already disposed; the list itself is not cleared.
        Stream.of(list).filter(disposable -> !disposable.isDisposed()).forEach(Disposable::dispose);
    }

    /**
     * color is first treated as a color resource id. If the lookup throws NotFoundException, the
     * same int is used as a raw ARGB color, so one parameter accepts both forms.
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, int color) {
        try {
            Resources resources = context.getResources();
            DrawableCompat.setTint(drawable, resources.getColor(color));
        } catch (Resources.NotFoundException e) {
            DrawableCompat.setTint(drawable, color);
        }
        return drawable;
    }
}
