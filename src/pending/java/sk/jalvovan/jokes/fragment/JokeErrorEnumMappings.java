package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.network.error.ErrorCode;

//@formatter:off
public final class JokeErrorEnumMappings {

  public static final int[] $EnumSwitchMapping$0 = new int[ErrorCode.values().length];
  public static final int[] $EnumSwitchMapping$1;

  static {
    $EnumSwitchMapping$0[ErrorCode.JOKE_ALREADY_REPORTED.ordinal()] = 1;
    $EnumSwitchMapping$0[ErrorCode.USER_NOT_VERIFIED_ERROR.ordinal()] = 2;
    $EnumSwitchMapping$1 = new int[ErrorCode.values().length];
    // In this second table only JOKE_ALREADY_VOTED gets a case.
    $EnumSwitchMapping$1[ErrorCode.JOKE_ALREADY_VOTED.ordinal()] = 1;
  }
}
