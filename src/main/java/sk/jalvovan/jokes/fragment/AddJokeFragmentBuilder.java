/*
 * Passes the required startData argument to an AddJokeFragment through its arguments Bundle. The
 * constructor stores the value, build attaches the Bundle to a new fragment, and injectArguments
 * later reads it back into the fragment's field.
 */
package sk.jalvovan.jokes.fragment;

import android.os.Bundle;

public final class AddJokeFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public AddJokeFragmentBuilder(StartData startData) {
        this.arguments.putSerializable("startData", startData);
    }

    public AddJokeFragment build() {
        AddJokeFragment fragment = new AddJokeFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }

    /**
     * Throws IllegalStateException when the fragment has no arguments or lacks the startData key;
     * a stored null passes this check and leaves the field null.
     */
    public static final void injectArguments(AddJokeFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!args.containsKey("startData")) {
            throw new IllegalStateException("required argument startData is not set");
        }
        fragment.startData = (StartData) args.getSerializable("startData");
    }
}
