package sk.jalvovan.jokes.ui.listener;

import sk.jalvovan.jokes.network.model.VoteType;

/**
 * Told of the taps on the rows of a joke list; the screen that shows the list implements it and
 * acts on each one.
 */
public interface JokesView {

    void onCategoriesClicked();

    void onAddJokeClicked();

    void onReviewAnswered(boolean liked);

    void onShareClicked(String jokeText);

    void onReportClicked(int jokeId);

    void onUserNameClicked(String userName);

    void onRatingClicked();

    void onVotedAgain();

    void onVoteClicked(int jokeId, VoteType voteType);

    void onFavoriteClicked(String jokeId, String jokeText);
}
