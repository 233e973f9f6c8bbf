/*
 * Holds a list of UserRating entries, one separate UserRating under the "user" key, and a
 * timestamp string, all filled by Gson. Equality and hashing are handed to List and UserRating.
 */
package sk.jalvovan.jokes.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class Rating {
	@Expose
	@SerializedName("ratings")
	private List<UserRating> ratings;

	@Expose
	@SerializedName("user")
	private UserRating user;

	@Expose
	@SerializedName("timeStamp")
	private String timeStamp;

	public final List<UserRating> getRatings() {
		return ratings;
	}

	public final String getTimeStamp() {
		return timeStamp;
	}

	public final UserRating getUser() {
		return user;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof Rating) {
				Rating rating = (Rating) other;
				// Equal only when the lists match element by element in the same order, the user
				// entries match on all four UserRating fields, and the timestamps match. A null
				// matches only another null.
				return Objects.equals(ratings, rating.ratings) && Objects.equals(user, rating.user) && Objects.equals(timeStamp, rating.timeStamp);
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		int timeStampHash = 0;
		int hash;
		if (ratings != null) {
			hash = ratings.hashCode();
		} else {
			hash = 0;
		}

		// hash is reused for the user field after the list hash has been folded in. Example: with
		// all three fields null, the result is (0*31+0)*31+0 = 0.
		int result = hash * 31;
		if (user != null) {
			hash = user.hashCode();
		} else {
			hash = 0;
		}

		result = (result + hash) * 31;
		if (timeStamp != null) {
			timeStampHash = timeStamp.hashCode();
		}

		return result + timeStampHash;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Rating(ratings=").append(ratings);
		builder.append(", user=").append(user);
		builder.append(", timeStamp=").append(timeStamp).append(")");
		return builder.toString();
	}
}
