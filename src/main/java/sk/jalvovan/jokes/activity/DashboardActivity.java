/*
 * Main screen with a tabbed joke list, a side drawer and a plus button for adding a joke.
 * onViewsReady injects the dependencies and reads the requested screen type from the launch
 * intent. setUpViews stores the night-mode setting, wires the drawer and buttons, and loads the
 * first joke fragment. onResume restarts the screen if night mode changed, redraws the drawer
 * header for a signed-in or anonymous user, and opens setup when first setup is not done. Drawer
 * choices close the drawer and run the chosen action after a short delay. Sign-out reports seen
 * joke ids to the server before switching to an anonymous account.
 */
package sk.jalvovan.jokes.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.rom4ek.arcnavigationview.ArcNavigationView;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import sk.jalvovan.jokes.BaseActivity;
import sk.jalvovan.jokes.MyApplication;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.data.UserProfileChecker;
import sk.jalvovan.jokes.fragment.CategoryFragment;
import sk.jalvovan.jokes.fragment.FavoriteFragment;
import sk.jalvovan.jokes.fragment.JokeFragment;
import sk.jalvovan.jokes.fragment.JokeFragmentBuilder;
import sk.jalvovan.jokes.helper.manager.AnalyticsEvent;
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker;
import sk.jalvovan.jokes.network.JokeApi;
import sk.jalvovan.jokes.network.firebase.FirebaseAuthHolder;
import sk.jalvovan.jokes.network.model.Avatar;
import sk.jalvovan.jokes.settings.JokeSettings;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.settings.UserDataStore;
import sk.jalvovan.jokes.ui.AppUtils;
import sk.jalvovan.jokes.ui.Callback;

public class DashboardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener
{

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.side_menu)
    ArcNavigationView sideMenu;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.side_menu_button)
    RelativeLayout sideMenuButton;
    @BindView(R.id.plus_button)
    RelativeLayout plusButton;

    /**
     * The injected fields are read by setUpViews, onResume and the listeners, so injection must
     * run before any of them.
     */
    @Inject
    AnalyticsTracker analyticsManager;
    @Inject
    FirebaseAuthHolder authClient;
    @Inject
    UserDataStore userData;
    @Inject
    JokeSettings appSettings;
    @Inject
    UserProfileChecker currentUserProvider;
    @Inject
    JokeStorage localDb;
    @Inject
    JokeApi jokeApi;

    /**
     * Filled by DashboardActivityStarter.fill from the launch intent. DEFAULT means the stored
     * sort type decides the first tab.
     */
    JokeFragment.ScreenType jokeScreenType;
    /**
     * Night-mode value captured in setUpViews and compared in onResume to detect a settings
     * change.
     */
    private boolean nightModeAtStart;

    public void openSideMenu()
    {
        drawer.openDrawer(Gravity.START);
    }

    public void closeSideMenu(boolean animate)
    {
        drawer.closeDrawer(Gravity.START, animate);
    }

    /**
     * A Google provider entry decides the signed-in layout: it shows the name and avatar and the
     * My jokes and Log out items. Otherwise the generic picture, the version label and Log in are
     * shown.
     */
    private void updateSideMenuUser()
    {
        if (currentUserProvider.getGoogleProviderInfo() != null)
        {
            // Uses the account's own display name and falls back to the Google provider's name
            // when that is null.
            String name = currentUserProvider.getCurrentUser().getDisplayName() == null ?
                    currentUserProvider.getGoogleProviderInfo().getDisplayName() : currentUserProvider.getCurrentUser().getDisplayName();
            TextView whoAmI = sideMenu.getHeaderView(0).findViewById(R.id.app_version);

            whoAmI.setText(name);
            sideMenu.getMenu().findItem(R.id.nav_my_jokes).setVisible(true);
            sideMenu.getMenu().findItem(R.id.nav_log_in).setVisible(false);
            sideMenu.getMenu().findItem(R.id.nav_log_out).setVisible(true);

            sideMenu.getHeaderView(0).findViewById(R.id.picture).setVisibility(View.GONE);
            ImageView userImage = sideMenu.getHeaderView(0).findViewById(R.id.user_image);
            View underline = sideMenu.getHeaderView(0).findViewById(R.id.user_image_underline);

            userImage.setVisibility(View.VISIBLE);
            underline.setVisibility(View.VISIBLE);

            userImage.setOnClickListener(v -> UserProfileActivityStarter.start(activity, UserProfileActivity.ScreenType.ME,
                    currentUserProvider.getCurrentUser().getDisplayName()));

            // A photo URL whose path equals an Avatar constant's name selects that bundled
            // drawable. findFirst().get() throws if no constant matches.
            if (currentUserProvider.getCurrentUser().getPhotoUrl() != null)
            {
                userImage.setImageDrawable(
                        ContextCompat.getDrawable(
                                activity,
                                Stream.of(Avatar.values())
                                        .filter(av -> av.name()
                                                .equals(currentUserProvider.getCurrentUser().getPhotoUrl().getPath()))
                                        .findFirst().get()
                                        .getResId()
                        )
                );
            } else
            {
                // Without an account photo URL, Picasso loads the Google provider's photo into the
                // header image.
                Picasso.with(this)
                        .load(currentUserProvider.getGoogleProviderInfo().getPhotoUrl())
                        .into(userImage);
            }
        } else
        {
            sideMenu.getHeaderView(0).findViewById(R.id.user_image).setVisibility(View.GONE);
            sideMenu.getHeaderView(0).findViewById(R.id.user_image_underline).setVisibility(View.GONE);
            sideMenu.getHeaderView(0).findViewById(R.id.picture).setVisibility(View.VISIBLE);
            sideMenu.getMenu().findItem(R.id.nav_my_jokes).setVisible(false);
            sideMenu.getMenu().findItem(R.id.nav_log_in).setVisible(true);
            sideMenu.getMenu().findItem(R.id.nav_log_out).setVisible(false);

            ((TextView) sideMenu.getHeaderView(0).findViewById(R.id.app_version))
                    .setText(AppUtils.getFormattedString(activity, R.string.GeneralAppVersionLabel,
                            "1.13.3"));
        }
    }

    private void restartIfSettingsChanged()
    {
        // Example: night mode was off at start and was switched on in settings. The values differ,
        // so the screen finishes and a new dashboard starts with DEFAULT, which makes it use the
        // stored sort type.
        if (nightModeAtStart != appSettings.isNightModeEnabled())
        {
            finish();
            DashboardActivityStarter.start(activity, JokeFragment.ScreenType.DEFAULT);
        }
    }

    private void checkSetUpOnResume()
    {
        openSetUpIfNeeded();
    }

    private void openSetUpIfNeeded()
    {
        // Opens setup while isUserFirstSetup returns false, which happens on every resume until
        // that flag changes.
        if (!userData.isUserFirstSetup())
        {
            startActivity(new SetUpNavigator().createIntent(activity));
        }
    }

    private GoogleSignInClient getGoogleSignInClient()
    {

        // Requests an ID token for the web client id and the email. The client built here is used
        // only in sign-out to revoke access.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_web_client_id))
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(this, gso);
    }

    private void setupClickListeners()
    {
        // The same button toggles the drawer depending on whether it is currently open at the
        // start edge.
        sideMenuButton.setOnClickListener(v -> {
            if (drawer.isDrawerOpen(Gravity.START))
            {
                closeSideMenu(true);
            } else
            {
                openSideMenu();
            }
        });
        plusButton.setOnClickListener(v -> openAddJoke(currentUserProvider, authClient));
    }

    private void setupSideMenu()
    {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawer.addDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) { }

            // Only drawer opening is tracked; the other callbacks are empty.
            @Override
            public void onDrawerOpened(View drawerView) { analyticsManager.trackEvent(AnalyticsEvent.SIDEMENU_OPENED); }

            @Override
            public void onDrawerClosed(View drawerView) { }

            @Override
            public void onDrawerStateChanged(int newState) { }
        });
        sideMenu.setNavigationItemSelectedListener(this);
        ((TextView) sideMenu.getHeaderView(0).findViewById(R.id.app_version))
                .setText(AppUtils.getFormattedString(activity, R.string.GeneralAppVersionLabel,
                        "1.13.3"));
    }

    private void setupTabs()
    {
        // Tab positions 0, 1 and 2 map to HOT, TOP and NEW, and onTabSelected relies on this
        // order.
        TabLayout.Tab hotTab = tabLayout.newTab().setText(R.string.OnlineJokeTabHot);
        TabLayout.Tab topTab = tabLayout.newTab().setText(R.string.OnlineJokeTabTop);
        TabLayout.Tab newTab = tabLayout.newTab().setText(R.string.OnlineJokeTabNew);
        tabLayout.addTab(hotTab);
        tabLayout.addTab(topTab);
        tabLayout.addTab(newTab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                switch (tab.getPosition())
                {
                    case 0:
                        // Each selection swaps in a fragment tagged with the type name and stores
                        // that type, so the next DEFAULT launch reopens the same tab.
                        replaceFragment(new JokeFragmentBuilder(
                                new JokeFragment.StartData(JokeFragment.ScreenType.HOT)).build(),
                                R.id.dashboard_container, JokeFragment.ScreenType.HOT.name());
                        appSettings.setOnlineJokeSortType(JokeFragment.ScreenType.HOT);
                        break;
                    case 1:
                        replaceFragment(new JokeFragmentBuilder(
                                new JokeFragment.StartData(JokeFragment.ScreenType.TOP)).build(),
                                R.id.dashboard_container, JokeFragment.ScreenType.TOP.name());
                        appSettings.setOnlineJokeSortType(JokeFragment.ScreenType.TOP);
                        break;
                    case 2:
                        replaceFragment(new JokeFragmentBuilder(
                                new JokeFragment.StartData(JokeFragment.ScreenType.NEW)).build(),
                                R.id.dashboard_container, JokeFragment.ScreenType.NEW.name());
                        appSettings.setOnlineJokeSortType(JokeFragment.ScreenType.NEW);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        // Example: a launch with TOP shows TOP. A launch with DEFAULT uses the stored sort type,
        // so if the user last chose NEW, the NEW fragment is loaded and the New tab is selected.
        JokeFragment.ScreenType screenType = (jokeScreenType != JokeFragment.ScreenType.DEFAULT) ? jokeScreenType : appSettings.getOnlineJokeSortType();

        replaceFragment(new JokeFragmentBuilder(new JokeFragment.StartData(screenType)).build(), R.id.dashboard_container, screenType.name());

        // The listener is already registered, so selecting a tab here can run the tab handler as
        // well.
        switch (screenType)
        {
            case HOT:
                tabLayout.selectTab(hotTab);
                break;

            case TOP:
                tabLayout.selectTab(topTab);
                break;

            case NEW:
                tabLayout.selectTab(newTab);
                break;
        }
    }

    @Override
    protected void onResume()
    {
        // Restart check runs first, so a screen about to finish does not also open setup.
        super.onResume();
        restartIfSettingsChanged();
        updateSideMenuUser();
        checkSetUpOnResume();
    }

    /**
     * Closes the drawer with animation and, when a callback is given, runs it after delay
     * milliseconds through a Handler on the calling thread's looper.
     */
    private void closeSideMenuThen(Callback callback, long delay)
    {
        closeSideMenu(true);
        if (callback != null)
        {
            new Handler().postDelayed(callback::call, delay);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        closeSideMenu(true);
        // The default delay is 130 ms. Live jokes, favourites and categories use 170, 210 and 260
        // ms; the other actions keep 130.
        long delay = 130;
        Callback callback;
        switch (item.getItemId())
        {
            case R.id.nav_new_jokes:
                // Loads jokes with the stored sort type under the tag "LIVE", not under the type
                // name the tabs use.
                callback = () -> replaceFragment(new JokeFragmentBuilder(
                        new JokeFragment.StartData(appSettings.getOnlineJokeSortType())).build(),
                        R.id.dashboard_container, "LIVE");
                delay = 170;
                break;
            case R.id.nav_favorites:
                callback = () -> replaceFragment(new FavoriteFragment(), R.id.dashboard_container, "FAVORITE");
                delay = 210;
                break;
            case R.id.nav_my_jokes:
                callback = () -> UserProfileActivityStarter.start(activity, UserProfileActivity.ScreenType.ME,
                        currentUserProvider.getCurrentUser().getDisplayName());
                break;
            case R.id.nav_categories:
                callback = () -> replaceFragment(new CategoryFragment(), R.id.dashboard_container, "CATEGORY");
                delay = 260;
                break;
            case R.id.nav_turn_off_ad:
                // Tracked at once, before the delayed navigation runs.
                analyticsManager.trackEvent(AnalyticsEvent.SIDEMENU_TURN_OFF_ADS_CLICKED);
                callback = () -> startActivity(new RemoveAdsNavigator().createIntent(activity));
                break;
            case R.id.nav_rating:
                callback = () -> startActivity(new RatingNavigator().createIntent(activity));
                break;
            case R.id.nav_settings:
                callback = () -> startActivity(new SettingsNavigator().createIntent(activity));
                break;
            case R.id.nav_log_in:
                // Log in and log out return straight away, so they get no delayed callback.
                startLogIn(R.string.LogInScreenInfoText, LogInActivity.Redirection.NO);
                return true;
            case R.id.nav_log_out:
                signOutUser();
                return true;
            default:
                return true;
        }

        closeSideMenuThen(callback, delay);

        return true;
    }

    /**
     * The seen ids go to the server first, and next runs once the call ends. Local ids are removed
     * only when it succeeds, so a failure leaves them stored.
     */
    private void deleteDownloadedJokes(Callback next)
    {
        List<Integer> ids = localDb.getSeenOnlineIds();
        jokeApi.markJokesSeen(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> {
                    // Removes exactly the ids sent, because the list was read before the call; ids
                    // stored during the call stay.
                    localDb.removeSeenOnlineIds(ids);
                    next.call();
                }, error -> next.call());
    }

    private void signOutUser()
    {
        // The progress indicator stays up through the server call, the sign-out and the anonymous
        // sign-in.
        showProgress();
        deleteDownloadedJokes(() -> {
            // Runs even when reporting seen ids failed, because both outcomes of
            // deleteDownloadedJokes call next.
            authClient.getAuth().signOut();
            getGoogleSignInClient().revokeAccess();

            authClient
                    .getAuth()
                    .signInAnonymously()
                    .addOnCompleteListener(task -> {
                        updateSideMenuUser();
                        // The read_enabled flag is cleared after the switch to the anonymous
                        // account.
                        appSettings.setFlag("read_enabled", false);
                        hideProgress();
                    });
        });
    }


    public void openJokeActivity(String jokeId, String jokeText)
    {
        JokeActivityStarter.start(activity, jokeId, jokeText);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_dashboard;
    }

    @Override
    public void setUpViews(Bundle savedInstanceState)
    {
        nightModeAtStart = appSettings.isNightModeEnabled();
        setToolbarTitleRes(R.string.SideMenuLiveJokeLabel);
        setupSideMenu();
        setupClickListeners();
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        setupTabs();
    }

    @Override
    public void onViewsReady()
    {
        ((MyApplication) getApplication()).getAppComponent().injectDashboardActivity(this);
        // With a null bundle, fill reads only the launch intent's screen type.
        DashboardActivityStarter.fill(this, null);
    }
}
