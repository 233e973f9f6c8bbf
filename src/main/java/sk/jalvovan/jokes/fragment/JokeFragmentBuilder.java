/*
 * Carries a JokeFragment's StartData through the fragment's argument Bundle. The constructor
 * stores the data under the key "startData", build() attaches that Bundle to a new fragment, and
 * injectStartData later reads it back into the fragment's startData field.
 */
package sk.jalvovan.jokes.fragment;

import android.os.Bundle;

//@formatter:off
public final class JokeFragmentBuilder {

  private final Bundle args = new Bundle();

  public JokeFragmentBuilder(JokeFragment.StartData startData) {
    args.putSerializable("startData", startData);
  }

  public static final void injectStartData(JokeFragment fragment) {
    Bundle fragmentArgs = fragment.getArguments();
    // Fails when the fragment never had setArguments called, for example when it was constructed
    // directly instead of through build().
    if (fragmentArgs == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // A Bundle without the key is rejected here instead of leaving startData unset.
    if (!fragmentArgs.containsKey("startData")) {
      throw new IllegalStateException("required argument startData is not set");
    }
    fragment.startData = (JokeFragment.StartData) fragmentArgs.getSerializable("startData");
  }

  public JokeFragment build() {
    JokeFragment fragment = new JokeFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
