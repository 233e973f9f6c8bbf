/*
 * Holds three integer lists in final fields for Gson to write out. The fields can't be reassigned,
 * but the lists are stored by reference. A later change to a caller's list therefore changes this
 * request, its hash and its JSON.
 */
package sk.jalvovan.jokes.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class GetJokeRequestV4 {
	@Expose
	@SerializedName("categories")
	private final List<Integer> categories;

	@Expose
	@SerializedName("languages")
	private final List<Integer> languages;

	@Expose
	@SerializedName("jokesDoneIds")
	private final List<Integer> jokesDoneIds;

	/**
	 * Takes the lists with no null checks or copying; null lists are handled by equals, hashCode
	 * and toString.
	 */
	public GetJokeRequestV4(final List<Integer> categories, final List<Integer> languages, final List<Integer> jokesDoneIds) {
		super();
		this.categories = categories;
		this.languages = languages;
		this.jokesDoneIds = jokesDoneIds;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof GetJokeRequestV4) {
				GetJokeRequestV4 request = (GetJokeRequestV4) other;
				// List equality compares element by element and depends on order, so [1, 2] and
				// [2, 1] differ; two null lists count as equal.
				return Objects.equals(categories, request.categories) && Objects.equals(languages, request.languages) && Objects.equals(jokesDoneIds, request.jokesDoneIds);
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		int languagesHash = 0;
		int categoriesHash;
		if (categories != null) {
			categoriesHash = categories.hashCode();
		} else {
			categoriesHash = 0;
		}

		int result = categoriesHash * 31;
		if (languages != null) {
			languagesHash = languages.hashCode();
		}

		result = (result + languagesHash) * 31;
		// Example: categories [1] with the other two null gives a list hash of 31+1 = 32, then
		// 32*31 = 992, then (992+0)*31 = 30752, plus 0.
		return result + (jokesDoneIds != null ? jokesDoneIds.hashCode() : 0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GetJokeRequestV4(categories=").append(categories);
		builder.append(", languages=").append(languages);
		builder.append(", jokesDoneIds=").append(jokesDoneIds).append(")");
		return builder.toString();
	}
}
