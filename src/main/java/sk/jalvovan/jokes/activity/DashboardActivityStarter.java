/*
 * Carries the dashboard's starting screen type. getIntent puts the type in an intent extra under a
 * fixed key, and fill copies it back into the activity's jokeScreenType field. save writes the
 * field to a bundle, which fill prefers over the intent when given one. start and startWithFlags
 * launch the dashboard from any context.
 */
package sk.jalvovan.jokes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import sk.jalvovan.jokes.fragment.JokeFragment;

public final class DashboardActivityStarter {
    private static final String JOKE_SCREEN_TYPE_KEY = "sk.jalvovan.jokes.activity.jokeScreenTypeStarterKey";

    public static void fill(DashboardActivity target, Bundle savedInstanceState) {
        Serializable serializable;
        Intent intent = target.getIntent();
        // Saved state takes priority over the intent. With neither source holding the key, the
        // field is left unchanged.
        if (savedInstanceState != null && savedInstanceState.containsKey(JOKE_SCREEN_TYPE_KEY)) {
            serializable = savedInstanceState.getSerializable(JOKE_SCREEN_TYPE_KEY);
        } else if (!intent.hasExtra(JOKE_SCREEN_TYPE_KEY)) {
            return;
        } else {
            serializable = intent.getSerializableExtra(JOKE_SCREEN_TYPE_KEY);
        }
        // The cast fails if something other than a ScreenType is stored under this key.
        target.jokeScreenType = (JokeFragment.ScreenType) serializable;
    }

    public static Intent getIntent(Context from, JokeFragment.ScreenType jokeScreenType) {
        Intent intent = new Intent(from, DashboardActivity.class);
        intent.putExtra(JOKE_SCREEN_TYPE_KEY, jokeScreenType);
        return intent;
    }

    public static void save(DashboardActivity target,  Bundle saveInstanceState) {
        saveInstanceState.putSerializable(JOKE_SCREEN_TYPE_KEY, target.jokeScreenType);
    }

    public static void start(Context from, JokeFragment.ScreenType jokeScreenType) {
        Intent intent = getIntent(from, jokeScreenType);
        from.startActivity(intent);
    }
    
    /**
     * The flags are added to the extra-bearing intent, for example to change how the activity
     * stack is handled.
     */
    public static void startWithFlags(Context from, JokeFragment.ScreenType jokeScreenType, int flags) {
        Intent intent = getIntent(from, jokeScreenType);
        intent.addFlags(flags);
        from.startActivity(intent);
    }
}
