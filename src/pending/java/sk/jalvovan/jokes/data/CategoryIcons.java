package sk.jalvovan.jokes.data;

import g.e_2;
import g.j.x;

import java.util.Map;

import sk.jalvovan.jokes.R;

 /**
  * Maps a category id to its drawable resource.
  */
 final class CategoryIcons {
    public static final CategoryIcons INSTANCE = new CategoryIcons();

    private static final Map<Integer, Integer> icons = x.g(
        new e_2<Integer, Integer>(0, R.drawable.vector_glass),
        new e_2<Integer, Integer>(16, R.drawable.vector_army),
        new e_2<Integer, Integer>(1, R.drawable.vector_blond),
        new e_2<Integer, Integer>(2, R.drawable.vector_chuck_norris),
        new e_2<Integer, Integer>(3, R.drawable.vector_black_humor),
        new e_2<Integer, Integer>(4, R.drawable.vector_kids),
        new e_2<Integer, Integer>(6, R.drawable.vector_question_mark_small),
        new e_2<Integer, Integer>(13, R.drawable.vector_love),
        new e_2<Integer, Integer>(5, R.drawable.vector_doctor),
        new e_2<Integer, Integer>(7, R.drawable.vector_male),
        new e_2<Integer, Integer>(8, R.drawable.vector_minority),
        new e_2<Integer, Integer>(10, R.drawable.vector_computer),
        new e_2<Integer, Integer>(11, R.drawable.vector_police),
        new e_2<Integer, Integer>(12, R.drawable.vector_goverment),
        new e_2<Integer, Integer>(14, R.drawable.vector_school),
        new e_2<Integer, Integer>(15, R.drawable.vector_sport),
        new e_2<Integer, Integer>(17, R.drawable.vector_animal),
        new e_2<Integer, Integer>(18, R.drawable.vector_female),
        new e_2<Integer, Integer>(19, R.drawable.vector_business),
        new e_2<Integer, Integer>(20, R.drawable.vector_travel),
        new e_2<Integer, Integer>(21, R.drawable.vector_marriage),
        new e_2<Integer, Integer>(22, R.drawable.vector_food),
        new e_2<Integer, Integer>(23, R.drawable.vector_life),
        new e_2<Integer, Integer>(24, R.drawable.vector_other)
        );

    /**
     * Category.getIconRes reads this map, so every id the server can return needs an entry.
     */
    public final Map<Integer, Integer> getIcons() {
        return icons;
    }

    private CategoryIcons() {
    }
}
