/*
 * Pairs a category id with an integer position read from JSON, with value equality on both ints.
 */
package sk.jalvovan.jokes.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Position {

    /**
     * Both fields are 0 when absent from the JSON.
     */
    @Expose @SerializedName("categoryId") private int categoryId;
    @Expose @SerializedName("position") private int position;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Position) {
                Position other = (Position) obj;
                if (categoryId == other.categoryId && position == other.position) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Position(categoryId=" + categoryId + ", position=" + position + ')';
    }

    @Override
    public int hashCode() {
        // Example: categoryId 2 and position 5 give 31 * 2 + 5 = 67. A different pair such as 0
        // and 67 gives the same hash, and equals still tells the two apart.
        int result = categoryId;
        result = 31 * result + position;
        return result;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final int getPosition() {
        return position;
    }
}
