/*
 * Joke record read from the JSON keys "id", "language" and "text", with read-only accessors; its
 * fields are set only through the constructor. EmptyJoke subclasses it.
 */
package sk.jalvovan.jokes.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Joke extends BaseModel {

    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("language") private String language;
    @Expose @SerializedName("text") private String text;

    public final String getId() {
        return id;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getText() {
        return text;
    }

    /**
     * No null checks are made; values are stored as given.
     */
    public Joke(String id, String language, String text) {
        this.id = id;
        this.language = language;
        this.text = text;
    }
}
