/*
 * Creates LogInFragments that carry an empty argument Bundle. injectArguments only confirms that
 * some Bundle is attached, so a fragment made by build() passes and one constructed directly
 * throws.
 */
package sk.jalvovan.jokes.fragment;

import android.os.Bundle;

//@formatter:off
public final class LogInFragmentBuilder {

  private final Bundle args = new Bundle();

  public static final void injectArguments(LogInFragment fragment) {
    Bundle fragmentArgs = fragment.getArguments();
    if (fragmentArgs == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  public LogInFragment build() {
    LogInFragment fragment = new LogInFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
