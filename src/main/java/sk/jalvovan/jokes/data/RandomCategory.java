/*
 * Pseudo-category with id -1 that supplies its own icon and title, bypassing the id maps, which
 * have no entry for -1.
 */
package sk.jalvovan.jokes.data;

import sk.jalvovan.jokes.R;

public final class RandomCategory extends Category {

    public RandomCategory() {
        super(-1);
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_arrow_random;
    }

    @Override
    public int getTitleRes() {
        return R.string.CategoryRandomJoke;
    }
}
