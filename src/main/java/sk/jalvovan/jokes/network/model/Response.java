/*
 * A generic wrapper holding a status int, an error string and a result of type T, filled by Gson.
 * Only the result has a getter; status and error show up just in equals, hashCode and toString.
 */
package sk.jalvovan.jokes.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Response<T> {
	@Expose
	@SerializedName("status")
	private int status;

	@Expose
	@SerializedName("error")
	private String error;

	@Expose
	@SerializedName("result")
	private T result;

	public final T getResult() {
		return result;
	}

	@Override
	public boolean equals(final Object other) {
		if (this != other) {
			// The instanceof check can't see T because of erasure, so responses with different
			// type arguments are compared on their fields alone. The results are compared with
			// their own equals.
			if (other instanceof Response) {
				Response<?> response = (Response<?>) other;
				return status == response.status && Objects.equals(error, response.error) && Objects.equals(result, response.result);
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		int hash = (status * 31);
		int resultHash = 0;
		int errorHash;
		if (error != null) {
			errorHash = error.hashCode();
		} else {
			errorHash = 0;
		}

		hash = (hash + errorHash) * 31;
		if (result != null) {
			resultHash = result.hashCode();
		}

		// Example: status 1 with a null error and a null result gives (1*31+0)*31+0 = 961.
		return hash + resultHash;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Response(status=").append(status);
		builder.append(", error=").append(error);
		builder.append(", result=").append(result).append(")");
		return builder.toString();
	}
}
