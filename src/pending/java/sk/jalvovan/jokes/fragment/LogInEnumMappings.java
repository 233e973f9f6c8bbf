package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.network.error.ErrorCode;

//@formatter:off
public final class LogInEnumMappings {

  public static final int[] $EnumSwitchMapping$0 = new int[ErrorCode.values().length];

  static {
    $EnumSwitchMapping$0[ErrorCode.USERNAME_ALREADY_USED.ordinal()] = 1;
    $EnumSwitchMapping$0[ErrorCode.USERNAME_WRONG_FORMAT.ordinal()] = 2;
  }
}
