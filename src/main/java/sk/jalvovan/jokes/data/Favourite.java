/*
 * Favourite joke record mapped to the JSON keys "jokeID" and "jokeText", compared and hashed on
 * both fields.
 */
package sk.jalvovan.jokes.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Favourite {

    @Expose @SerializedName("jokeID") private String jokeId;
    @Expose @SerializedName("jokeText") private String jokeText;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Favourite) {
                Favourite other = (Favourite) obj;
                // Both fields take part, so a Favourite built with only an id never equals one
                // that also carries text for the same id.
                if (Intrinsics.areEqual(jokeId, other.jokeId) && Intrinsics.areEqual(jokeText, other.jokeText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Favourite(jokeId=" + jokeId + ", jokeText=" + jokeText + ')';
    }

    @Override
    public int hashCode() {
        int result = jokeId != null ? jokeId.hashCode() : 0;
        // Uses the usual 31-multiplier combination, with null fields counting as 0 to match the
        // null-safe comparison in equals.
        result = 31 * result + (jokeText != null ? jokeText.hashCode() : 0);
        return result;
    }

    public final String getJokeId() {
        return jokeId;
    }

    public final String getJokeText() {
        return jokeText;
    }

    /**
     * Leaves jokeText null; see equals for how that affects comparison.
     */
    public Favourite(String jokeId) {
        this(jokeId, null);
    }

    public Favourite(String jokeId, String jokeText) {
        this.jokeId = jokeId;
        this.jokeText = jokeText;
    }
}
