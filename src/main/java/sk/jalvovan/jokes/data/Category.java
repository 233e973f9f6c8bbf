package sk.jalvovan.jokes.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.MapsKt;

/**
 * Server category id together with its icon and title resources.
 */
public class Category {

    @Expose
    @SerializedName("categoryId")
    private int categoryId;

    public Category(int categoryId) {
        this.categoryId = categoryId;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    /**
     * The id has to be a key in CategoryIcons; the lookup goes through MapsKt.getValue, and an unknown id is
     * not handled here.
     */
    public int getIconRes() {
        return MapsKt.getValue(CategoryIcons.INSTANCE.getIcons(), Integer.valueOf(this.categoryId)).intValue();
    }

    /**
     * The id has to be a key in CategoryTitles, in the same way as getIconRes.
     */
    public int getTitleRes() {
        return MapsKt.getValue(CategoryTitles.INSTANCE.getTitles(), Integer.valueOf(this.categoryId)).intValue();
    }
}
