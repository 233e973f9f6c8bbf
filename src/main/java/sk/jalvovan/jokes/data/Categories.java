/*
 * Holds a list of Category entries read from the JSON key "categories", with equality and hashing
 * based on that list alone.
 */
package sk.jalvovan.jokes.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Categories {

    @Expose @SerializedName("categories") private ArrayList<Category> categories;

    public final ArrayList<Category> getCategories() {
        return categories;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Categories) {
                Categories other = (Categories) obj;
                // Intrinsics.areEqual is null-safe, so two instances whose lists are both null are
                // equal; non-null lists compare element by element.
                if (Intrinsics.areEqual(categories, other.categories)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public java.lang.String toString() {
        return "Categories(categories=" + categories + ')';
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, which agrees with equals treating two null lists as equal.
        int result = categories != null ? categories.hashCode() : 0;
        return result;
    }
}
