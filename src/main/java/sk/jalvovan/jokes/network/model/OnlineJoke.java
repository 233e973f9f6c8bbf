/*
 * Holds one joke as Gson fills it from JSON keys; the class declares no constructor of its own.
 * Readers use the getters, while setText, setLikes, setDislikes and setVoted change the object in
 * place. equals and hashCode cover all twelve fields, counters and flags included. A joke changed
 * after being put into a HashSet, or used as a HashMap key, no longer hashes to the bucket it was
 * stored in.
 */
package sk.jalvovan.jokes.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class OnlineJoke {
	@Expose
	@SerializedName("id")
	private int id;

	@Expose
	@SerializedName("category")
	private int category;

	@Expose
	@SerializedName("language")
	private int language;

	@Expose
	@SerializedName("text")
	private String text;

	@Expose
	@SerializedName("userName")
	private String userName;

	@Expose
	@SerializedName("userId")
	private int userId;

	/**
	 * Kept as the raw JSON string; nothing here parses it into a time value.
	 */
	@Expose
	@SerializedName("timestamp")
	private String timestamp;

	@Expose
	@SerializedName("likes")
	private int likes;

	@Expose
	@SerializedName("dislikes")
	private int dislikes;

	/**
	 * A field separate from likes and dislikes; setLikes and setDislikes leave it unchanged.
	 */
	@Expose
	@SerializedName("rating")
	private int rating;

	@Expose
	@SerializedName("voted")
	private boolean voted;

	@Expose
	@SerializedName("reported")
	private boolean reported;

	public final int getCategory() {
		return category;
	}

	public final int getDislikes() {
		return dislikes;
	}

	public final int getId() {
		return id;
	}

	public final int getLikes() {
		return likes;
	}

	public final int getRating() {
		return rating;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof OnlineJoke) {
				OnlineJoke joke = (OnlineJoke) other;
				// Compares every field, so two copies of a joke with the same id become unequal
				// once one of them gets new like counts or a changed voted flag.
				return id == joke.id && category == joke.category && language == joke.language && Objects.equals(text, joke.text)
						&& Objects.equals(userName, joke.userName) && userId == joke.userId && Objects.equals(timestamp, joke.timestamp)
						&& likes == joke.likes && dislikes == joke.dislikes && rating == joke.rating && voted == joke.voted
						&& reported == joke.reported;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public final String getText() {
		return text;
	}

	public final String getTimestamp() {
		return timestamp;
	}

	public final String getUserName() {
		return userName;
	}

	@Override
	public int hashCode() {
		// A chain of multiplications by 31 over the fields in declaration order, with int overflow
		// wrapping around; null strings count as 0 and booleans as 1 or 0. Example: with reported
		// true and every other field zero or null, the result is 1; with only voted true it is 31.
		// id alone is multiplied by 31 eleven times, so results are often large or negative.
		int result = ((id * 31 + category) * 31 + language) * 31;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		result = ((result + (userName != null ? userName.hashCode() : 0)) * 31 + userId) * 31;
		result = ((((result + (timestamp != null ? timestamp.hashCode() : 0)) * 31 + likes) * 31 + dislikes) * 31 + rating) * 31;
		int votedHash = voted ? 1 : 0;
		result = (result + votedHash) * 31;
		int reportedHash = reported ? 1 : 0;
		return result + reportedHash;
	}

	public final boolean isVoted() {
		return voted;
	}

	public final void setDislikes(final int dislikes) {
		this.dislikes = dislikes;
	}

	public final void setLikes(final int likes) {
		this.likes = likes;
	}

	public final void setText(final String text) {
		this.text = text;
	}

	public final void setVoted(final boolean voted) {
		this.voted = voted;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OnlineJoke(id=").append(id);
		builder.append(", category=").append(category);
		builder.append(", language=").append(language);
		builder.append(", text=").append(text);
		builder.append(", userName=").append(userName);
		builder.append(", userId=").append(userId);
		builder.append(", timestamp=").append(timestamp);
		builder.append(", likes=").append(likes);
		builder.append(", dislikes=").append(dislikes);
		builder.append(", rating=").append(rating);
		builder.append(", voted=").append(voted);
		builder.append(", reported=").append(reported).append(")");
		return builder.toString();
	}
}
