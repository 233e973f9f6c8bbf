/*
 * A mutable request body holding two ints and a text, which Gson writes under the @SerializedName
 * keys. equals, hashCode and toString cover all three fields, so a change made through a setter
 * also changes the results of equals and hashCode.
 */
package sk.jalvovan.jokes.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AddJokeRequest {
	@Expose
	@SerializedName("category")
	private int category;

	@Expose
	@SerializedName("language")
	private int language;

	@Expose
	@SerializedName("jokeText")
	private String jokeText;

	/**
	 * Stores the values as given with no checks; a null jokeText is allowed, and equals, hashCode
	 * and toString all handle it.
	 */
	public AddJokeRequest(final int category, final int language, final String jokeText) {
		super();
		this.category = category;
		this.language = language;
		this.jokeText = jokeText;
	}

	public final int getCategory() {
		return category;
	}

	public final String getJokeText() {
		return jokeText;
	}

	public final int getLanguage() {
		return language;
	}

	public final void setCategory(final int category) {
		this.category = category;
	}

	public final void setJokeText(final String jokeText) {
		this.jokeText = jokeText;
	}

	public final void setLanguage(final int language) {
		this.language = language;
	}

	/**
	 * The same instance returns true at once; any other type, and null, returns false.
	 */
	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof AddJokeRequest) {
				AddJokeRequest request = (AddJokeRequest) other;
				return category == request.category && language == request.language && Objects.equals(jokeText, request.jokeText);
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Example: category 2, language 1 and a null jokeText give (2*31+1)*31 = 1953, and then 0
		// is added for the text.
		int result = ((category * 31 + language) * 31);
		return result + (jokeText != null ? jokeText.hashCode() : 0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AddJokeRequest(category=").append(category);
		builder.append(", language=").append(language);
		// The full joke text goes into the string, so a long text gives a long result.
		builder.append(", jokeText=").append(jokeText).append(")");
		return builder.toString();
	}
}
