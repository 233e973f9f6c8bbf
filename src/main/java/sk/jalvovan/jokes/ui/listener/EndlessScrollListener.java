/*
 * Scroll listener that calls the subclass's onLoadMore when a downward scroll leaves the list's
 * last item on screen.
 */
package sk.jalvovan.jokes.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import sk.jalvovan.jokes.helper.manager.MyLinearLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

	private int visibleItemCount;
	private int totalItemCount;
	private int firstVisibleItem;
	private MyLinearLayoutManager layoutManager;

	public EndlessScrollListener(MyLinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
	}

	public abstract void onLoadMore();

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
		firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

		// Scrolling down and the last item has become visible
		if (dy > 0 && (totalItemCount == firstVisibleItem + visibleItemCount)) {
			onLoadMore();
		}
	}
}
