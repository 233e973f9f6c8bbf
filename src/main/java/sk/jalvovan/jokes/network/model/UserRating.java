/*
 * One record of a position, a user id, a user name and points, filled by Gson. Getters cover every
 * field except userId, which still takes part in equals, hashCode and toString.
 */
package sk.jalvovan.jokes.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class UserRating {
	@Expose
	@SerializedName("position")
	private int position;

	@Expose
	@SerializedName("userId")
	private int userId;

	@Expose
	@SerializedName("userName")
	private String userName;

	@Expose
	@SerializedName("points")
	private int points;

	public final int getPoints() {
		return points;
	}

	public final int getPosition() {
		return position;
	}

	public final String getUserName() {
		return userName;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof UserRating) {
				UserRating rating = (UserRating) other;
				// All four fields must match, so the same user at a new position or with new
				// points compares unequal; a null userName matches only another null.
				return position == rating.position && userId == rating.userId && Objects.equals(userName, rating.userName)
						&& points == rating.points;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Example: position 1, userId 2, a null name and points 5 give (1*31+2)*31 = 1023, then
		// (1023+0)*31+5 = 31718.
		int result = (position * 31 + userId) * 31;
		return (result + (userName != null ? userName.hashCode() : 0)) * 31 + points;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserRating(position=").append(position);
		builder.append(", userId=").append(userId);
		builder.append(", userName=").append(userName);
		builder.append(", points=").append(points).append(")");
		return builder.toString();
	}
}
