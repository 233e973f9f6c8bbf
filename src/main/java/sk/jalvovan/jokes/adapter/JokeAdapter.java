/*
 * Backs a RecyclerView whose single items list mixes OnlineJoke rows, AdView rows and shared
 * marker objects for the no-result, no-result-error and end-of-list states. getItemViewType maps
 * each element's class to a type number. onCreateViewHolder inflates the matching layout and
 * holder for that number, and onBindViewHolder fills or wires the holder by the same number. The
 * inner holders share the adapter's context, favoritesStore and listener, and forward clicks only
 * while a listener is set. Callers change the list through addItems, addNoMoreItems, clearItems,
 * showNoResult and showNoResultError, and each of these sends its own change notification.
 */
package sk.jalvovan.jokes.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.ui.AppUtils;
import sk.jalvovan.jokes.ui.listener.JokesView;

/**
 * Adapter For lists
 */

public class JokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only a marker's class matters to getItemViewType, so one static instance per state is
     * enough. The same object is reused each time the state is shown.
     */
    private static final NoResultErrorMarker NO_RESULT_ERROR_ITEM = new NoResultErrorMarker();
    private static final NoResultMarker NO_RESULT_ITEM = new NoResultMarker();
    private static final NoMoreItemsMarker NO_MORE_ITEMS_ITEM = new NoMoreItemsMarker();

    private Context context;

    /**
     * Each element should be an AdView, an OnlineJoke or a marker. Any other object falls through
     * to type 8 and is shown as the review row.
     */
    private List<Object> items;

    private JokeCategoryRegistry categoryRepository;

    /**
     * updateFavoriteIcon queries this store, keyed by the joke id as a string.
     */
    private JokeStorage favoritesStore;
    /**
     * Null until setListener runs. Every holder click handler checks it and does nothing while it
     * is null.
     */
    private JokesView listener;

    /**
     * Starts with an empty list, so no notification is needed until items arrive.
     */
    public JokeAdapter(
            Context context,
            JokeStorage favoritesStore,
            JokeCategoryRegistry categoryRepository) {
        this.favoritesStore = favoritesStore;
        this.categoryRepository = categoryRepository;
        items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Appends every element of postItems and announces the inserted range.
     */
    public void addItems(List<Object> postItems) {
        items.addAll(postItems);
        // The start index is the old size. For example, with 10 items and 5 new ones, the size
        // becomes 15 and the announced range starts at 10 with count 5. An empty postItems
        // announces a zero-count insertion.
        notifyItemRangeInserted(items.size() - postItems.size(), postItems.size());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Type numbers are 1 for a joke, 2 for loading, 3 for no more items, 4 for the no-result
     * error, 5 for no result, 6 for an ad and 8 for anything else. onCreateViewHolder and
     * onBindViewHolder switch on these same numbers, so a new row type has to be added in all
     * three methods.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof AdView)
            return 6;
        if (item instanceof OnlineJoke)
            return 1;
        if (item instanceof LoadingMarker)
            return 2;
        if (item instanceof NoResultErrorMarker)
            return 4;
        if (item instanceof NoResultMarker)
            return 5;
        if (item instanceof NoMoreItemsMarker)
            return 3;
        return 8;
    }

    /**
     * Drops every row, markers included, and redraws the whole list.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(JokesView listener) {
        this.listener = listener;
    }

    /**
     * Appends the end-of-list row after whatever is already present. Calling this twice adds the
     * same marker twice and shows two identical rows.
     */
    public void addNoMoreItems() {
        items.add(NO_MORE_ITEMS_ITEM);
        notifyItemInserted(items.size() - 1);
    }


    /**
     * Replaces the whole list with the single error row, so any jokes, ads or markers already
     * shown disappear. A full refresh is sent because the removed range is not tracked.
     */
    public void showNoResultError() {
        items.clear();
        items.add(NO_RESULT_ERROR_ITEM);
        notifyDataSetChanged();
    }

    /**
     * Works like showNoResultError but adds the plain no-result row, type 5, which
     * onBindViewHolder leaves exactly as inflated.
     */
    public void showNoResult() {
        items.clear();
        items.add(NO_RESULT_ITEM);
        notifyDataSetChanged();
    }

    /**
     * Switches on the holder's view type rather than checking the item again. Types 5 and 8 need
     * no binding and pass through the switch untouched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                OnlineJokeViewHolder viewHolder = (OnlineJokeViewHolder) holder;
                OnlineJoke joke = (OnlineJoke) items.get(position);
                // The click lambdas, installed once in the holder's constructor, read this field
                // when clicked. Storing the joke here keeps them acting on the joke currently
                // shown after the holder is recycled.
                viewHolder.joke = joke;
                //send item data to holder
                viewHolder.jokeText.setText(joke.getText());
                viewHolder.txtTime.setText(viewHolder.formatDate(joke.getTimestamp()));
                // Builds a new pill-shaped background on each bind. The very large corner radius
                // rounds the ends, and the colour is the theme's dividerColor at 70 percent alpha.
                GradientDrawable bgShape = new GradientDrawable();
                bgShape.setCornerRadius(1000F);
                TypedValue bgColor = new TypedValue();
                // With resolveRefs set to true, references are followed, so bgColor.data holds the
                // final colour value.
                context.getTheme().resolveAttribute(R.attr.dividerColor, bgColor, true);
                bgShape.setColor(AppUtils.withAlpha(bgColor.data, 0.7f));
                viewHolder.viewUsernameBg.setBackgroundDrawable(bgShape);
                viewHolder.txtUsername.setText(joke.getUserName());
                // The joke's category value looks up an entry in
                // categoryRepository.getCategories() for both the label and its colour, so that
                // category must be present there.
                viewHolder.txtCategory.setText(categoryRepository.getCategories().get(joke.getCategory()).getStringRes());
                viewHolder.txtCategory.setTextColor(context.getResources().getColor(categoryRepository.getCategories().get(joke.getCategory()).getColorRes()));
                // setTextSize(float) uses scaled pixels, and the size is set again on every bind.
                viewHolder.jokeText.setTextSize(13.5F);
                // The icon shows the favourites store as it is at bind time.
                viewHolder.updateFavoriteIcon(joke.getId());
                // Shows the rating as a percentage, so 85 becomes "85%".
                viewHolder.rating.setText(joke.getRating() + "%");
                break;
            // The loading row gets 48 dp of bottom padding when AppUtils reports a navigation bar,
            // and none otherwise.
            case 2:
                ((LoadingViewHolder) holder).item.setPadding(
                        0, 0, 0, AppUtils.hasNavigationBar(context) ? AppUtils.dpToPx(48) : AppUtils.dpToPx(0)
                );
                break;
            // Listeners are set on every bind and replace the previous ones. They call the
            // holder's own methods, which forward to the adapter's listener.
            case 3:
                NoMoreItemsViewHolder noMoreItemsViewHolder = (NoMoreItemsViewHolder) holder;

                noMoreItemsViewHolder.categoryButton.setOnClickListener(v -> noMoreItemsViewHolder.onCategoryClicked());
                noMoreItemsViewHolder.addJokeButton.setOnClickListener(v -> noMoreItemsViewHolder.onAddJokeClicked());
                break;
            case 4:
                NoResultErrorViewHolder noResultErrorViewHolder = (NoResultErrorViewHolder) holder;

                noResultErrorViewHolder.categoryButton.setOnClickListener(v -> noResultErrorViewHolder.onCategoryClicked());
                break;
            // The same AdView object can come back to a different holder, and attachAd handles
            // detaching it from its old parent.
            case 6:
                ((AdViewHolder) holder).attachAd((AdView) items.get(position));
                break;
        }
    }

    /**
     * Types 1, 6 and 8 inflate without a parent, so their layouts' root layout attributes are not
     * applied. The other types inflate against parent without attaching, as RecyclerView expects.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_stack_item, null);
                vh = new OnlineJokeViewHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item_tint, parent, false);
                vh = new LoadingViewHolder(v);
                break;
            case 8:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_review, null);
                vh = new ReviewViewHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_no_more_items, parent, false);
                vh = new NoMoreItemsViewHolder(v);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_no_result_error, parent, false);
                vh = new NoResultErrorViewHolder(v);
                break;
            case 6:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_ad, null);
                vh = new AdViewHolder(v);
                break;
            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_result_item, parent, false);
                vh = new NoResultViewHolder(v);
                break;
            // Any other number gets the review row. This includes 8, getItemViewType's fallback,
            // which is also handled explicitly above.
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_list_item_review, null);
                vh = new ReviewViewHolder(v);
                break;
        }

        return vh;
    }

    /**
     * The marker classes carry no data, and getItemViewType tells them apart by class alone.
     * LoadingMarker maps to type 2.
     */
    private static class LoadingMarker {
    }

    private static class NoResultErrorMarker {
    }

    private static class NoResultMarker {
    }

    private static class NoMoreItemsMarker {

    }

    /**
     * Holds one joke row's views. ButterKnife.bind fills the fields in the constructor, and
     * onBindViewHolder replaces joke on each bind.
     */
    class OnlineJokeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        RelativeLayout item;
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
        @BindView(R.id.share)
        RelativeLayout shareButton;
        @BindView(R.id.favorite)
        RelativeLayout favoriteButton;
        @BindView(R.id.ic_favorite)
        ImageView icFavorites;
        @BindView(R.id.rating)
        TextView rating;
        @BindView(R.id.ic_report)
        SwitchIconView iconReport;
        @BindView(R.id.report)
        RelativeLayout reportLayout;

        /**
         * Null until onBindViewHolder first runs for this holder.
         */
        private OnlineJoke joke;

        private String formatDate(String timestamp) {
            return AppUtils.formatDate(timestamp);
        }

        OnlineJokeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // These listeners are created once per holder and read this.joke at click time, so
            // they follow whatever row is currently bound.
            shareButton.setOnClickListener(view1 -> this.onShareClicked());
            favoriteButton.setOnClickListener(view1 -> this.onFavoriteClicked());
            viewUsername.setOnClickListener(view1 -> this.onUsernameClicked(this.joke));
            reportLayout.setOnClickListener(view1 -> this.onReportClicked(this.joke));
        }

        /**
         * Tells the listener and then refreshes the icon from the favourites store.
         */
        private void onFavoriteClicked() {
            if (listener != null) {
                listener.onFavoriteClicked(String.valueOf(joke.getId()), joke.getText());
                // Reads the store after the listener returns, so a change the listener made
                // synchronously shows at once.
                updateFavoriteIcon(joke.getId());
            }
        }

        private void onReportClicked(OnlineJoke joke) {
            if (listener != null)
                listener.onReportClicked(joke.getId());
        }

        private void onShareClicked() {
            if (listener != null)
                listener.onShareClicked(joke.getText());
        }

        private void onUsernameClicked(OnlineJoke joke) {
            if (listener != null)
                listener.onUserNameClicked(joke.getUserName());
        }

        /**
         * Both branches tint with the theme's toolbarTextColor and differ only in the drawable.
         * The filled heart is used when String.valueOf(id) is in favoritesStore, matching the key
         * onFavoriteClicked sends.
         */
        protected void updateFavoriteIcon(int id) {
            if (favoritesStore.isFavourite(String.valueOf(id))) {

                icFavorites.setImageDrawable(
                        AppUtils.getTintedDrawable(
                                context, R.drawable.vector_favorite,
                                AppUtils.resolveAttributeData(JokeAdapter.this.context, R.attr.toolbarTextColor)
                        )
                );
            } else {
                icFavorites.setImageDrawable(
                        AppUtils.getTintedDrawable(
                                context, R.drawable.vector_favorite_outline,
                                AppUtils.resolveAttributeData(JokeAdapter.this.context, R.attr.toolbarTextColor)
                        )
                );
            }
        }
    }

    class RatingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rating_container)
        RelativeLayout ratingContainer;

        protected RatingViewHolder() {
            super(null);
        }
    }

    /**
     * Created for type 8, which covers any item whose class getItemViewType does not recognise. It
     * forwards a yes or no answer to the listener.
     */
    class ReviewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_yes)
        RelativeLayout btnYes;
        @BindView(R.id.btn_no)
        RelativeLayout btnNo;

        /**
         * The click listeners are set once here, since onBindViewHolder does nothing for type 8.
         */
        ReviewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            btnYes.setOnClickListener(view1 -> this.onReviewAnswered(true));
            btnNo.setOnClickListener(view1 -> this.onReviewAnswered(false));
        }

        /**
         * Both answers go through onReviewAnswered, yes as true and no as false.
         */
        private void onReviewAnswered(boolean liked) {
            if (listener != null)
                listener.onReviewAnswered(liked);
        }
    }

    /**
     * Has no bound views or listeners because the row is static, which is why onBindViewHolder has
     * no case 5.
     */
    class NoResultViewHolder extends RecyclerView.ViewHolder {

        public NoResultViewHolder(View view) {
            super(view);
        }
    }

    /**
     * item is the root of the loading row, and onBindViewHolder adjusts its bottom padding.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        RelativeLayout item;

        LoadingViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The constructor only binds views. onBindViewHolder attaches the button handlers again on
     * every bind.
     */
    class NoMoreItemsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_button)
        LinearLayout categoryButton;
        @BindView(R.id.add_joke_button)
        LinearLayout addJokeButton;

        NoMoreItemsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void onAddJokeClicked() {
            if (listener != null)
                listener.onAddJokeClicked();
        }

        public void onCategoryClicked() {
            if (listener != null)
                listener.onCategoriesClicked();
        }
    }

    /**
     * Like NoMoreItemsViewHolder, its button handler is attached in onBindViewHolder rather than
     * here.
     */
    class NoResultErrorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_button)
        RelativeLayout categoryButton;

        NoResultErrorViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void onCategoryClicked() {
            if (listener != null)
                listener.onCategoriesClicked();
        }
    }

    /**
     * After attachAd, the container holds exactly one view, the current AdView.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ad_container)
        LinearLayout adContainer;

        AdViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * addView throws if the view already has a parent, so the ad is first removed from any
         * previous container, such as another recycled holder. removeAllViews then clears this
         * container's earlier ad before the new one is added.
         */
        private void attachAd(AdView ad) {
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            adContainer.removeAllViews();
            adContainer.addView(ad);
        }
    }
}
