/*
 * Gives Gson the RatePromptState type that getUserReview parses stored JSON into.
 */
package sk.jalvovan.jokes.settings;

import com.google.gson.reflect.TypeToken;

import sk.jalvovan.jokes.data.RatePromptState;

public final class UserReviewTypeToken extends TypeToken<RatePromptState> {
    UserReviewTypeToken() {}
}
