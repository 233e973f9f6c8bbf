/*
 * Keeps the list it was given by reference and leaves each subclass to build the tag view for a
 * position and its item.
 */
package sk.jalvovan.jokes.ui.filter;

import java.util.List;

/**
 * Supplies one filter tag view per item.
 */
public abstract class ItemAdapter<T> {
    private final List<T> items;

    public ItemAdapter(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public abstract FilterItemView createItemView(int position, T item);
}
