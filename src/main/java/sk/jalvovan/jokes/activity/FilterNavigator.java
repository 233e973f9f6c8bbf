package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;

public final class FilterNavigator {
    /**
     * Adds no extras, so the Intent only names FilterActivity as its target.
     */
    public Intent createIntent(final Context context) {
        return new Intent(context, FilterActivity.class);
    }
}
