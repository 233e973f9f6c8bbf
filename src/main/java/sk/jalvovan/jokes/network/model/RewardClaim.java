package sk.jalvovan.jokes.network.model;

public final class RewardClaim {
	// Always throws a NullPointerException.
	public final int getCount() {
		throw null;
	}
}
