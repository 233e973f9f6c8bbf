/*
 * Carries a UserJokeFragment's StartData through its argument Bundle. The constructor stores it
 * under "startData", build() attaches the Bundle to a new fragment, and injectStartData casts it
 * back into the fragment's startData field.
 */
package sk.jalvovan.jokes.fragment;

import android.os.Bundle;

//@formatter:off
public final class UserJokeFragmentBuilder {

  private final Bundle args = new Bundle();

  public UserJokeFragmentBuilder(UserJokeFragment.StartData startData) {
    args.putSerializable("startData", startData);
  }

  public static final void injectStartData(UserJokeFragment fragment) {
    Bundle fragmentArgs = fragment.getArguments();
    // Fragments created without build() have no Bundle and fail here.
    if (fragmentArgs == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // A Bundle that lacks the "startData" key is rejected instead of leaving startData unset.
    if (!fragmentArgs.containsKey("startData")) {
      throw new IllegalStateException("required argument startData is not set");
    }
    fragment.startData = (UserJokeFragment.StartData) fragmentArgs.getSerializable("startData");
  }

  public UserJokeFragment build() {
    UserJokeFragment fragment = new UserJokeFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
