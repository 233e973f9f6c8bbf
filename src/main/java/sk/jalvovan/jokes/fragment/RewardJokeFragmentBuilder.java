/*
 * Builds RewardJokeFragments with an argument Bundle into which no keys are put. injectArguments
 * throws IllegalStateException only when no Bundle is attached at all, as happens with a fragment
 * created without build().
 */
package sk.jalvovan.jokes.fragment;

import android.os.Bundle;

//@formatter:off
public final class RewardJokeFragmentBuilder {

  private final Bundle args = new Bundle();

  public static final void injectArguments(RewardJokeFragment fragment) {
    Bundle fragmentArgs = fragment.getArguments();
    if (fragmentArgs == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  public RewardJokeFragment build() {
    RewardJokeFragment fragment = new RewardJokeFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
