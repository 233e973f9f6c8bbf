/*
 * Lookup tables that turn enum constants into small case numbers. Each array is indexed by a
 * constant's ordinal and holds 1, 2 or 3 for the listed constants and 0 for every other constant.
 * The arrays are sized from values().length, so every ordinal of ApiError or ScreenType is in
 * range.
 */
package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.network.model.ApiError;

//@formatter:off
public final class JokeFragmentEnumMappings {

  public static final int[] $EnumSwitchMapping$0 = new int[ApiError.values().length];
  public static final int[] $EnumSwitchMapping$1;
  public static final int[] $EnumSwitchMapping$2;

  static {
    $EnumSwitchMapping$0[ApiError.JOKE_ALREADY_REPORTED.ordinal()] = 1;
    $EnumSwitchMapping$0[ApiError.USER_NOT_VERIFIED_ERROR.ordinal()] = 2;
    $EnumSwitchMapping$1 = new int[ApiError.values().length];
    $EnumSwitchMapping$1[ApiError.JOKE_ALREADY_VOTED.ordinal()] = 1;
    $EnumSwitchMapping$2 = new int[JokeFragment.ScreenType.values().length];
    // For example, NEW's slot holds 1, TOP's 2 and HOT's 3, and any other ScreenType reads 0.
    $EnumSwitchMapping$2[JokeFragment.ScreenType.NEW.ordinal()] = 1;
    $EnumSwitchMapping$2[JokeFragment.ScreenType.TOP.ordinal()] = 2;
    $EnumSwitchMapping$2[JokeFragment.ScreenType.HOT.ordinal()] = 3;
  }
}
