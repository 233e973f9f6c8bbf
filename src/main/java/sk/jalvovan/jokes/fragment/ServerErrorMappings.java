/*
 * Maps ApiError ordinals to case numbers: USER_IS_BLOCKED maps to 1, USER_NOT_VERIFIED_ERROR to 2
 * and every other constant to 0.
 */
package sk.jalvovan.jokes.fragment;

import sk.jalvovan.jokes.network.model.ApiError;

public final class ServerErrorMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[ApiError.values().length];

    static {
        $EnumSwitchMapping$0[ApiError.USER_IS_BLOCKED.ordinal()] = 1;
        $EnumSwitchMapping$0[ApiError.USER_NOT_VERIFIED_ERROR.ordinal()] = 2;
    }
}
