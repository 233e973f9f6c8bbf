package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.network.model.ServerError;

public final class ServerErrorMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[ServerError.values().length];

    static {
        $EnumSwitchMapping$0[ServerError.USER_IS_BLOCKED.ordinal()] = 1;
        $EnumSwitchMapping$0[ServerError.USER_NOT_VERIFIED_ERROR.ordinal()] = 2;
    }
}
