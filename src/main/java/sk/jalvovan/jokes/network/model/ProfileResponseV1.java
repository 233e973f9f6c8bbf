/*
 * A view of one user's profile statistics as Gson fills it from JSON, with no setters. All eight
 * fields feed equals, hashCode and toString, but getters exist for only five of them.
 */
package sk.jalvovan.jokes.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ProfileResponseV1 {
	@Expose
	@SerializedName("id")
	private int id;

	@Expose
	@SerializedName("userName")
	private String userName;

	@Expose
	@SerializedName("numberOfJokes")
	private int numberOfJokes;

	@Expose
	@SerializedName("totalLikes")
	private int totalLikes;

	@Expose
	@SerializedName("totalDislikes")
	private int totalDislikes;

	/**
	 * Declared as an int, so Gson fails to read a JSON value with a fractional part into it.
	 */
	@Expose
	@SerializedName("averageJokeRating")
	private int averageJokeRating;

	@Expose
	@SerializedName("totalPoints")
	private int totalPoints;

	@Expose
	@SerializedName("positionInUserRating")
	private int positionInUserRating;

	public final int getAverageJokeRating() {
		return averageJokeRating;
	}

	public final int getNumberOfJokes() {
		return numberOfJokes;
	}

	public final int getPositionInUserRating() {
		return positionInUserRating;
	}

	public final int getTotalPoints() {
		return totalPoints;
	}

	public final String getUserName() {
		return userName;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof ProfileResponseV1) {
				ProfileResponseV1 profile = (ProfileResponseV1) other;
				// Compares all eight fields, including id, totalLikes and totalDislikes, which
				// have no getter. Two profiles that look the same through the getters can still be
				// unequal.
				return id == profile.id && Objects.equals(userName, profile.userName) && numberOfJokes == profile.numberOfJokes
						&& totalLikes == profile.totalLikes && totalDislikes == profile.totalDislikes && averageJokeRating == profile.averageJokeRating
						&& totalPoints == profile.totalPoints && positionInUserRating == profile.positionInUserRating;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Example: id 1 with every other field zero or null gives 31^7 = 27512614111. In int
		// arithmetic this wraps to 1742810335, so hashes here can't easily be checked by hand.
		int result = id * 31;
		result = (((((((result + (userName != null ? userName.hashCode() : 0)) * 31 + numberOfJokes) * 31 + totalLikes) * 31 + totalDislikes) * 31
				+ averageJokeRating) * 31 + totalPoints) * 31 + positionInUserRating);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ProfileResponseV1(id=").append(id);
		builder.append(", userName=").append(userName);
		builder.append(", numberOfJokes=").append(numberOfJokes);
		builder.append(", totalLikes=").append(totalLikes);
		builder.append(", totalDislikes=").append(totalDislikes);
		builder.append(", averageJokeRating=").append(averageJokeRating);
		builder.append(", totalPoints=").append(totalPoints);
		builder.append(", positionInUserRating=").append(positionInUserRating).append(")");
		return builder.toString();
	}
}
