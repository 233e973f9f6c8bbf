/*
 * Screen identifiers; AnalyticsTracker reports each constant's name() as the current screen.
 */
package sk.jalvovan.jokes.helper.manager;

public enum ScreenName {
  SCREEN_JOKE,
  SCREEN_JOKE_RANDOM_JOKE,
  SCREEN_JOKE_ONLINE,
  SCREEN_JOKE_ONLINE_TOP,
  SCREEN_JOKE_ONLINE_HOT,
  SCREEN_JOKE_USER,
  SCREEN_CATEGORY,
  SCREEN_FAVORITES,
  SCREEN_SETTINGS,
  SCREEN_USER_RESEARCH;
}
