/*
 * Mutable state for a rating prompt, mapped to JSON: a launch counter, a threshold, and two shown
 * flags. Each of the four values has a getter and a setter.
 */
package sk.jalvovan.jokes.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RatePromptState {

    @Expose @SerializedName("shownLater") private boolean shownLater;

    public final int getNumberOfLaunches() {
        return numberOfLaunches;
    }

    public final int getShowPoint() {
        return showPoint;
    }

    public final void setNumberOfLaunches(int numberOfLaunches) {
        this.numberOfLaunches = numberOfLaunches;
    }

    public final void setShowPoint(int showPoint) {
        this.showPoint = showPoint;
    }

    @Expose @SerializedName("numberOfLaunches") private int numberOfLaunches;
    /**
     * Starts at 3 when the object is built through the implicit no-arg constructor, and a JSON
     * value replaces it. This class never compares it with numberOfLaunches.
     */
    @Expose @SerializedName("showPoint") private int showPoint = 3;
    @Expose @SerializedName("wasShown") private boolean wasShown;

    public final boolean getShownLater() {
        return this.shownLater;
    }

    public final void setShownLater(boolean shownLater) {
        this.shownLater = shownLater;
    }

    public final boolean getWasShown() {
        return this.wasShown;
    }

    public final void setWasShown(boolean wasShown) {
        this.wasShown = wasShown;
    }
}
