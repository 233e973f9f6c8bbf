/*
 * Calls the static injection method of the builder class that matches the fragment's runtime type,
 * chosen through a chain of instanceof checks. AddJokeFragment, LogInFragment and
 * RewardJokeFragment go through injectArguments. JokeFragment and UserJokeFragment go through
 * injectStartData. A target of none of these five types is left untouched.
 */
package com.hannesdorfmann.fragmentargs;

import sk.jalvovan.jokes.fragment.AddJokeFragment;
import sk.jalvovan.jokes.fragment.AddJokeFragmentBuilder;
import sk.jalvovan.jokes.fragment.JokeFragment;
import sk.jalvovan.jokes.fragment.JokeFragmentBuilder;
import sk.jalvovan.jokes.fragment.LogInFragment;
import sk.jalvovan.jokes.fragment.LogInFragmentBuilder;
import sk.jalvovan.jokes.fragment.RewardJokeFragment;
import sk.jalvovan.jokes.fragment.RewardJokeFragmentBuilder;
import sk.jalvovan.jokes.fragment.UserJokeFragment;
import sk.jalvovan.jokes.fragment.UserJokeFragmentBuilder;

/**
 * The injector FragmentArgs.inject looks up: hands each fragment to its FragmentBuilder.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {
    @Override
    public void inject(Object target) {
        // The checks run in this order and stop at the first match, so an object that is an
        // instance of more than one of these types gets only the earliest branch.
        if (target instanceof AddJokeFragment) {
            AddJokeFragmentBuilder.injectArguments((AddJokeFragment) target);
        } else if (target instanceof JokeFragment) {
            JokeFragmentBuilder.injectStartData((JokeFragment) target);
        } else if (target instanceof LogInFragment) {
            LogInFragmentBuilder.injectArguments((LogInFragment) target);
        } else if (target instanceof RewardJokeFragment) {
            RewardJokeFragmentBuilder.injectArguments((RewardJokeFragment) target);
        } else if (target instanceof UserJokeFragment) {
            UserJokeFragmentBuilder.injectStartData((UserJokeFragment) target);
        }
    }
}
