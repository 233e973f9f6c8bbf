/*
 * Supplies a RecyclerView with one mixed list of jokes, ad views and private marker objects, where
 * the class of each element decides its row type, layout and view holder. Callers fill or reset
 * the list through setItems/replaceItems, clearItems and showNoResult. switchToLoading,
 * resetFooters and appendPadding add or remove the shared padding and loading markers at the end
 * of the list. Nearly every change is followed by a full notifyDataSetChanged. Row holders forward
 * taps to the JokesView set by setListener and ignore them while it is null. Favorite state comes
 * from the JokeStorage, and category text and colors come from the JokeCategoryRegistry.
 */
package sk.jalvovan.jokes.adapter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.zagum.switchicon.SwitchIconView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.network.JokeCategoryRegistry;
import sk.jalvovan.jokes.network.model.OnlineJoke;
import sk.jalvovan.jokes.network.model.VoteType;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.ui.AppUtils;
import sk.jalvovan.jokes.ui.listener.JokesView;

public class UserJokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each marker kind has one shared instance. The marker classes do not override equals, so
     * contains, indexOf and remove match them by identity.
     */
    private static final PaddingMarker paddingMarker = new PaddingMarker();
    private static final LoadingMarker loadingMarker = new LoadingMarker();
    private static final NoResultMarker noResultMarker = new NoResultMarker();

    private JokeStorage favoriteStore;
    private JokeCategoryRegistry categoryProvider;
    /**
     * Created once in the constructor and never reassigned. replaceItems copies the caller's
     * elements into this list and does not keep the caller's list object.
     */
    private List<Object> items;
    private Context context;
    private JokesView listener;

    public UserJokeAdapter(
            @NonNull Context context,
            @NonNull JokeStorage favoriteStore,
            @NonNull JokeCategoryRegistry categoryProvider
    ) {
        this.favoriteStore = favoriteStore;
        this.categoryProvider = categoryProvider;
        this.items = new ArrayList<>();
        this.context = context;

        new Handler();
        calculateItemCount(context, 120, 3);
    }


    private void showPadding() {
        items.add(paddingMarker);
        notifyDataSetChanged();
    }

    // Number of items that fit on one screen: rows of the given height times items per row
    private int calculateItemCount(Context context, Integer itemHeight, Integer itemsPerRow) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = windowManager.getDefaultDisplay().getHeight();
        // The +1 adds a row for what integer division drops. For example, if dpToPx(80) is 240 and
        // dpToPx(120) is 360 on a 1920 px display, then (1920 - 240) / 360 = 4, +1 = 5 rows, times
        // 3 = 15 items.
        int count = ((height - AppUtils.dpToPx(80)) / AppUtils.dpToPx(itemHeight)) + 1;
        return count * itemsPerRow;
    }

    private void hideLoading() {
        int loadingIndex = items.indexOf(loadingMarker);
        // remove(Object) drops only the first loading marker. No refresh happens when there is
        // none, and because showLoading adds without checking, a second marker would remain.
        if (items.contains(loadingMarker) && loadingIndex > -1) {
            items.remove(loadingMarker);
            notifyDataSetChanged();
        }
    }

    private void hidePadding() {
        int index = items.indexOf(paddingMarker);
        if (items.contains(paddingMarker) && index > -1) {
            items.remove(paddingMarker);
            notifyDataSetChanged();
        }
    }

    private void showLoading() {
        items.add(loadingMarker);
        notifyDataSetChanged();
    }

    public void setItems(List<Object> items) {
        // Always requests continued loading; the padding footer and loading removal happen inside
        // replaceItems.
        replaceItems(items, true);
    }


    public void replaceItems(@NonNull List<Object> newItems, boolean continueLoading) {

        // Clears and then copies, so the list ends up as newItems followed by the padding marker.
        // showPadding and hideLoading each trigger their own refresh, so one replace can notify up
        // to twice.
        items.clear();
        items.addAll(newItems);

        showPadding();
        hideLoading();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a type code that onCreateViewHolder and onBindViewHolder both switch on: AdView
        // 7, OnlineJoke 1, padding 2, loading 3, no-more-items 4, no-result-error 5 and no-result
        // 6. Any other element falls back to 2 and is shown as a padding row.
        Object item = items.get(position);

        if (item instanceof AdView) {
            return 7;
        } else if (item instanceof OnlineJoke) {
            return 1;
        } else if (item instanceof LoadingMarker) {
            return 3;
        } else if (item instanceof PaddingMarker) {
            return 2;
        } else if (item instanceof NoResultErrorMarker) {
            return 5;
        } else if (item instanceof NoResultMarker) {
            return 6;
        } else if (item instanceof NoMoreItemsMarker) {
            return 4;
        }

        return 2;
    }

    public void resetFooters() {
        // The loading marker is removed before padding is appended, so the padding row ends up
        // last, after the joke rows.
        hideLoading();
        showPadding();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own type, which onCreateViewHolder chose from this same code,
        // so each cast matches the holder class created for that type. Type 6 rows have no case
        // and bind nothing.
        switch (holder.getItemViewType()) {
            case 7:
                ((AdViewHolder) holder).setAd((AdView) items.get(position));

                break;
            case 1:
                OnlineJokeViewHolder onlineJokeViewHolder = (OnlineJokeViewHolder) holder;
                OnlineJoke joke = (OnlineJoke) items.get(position);
                // Stores the bound joke on the holder, because the click listeners are created
                // once in the constructor and read this field at tap time. A recycled holder
                // therefore acts on whichever joke it shows now.
                onlineJokeViewHolder.joke = joke;
                onlineJokeViewHolder.jokeText.setText(joke.getText());
                onlineJokeViewHolder.txtTime.setText(onlineJokeViewHolder.formatTime(joke.getTimestamp()));
                // A fresh pill-shaped background is built on each bind. A radius of 1000 exceeds
                // half of any ordinary row height, so the ends render as half circles. The fill
                // color is the theme's dividerColor at 70% alpha.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(1000F);
                TypedValue dividerTypedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.dividerColor, dividerTypedValue, true);
                drawable.setColor(AppUtils.withAlpha(dividerTypedValue.data, 0.7f));
                onlineJokeViewHolder.viewUsernameBg.setBackgroundDrawable(drawable);
                onlineJokeViewHolder.txtUsername.setText(joke.getUserName());
                // The joke's category must be present in the registry's categories, otherwise the
                // lookup here and the color lookup below fail during binding.
                onlineJokeViewHolder.txtCategory.setText(
                        categoryProvider.getCategories().get(joke.getCategory()).getStringRes()
                );
                onlineJokeViewHolder.txtCategory.setTextColor(context.getResources().getColor(
                        categoryProvider.getCategories().get(joke.getCategory()).getColorRes()
                ));
                onlineJokeViewHolder.jokeText.setTextSize(13.5f);
                // false hides the hover at once without animating, so a recycled row never shows a
                // hover left open for the previous joke.
                onlineJokeViewHolder.setHoverHidden(false);
                // These listeners are replaced on every bind. Both the menu tap and a long press
                // on the row fade in the hover, and the long press returns true to consume the
                // event.
                onlineJokeViewHolder.menu.setOnClickListener(v -> onlineJokeViewHolder.showHover());
                onlineJokeViewHolder.item.setOnLongClickListener(v -> {
                    onlineJokeViewHolder.showHover();
                    return true;
                });
                onlineJokeViewHolder.updateFavoriteIcon(joke.getId());
                // Rating is shown as the number followed by %, and the counts are turned into text
                // by concatenating them with an empty string.
                onlineJokeViewHolder.rating.setText(joke.getRating() + "%");
                onlineJokeViewHolder.likesNumber.setText(joke.getLikes() + "");
                onlineJokeViewHolder.dislikesNumber.setText(joke.getDislikes() + "");

                // Like and dislike icons are enabled only while the joke has not been voted. A
                // vote tap on a voted joke reaches onVotedAgain instead.
                onlineJokeViewHolder.iconLike.setIconEnabled(!joke.isVoted());
                onlineJokeViewHolder.iconDislike.setIconEnabled(!joke.isVoted());

                break;

            case 2:
                PaddingViewHolder paddingViewHolder = (PaddingViewHolder) holder;
                // Bottom padding is 48 dp when the device has a navigation bar and 0 otherwise,
                // recomputed on every bind. The loading case below applies the same rule.
                boolean hasNavBar = AppUtils.hasNavigationBar(context);
                paddingViewHolder.item.setPadding(0, 0, 0, hasNavBar ?
                        AppUtils.dpToPx(48) :
                        AppUtils.dpToPx(0)
                );
                break;
            case 3:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                boolean hasNavigationBar = AppUtils.hasNavigationBar(context);
                loadingViewHolder.item.setPadding(0, 0, 0, hasNavigationBar ?
                        AppUtils.dpToPx(48) :
                        AppUtils.dpToPx(0)
                );
                break;
            case 4:
                NoMoreItemsViewHolder noMoreItemsViewHolder = (NoMoreItemsViewHolder) holder;
                // Listeners are set on every bind and call the holder's methods, which in turn
                // check the adapter's current listener.
                noMoreItemsViewHolder.categoryButton.setOnClickListener(v -> noMoreItemsViewHolder.onCategoryClick());
                noMoreItemsViewHolder.addJokeButton.setOnClickListener(v -> noMoreItemsViewHolder.onAddJokeClick());
                break;
            case 5:
                NoResultErrorViewHolder noResutErrorViewHolder = (NoResultErrorViewHolder) holder;
                noResutErrorViewHolder.categoryButton.setOnClickListener(v -> noResutErrorViewHolder.onCategoryClick());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Joke, ad, rating, review and padding rows are inflated with a null parent, so their root
        // layout parameters from XML are not applied. Loading, no-result, no-result-error and
        // no-more-items rows pass the parent with attachToRoot false, so theirs are applied. An
        // unknown type gets a padding row.
        switch (viewType) {
            case 7:
                return new AdViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_ad, null)
                );

            case 8:
                return new RatingViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_rating, null)
                );

            case 9:
                return new ReviewViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_review, null)
                );

            case 1:
                return new OnlineJokeViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item, null)
                );

            case 3:
                return new LoadingViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item_tint, parent, false)
                );
            case 2:
                return new PaddingViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.padding_item, null)
                );

            case 6:
                return new NoResultViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.no_result_item, parent, false)
                );

            case 5:
                return new NoResultErrorViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_no_result_error, parent, false)
                );

            case 4:
                return new NoMoreItemsViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_no_more_items, parent, false)
                );

            default:
                return new PaddingViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.padding_item, null)
                );
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(JokesView listener) {
        this.listener = listener;
    }

    public void switchToLoading() {
        // Removes the first padding marker, then appends a loading marker, so the spinner takes
        // the footer's place. Each step refreshes the list.
        hidePadding();
        showLoading();
    }

    public void showNoResult() {
        // hideLoading refreshes once; the list is then reduced to the single no-result marker and
        // refreshed again.
        hideLoading();
        items.clear();
        items.add(noResultMarker);
        notifyDataSetChanged();
    }

    public void appendPadding() {
        // The padding marker is added after hideLoading's refresh and no notify follows, so the
        // new row appears only at the next refresh.
        hideLoading();
        items.add(paddingMarker);
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_container)
        LinearLayout adContainer;

        AdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A View can have only one parent, so the ad is first detached from wherever it was last
         * shown, such as a recycled holder, before being added to this container.
         */
        private void setAd(AdView ad) {
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }

            adContainer.removeAllViews();
            adContainer.addView(ad);
        }
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_yes)
        RelativeLayout btnYes;
        @BindView(R.id.btn_no)
        RelativeLayout btnNo;

        ReviewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Listeners are attached once per holder. A tap forwards the answer only when a
            // listener is set.
            btnYes.setOnClickListener(v -> answerReview(true));
            btnNo.setOnClickListener(v -> answerReview(false));
        }

        private void answerReview(boolean answer) {
            if (listener != null) {
                listener.onReviewAnswered(answer);
            }
        }
    }

    class RatingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rating_container)
        RelativeLayout ratingContainer;

        RatingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            ratingContainer.setOnClickListener(v -> onRatingClick());
        }

        private void onRatingClick() {
            if (listener != null) {
                listener.onRatingClicked();
            }
        }
    }

    class OnlineJokeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;
        @BindView(R.id.txt_item)
        TextView jokeText;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.view_username)
        LinearLayout viewUsername;
        @BindView(R.id.view_username_bg)
        LinearLayout viewUsernameBg;
        @BindView(R.id.txt_username)
        TextView txtUsername;
        @BindView(R.id.txt_category)
        TextView txtCategory;
        @BindView(R.id.hover)
        RelativeLayout hoverView;
        @BindView(R.id.menu)
        RelativeLayout menu;
        @BindView(R.id.ic_share)
        ImageView icShare;
        @BindView(R.id.ic_favorite)
        ImageView icFavorites;
        @BindView(R.id.blur)
        ImageView blur;
        @BindView(R.id.dislikes_layout)
        LinearLayout dislikesLayout;
        @BindView(R.id.dislikes_number)
        TextView dislikesNumber;
        @BindView(R.id.likes_layout)
        LinearLayout likesLayout;
        @BindView(R.id.likes_number)
        TextView likesNumber;
        @BindView(R.id.rating)
        TextView rating;
        @BindView(R.id.ic_like)
        SwitchIconView iconLike;
        @BindView(R.id.ic_dislike)
        SwitchIconView iconDislike;
        @BindView(R.id.ic_report)
        SwitchIconView iconReport;
        @BindView(R.id.report)
        RelativeLayout reportLayout;

        /**
         * Set in onBindViewHolder and read by the constructor's listeners only when a tap happens.
         * It is null until the first bind.
         */
        private OnlineJoke joke;

        OnlineJokeViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            hoverView.setOnClickListener(v -> setHoverHidden(true));
            icShare.setOnClickListener(v -> shareJoke());
            icFavorites.setOnClickListener(v -> toggleFavorite());
            likesLayout.setOnClickListener(v -> vote(VoteType.LIKE));
            dislikesLayout.setOnClickListener(v -> vote(VoteType.DISLIKE));
            viewUsername.setOnClickListener(v -> openProfile(joke));
            reportLayout.setOnClickListener(v -> reportJoke(joke));
        }

        private String formatTime(String date) {
            return AppUtils.formatDate(date);
        }

        private void toggleFavorite() {
            // The icon is refreshed right after the listener call, so it shows the new state only
            // if the listener has already updated favoriteStore by then.
            if (listener != null) {
                listener.onFavoriteClicked(String.valueOf(joke.getId()), joke.getText());
                updateFavoriteIcon(joke.getId());
            }
        }

        private void reportJoke(OnlineJoke joke) {
            if (listener != null) {
                listener.onReportClicked(joke.getId());
            }
        }

        private void shareJoke() {
            if (listener != null) {
                listener.onShareClicked(joke.getText());
            }
        }

        private void openProfile(OnlineJoke joke) {
            if (listener != null) {
                listener.onUserNameClicked(joke.getUserName());
            }
        }

        private void vote(VoteType voteType) {
            if (listener != null) {
                // Any vote on an already voted joke goes to onVotedAgain regardless of voteType.
                // Otherwise the joke id and the type go to onVoteClicked.
                if (joke.isVoted()) {
                    listener.onVotedAgain();
                } else {
                    listener.onVoteClicked(joke.getId(), voteType);
                }
            }
        }

        protected void updateFavoriteIcon(int id) {
            // Favorite ids are compared as strings. The filled or outline heart is tinted with the
            // theme's toolbarTextColor.
            if (favoriteStore.isFavourite(String.valueOf(id))) {
                icFavorites.setImageDrawable(
                        AppUtils.getTintedDrawable(context,
                                R.drawable.vector_favorite,
                                AppUtils.resolveAttributeData(context, R.attr.toolbarTextColor))
                );
            } else {
                icFavorites.setImageDrawable(
                        AppUtils.getTintedDrawable(context,
                                R.drawable.vector_favorite_outline,
                                AppUtils.resolveAttributeData(context, R.attr.toolbarTextColor))
                );
            }
        }

        public void setHoverHidden(boolean hidden) {
            // true fades the hover to transparent over 250 ms and sets it GONE only when the
            // animation ends. false sets it GONE immediately and leaves its alpha unchanged.
            if (hidden) {
                hoverView.animate().alpha(0).setDuration(250).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hoverView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } else {
                hoverView.setVisibility(View.GONE);
            }
        }

        public void showHover() {
            // Alpha is reset to 0 so the 500 ms fade-in always starts from transparent, even after
            // an instant hide.
            hoverView.setAlpha(0);
            hoverView.setVisibility(View.VISIBLE);
            // Clears the listener installed by setHoverHidden(true). Without this, the fade-in's
            // end would run that listener and set the hover GONE again.
            hoverView.animate().alpha(1).setDuration(500).setListener(null);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        RelativeLayout item;

        LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class PaddingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        LinearLayout item;

        PaddingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class NoMoreItemsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_button)
        LinearLayout categoryButton;
        @BindView(R.id.add_joke_button)
        LinearLayout addJokeButton;

        NoMoreItemsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onAddJokeClick() {
            if (listener != null) {
                listener.onAddJokeClicked();
            }
        }

        public void onCategoryClick() {
            if (listener != null) {
                listener.onCategoriesClicked();
            }
        }
    }

    class NoResultViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds a static message row with no bound views and no click handling.
         */
        public NoResultViewHolder(View view) {
            super(view);
        }
    }

    class NoResultErrorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_button)
        RelativeLayout categoryButton;

        NoResultErrorViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The no-result-error row offers only the categories action; the no-more-items row also
         * offers adding a joke.
         */
        public void onCategoryClick() {
            if (listener != null) {
                listener.onCategoriesClicked();
            }
        }
    }

    // Placeholder items that mark special rows in the list
    private static class PaddingMarker {
    }

    private static class LoadingMarker {
    }

    private static class NoResultMarker {
    }

    private static class NoResultErrorMarker {
    }

    private static class NoMoreItemsMarker {
    }
}
