/*
 * Converts any Throwable, null included, into exactly one ApiError constant.
 */
package sk.jalvovan.jokes.network.model;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import org.json.JSONObject;

public final class ApiErrorParser {

    // Reads the "error" name from an HTTP error body; anything else maps to GENERAL_ERROR.
    public static final ApiError toApiError(final Throwable throwable) {
        if (throwable instanceof HttpException) {
            ResponseBody errorBody = ((HttpException) throwable).response()
                                            .errorBody();
            // A response with no error body skips parsing and falls through to the default.
            if (errorBody != null) {
                try {
                    // string() reads and uses up the whole body. Non-JSON text, a missing "error"
                    // key, or a name with no matching constant (valueOf is case-sensitive) throws,
                    // and the catch handles it.
                    final String error = new JSONObject(errorBody.string()).getString("error");
                    return ApiError.valueOf(error);
                } catch (Exception e) {
                    return ApiError.GENERAL_ERROR;
                }
            }
        }
        return ApiError.GENERAL_ERROR;
    }
}
