package sk.jalvovan.jokes.ui.filter;

/**
 * Told when a filter tag is selected, deselected or clicked.
 */
public interface FilterItemListener {
    void onTagSelected(FilterItemView item);

    void onTagDeselected(FilterItemView item);

    /**
     * This is called before the tag toggles, so the item still shows its old state.
     */
    void onItemClicked(FilterItemView item);
}
