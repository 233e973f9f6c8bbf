package sk.jalvovan.jokes.ui.listener;

import sk.jalvovan.jokes.network.model.VoteType;

/**
 * View contract that the jokes screen implements to receive loading, empty-state and joke display
 * updates.
 */
public interface JokesView {

    void showLoading();

    void hideLoading();

    void setRefreshing(boolean isRefreshing);

    void showToast(String stringRes);

    void setSelectedPosition(int position);

    void showMessage(String text);

    void showEmpty();

    void hideEmpty();

    void showJoke(int position, VoteType likeType);

    void showShareDialog(String title, String message);
}
