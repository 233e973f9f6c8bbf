/*
 * Table indexed by ApiError ordinal: USERNAME_ALREADY_USED maps to 1, USERNAME_WRONG_FORMAT maps
 * to 2, and every other error maps to 0.
 */
package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.network.model.ApiError;

//@formatter:off
public final class LogInEnumMappings {

  public static final int[] $EnumSwitchMapping$0 = new int[ApiError.values().length];

  static {
    $EnumSwitchMapping$0[ApiError.USERNAME_ALREADY_USED.ordinal()] = 1;
    $EnumSwitchMapping$0[ApiError.USERNAME_WRONG_FORMAT.ordinal()] = 2;
  }
}
