/*
 * Shared base for joke screens. Subclasses supply settings, storage, event bus, analytics and
 * repository through abstract getters, and setUpViews copies these into fields before wiring the
 * floating button and its toolbar. The toolbar's favourite, share and close actions act on the
 * joke named by getJokeId. Favourite toggles the joke in local storage, posts an add or remove
 * event and refreshes the heart icon. Two blocking dialogs let the user close the screen or go to
 * settings when there are no jokes. The fields stay null until setUpViews runs, so the actions and
 * icon updates depend on that order.
 */
package sk.jalvovan.jokes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;

import sk.jalvovan.jokes.BaseActivity;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.data.Favourite;
import sk.jalvovan.jokes.db.jokes.JokeRepository;
import sk.jalvovan.jokes.extra.FavoritesAddedEvent;
import sk.jalvovan.jokes.extra.FavoritesRemovedEvent;
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.ui.MyFabToolbar;
import sk.jalvovan.jokes.ui.AppUtils;

public abstract class BaseJokeActivity extends BaseActivity
{
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.fab_toolbar)
    public MyFabToolbar fabToolbar;
    @BindView(R.id.ic_favorite)
    public ImageView iconFavorite;

    /**
     * Assigned in setUpViews from the abstract getters and null before that, so getJokeText and
     * the click handlers need setUpViews to have run first.
     */
    private JokeRepository jokeDaoHelper;
    private JokeStorage localDb;
    private EventBus eventBus;
    private AnalyticsTracker analyticsManager;

    public abstract JokeSettings getAppSettings();

    public abstract EventBus getEventBus();

    public abstract JokeStorage getLocalDb();

    public abstract AnalyticsTracker getAnalyticsManager();

    public abstract JokeRepository getJokeDaoHelper();

    /**
     * Parses getJokeId as an int, so an id that is not numeric throws NumberFormatException.
     * blockingGet waits on the calling thread until the repository's single result arrives.
     */
    public String getJokeText()
    {
        return jokeDaoHelper.getJokeSingle(
                Integer.parseInt(getJokeId())).blockingGet().getNote();
    }
    public abstract String getJokeId();

    private final void setupFab() {
        // Tapping the button reveals the toolbar, and setFab links the toolbar to the button it
        // expands from.
        fab.setOnClickListener(view -> fabToolbar.show());
        fabToolbar.setFab(fab);
        // Sets the heart to match the stored favourite state when the screen opens.
        updateFavoriteIcon(getJokeId());
    }

    /**
     * Shows the filled heart when storage lists the id as a favourite and the outline heart
     * otherwise, both tinted with the theme's toolbarTextColor attribute.
     */
    protected final void updateFavoriteIcon(final String jokeId)
    {
        if (localDb.isFavourite(jokeId))
        {
            iconFavorite.setImageDrawable(AppUtils.getTintedDrawable(activity, R.drawable.vector_favorite,
                    AppUtils.resolveAttributeData(activity, R.attr.toolbarTextColor)));
        } else
        {
            iconFavorite.setImageDrawable(AppUtils.getTintedDrawable(activity, R.drawable.vector_favorite_outline,
                    AppUtils.resolveAttributeData(activity, R.attr.toolbarTextColor)));
        }
    }

    protected final void closeFabToolbar()
    {
        // Hides only when visible, so calling this when the toolbar is already closed does
        // nothing.
        if (!fabToolbar.isHidden())
        {
            fabToolbar.hide();
        }
    }

    /**
     * The dialog is not cancelable, so the user must press a button, and both buttons finish this
     * screen. The positive button first opens settings.
     */
    protected final void showNoJokesDialog()
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(R.string.GeneralWorningTitle);
        builder.content(R.string.JokesScreenNoJokes);
        builder.cancelable(false);
        builder.negativeText(R.string.GeneralCloseButton);
        builder.negativeColor(getResources().getColor(R.color.textColor));
        builder.onNegative(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which)
            {
                finish();
            }
        });
        builder.positiveText(R.string.SideMenuSettingsLabel);
        builder.onPositive(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which)
            {
                // The inherited activity serves as the context for the settings intent, because
                // inside the anonymous callback this refers to the callback.
                startActivity(new SettingsNavigator().createIntent(BaseJokeActivity.getBaseActivity(BaseJokeActivity.this)));
                finish();
            }
        });

        showDialog(builder.build());
    }

    /**
     * Built exactly like showNoJokesDialog except for the content text.
     */
    protected final void showNoJokesDownloadedDialog()
    {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(R.string.GeneralWorningTitle);
        builder.content(R.string.JokesScreenNoJokesDownloaded);
        builder.cancelable(false);
        builder.negativeText(R.string.GeneralCloseButton);
        builder.negativeColor(getResources().getColor(R.color.textColor));
        builder.onNegative(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which)
            {
                finish();
            }
        });
        builder.positiveText(R.string.SideMenuSettingsLabel);
        builder.onPositive(new MaterialDialog.SingleButtonCallback()
        {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which)
            {
                startActivity(new SettingsNavigator().createIntent(BaseJokeActivity.getBaseActivity(BaseJokeActivity.this)));
                finish();
            }
        });

        showDialog(builder.build());
    }

    @OnClick
    public final void menuClosedClicked()
    {
        if (!fabToolbar.isHidden())
        {
            fabToolbar.hide();
        }
    }

    /**
     * Works as a toggle. A joke not yet stored is added, an add event is posted, a toast is shown
     * and the analytics event is tracked. A second tap removes it and posts the remove event,
     * without tracking.
     */
    @OnClick
    public final void menuFavoriteClicked()
    {
        if (localDb.isFavourite(getJokeId()))
        {
            localDb.removeFavourite(getJokeId());
            eventBus.post(new FavoritesRemovedEvent());

            showToast(R.string.JokesScreenFavoritesRemoved);
        } else
        {
            localDb.addFavourite(new Favourite(getJokeId()));
            eventBus.post(new FavoritesAddedEvent());

            showToast(R.string.JokesScreenFavoritesAdded);
            analyticsManager.trackEvent(AnalyticsEvent.ADDED_TO_FAVORITES);
        }

        // Runs after the storage change, so the icon shows the new state.
        updateFavoriteIcon(getJokeId());
        closeFabToolbar();
    }

    @OnClick
    public final void menuShareClicked()
    {
        // Sends plain text built from the share format string with the joke text filled in, and
        // the chooser lets the user pick the target app.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String format = getResources().getString(R.string.JokesScreenShareText);

        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(format, getJokeText()));
        AppUtils.startChooser(sendIntent,activity);
        closeFabToolbar();

        // Tracked after the chooser starts, whatever the user picks in it.
        analyticsManager.trackEvent(AnalyticsEvent.CLICKED_SHARE_BUTTON);
    }

    /**
     * Static accessor for the inherited activity field, used from the anonymous dialog callbacks.
     */
    public static final BaseActivity getBaseActivity(BaseJokeActivity jokeActivity)
    {
        return jokeActivity.activity;
    }

    @Override
    public void setUpViews(Bundle savedInstanceState) {
        getAppSettings();
        // All four fields must be assigned before setupFab, because setupFab calls
        // updateFavoriteIcon, which reads localDb.
        localDb = getLocalDb();
        eventBus = getEventBus();
        analyticsManager = getAnalyticsManager();
        jokeDaoHelper = getJokeDaoHelper();
        setupFab();
    }

    public final MyFabToolbar getFabToolbar() {
        return fabToolbar;
    }
}
