/*
 * Error codes that ApiErrorParser matches by exact constant name, so a renamed constant stops
 * matching.
 */
package sk.jalvovan.jokes.network.model;

public enum ApiError {
	GENERAL_ERROR,
	CATEGORY_NOT_FOUND_ERROR,
	LANGUAGE_NOT_FOUND_ERROR,
	USER_NOT_VERIFIED_ERROR,
	USER_IS_BLOCKED,
	NOT_FOUND_ERROR,
	JOKE_NOT_FOUND,
	JOKE_ALREADY_REPORTED,
	JOKE_ALREADY_VOTED,
	USERNAME_ALREADY_USED,
	USERNAME_WRONG_FORMAT
}
