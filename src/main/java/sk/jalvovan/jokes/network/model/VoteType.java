/*
 * Pairs each vote kind with a fixed int: LIKE is 1, DISLIKE is 0.
 */
package sk.jalvovan.jokes.network.model;

public enum VoteType {
    LIKE(1),
    DISLIKE(0);

    private final int value;

    VoteType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
