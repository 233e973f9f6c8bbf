/*
 * Drives a list of favorite jokes built from Joke and TextItem entries plus sentinel markers for a
 * trailing padding row, a loading row and a no-results row. setItems takes the caller's list and
 * appends one padding marker. showLoading empties the list and leaves only the loading marker,
 * while addLoading and addNoResult append to whatever is present. Each joke row shows its text and
 * a favorite icon whose state is read from JokeStorage on every bind. Taps on the icon or the row
 * are reported through the ResultCallback, and rows slide in while a screen-sized animation budget
 * lasts.
 */
package sk.jalvovan.jokes.adapter;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.zagum.switchicon.SwitchIconView;

import java.util.ArrayList;
import java.util.List;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.data.BaseModel;
import sk.jalvovan.jokes.data.Joke;
import sk.jalvovan.jokes.data.TextItem;
import sk.jalvovan.jokes.settings.JokeStorage;
import sk.jalvovan.jokes.ui.listener.ResultCallback;
import sk.jalvovan.jokes.ui.AppUtils;

public class FavoriteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The markers are shared singletons told apart by class; extending BaseModel lets them sit in
     * the same list as jokes.
     */
    private static final PaddingMarker PADDING_MARKER = new PaddingMarker();
    private static final LoadingMarker LOADING_MARKER = new LoadingMarker();
    private static final NoResultMarker NO_RESULT_MARKER = new NoResultMarker();

    private Context context;
    private boolean animate;
    /**
     * After setItems this is the caller's list; clear swaps in a new empty list instead of
     * emptying that one.
     */
    private List<BaseModel> items = new ArrayList<>();
    private ResultCallback listener;
    /**
     * Drops on each animated bind and is reset by setItems.
     */
    private int animationsLeft;
    private int initialItemCount;
    /**
     * Consulted on every joke bind to set the icon on or off.
     */
    private JokeStorage favorites;

    public FavoriteListAdapter(Context context, JokeStorage favorites) {

        this.context = context;
        this.favorites = favorites;
        // Rows are 64 dp tall, in a single column.
        this.initialItemCount = calculateItemCount(context, 64, 1);
    }

    // Number of items that fit on the screen at once
    private int calculateItemCount(Context context, Integer itemSizeDp, Integer spanCount) {

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int visibleHeight = display.getHeight();
        int itemSizePx = AppUtils.dpToPx(itemSizeDp);
        int heightToolbarPx = AppUtils.dpToPx(80);
        // For example, 1920 px height, a 240 px toolbar and 192 px rows give (1920 − 240) / 192 =
        // 8, plus one, so 9 rows animate.
        int visibleRows = (visibleHeight - heightToolbarPx) / itemSizePx + 1;
        return visibleRows * spanCount;
    }

    private void startItemAnimation(View view, int position) {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        animation.setDuration(400);
        // The start offset grows by 30 ms per position, for example 90 ms for position 3.
        animation.setStartOffset(position * 30);
        view.startAnimation(animation);
    }

    public void setItems(List<BaseModel> items, boolean animate) {

        // Appends to the passed list directly, so it has to support add() and ends with the
        // padding marker.
        this.items = items;
        this.animate = animate;

        this.items.add(PADDING_MARKER);
        animationsLeft = initialItemCount;

        notifyDataSetChanged();
    }

    public void clearItems() {

        clear();
    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 0 is a Joke, 1 a TextItem, 2 loading, 3 padding and 4 no result; unknown objects
        // fall back to padding.
        Object item = items.get(position);
        if (item instanceof Joke) {
            return 0;
        }
        if (item instanceof TextItem) {
            return 1;
        }
        if (item instanceof PaddingMarker) {
            return 3;
        }
        if (item instanceof LoadingMarker) {
            return 2;
        }
        if (item instanceof NoResultMarker) {
            return 4;
        }
        return 3;
    }

    public void clear() {

        // A fresh list replaces the old one, so a list handed to setItems earlier keeps its
        // contents.
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setListener(ResultCallback listener) {

        this.listener = listener;
    }

    public void addLoading() {

        // Appends after any current rows, including a padding marker; showLoading clears first so
        // the spinner is the only row.
        items.add(LOADING_MARKER);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Loading (2) and no-result (4) rows have no case here, so they keep their layouts as
        // inflated and never animate.
        switch (viewHolder.getItemViewType()) {
            case 0:
                final JokeViewHolder jokeViewHolder = (JokeViewHolder) viewHolder;
                final Joke joke = (Joke) items.get(position);
                jokeViewHolder.title.setText(joke.getText());
                // Favorite state is read fresh on each bind, so a recycled holder never shows the
                // previous joke's icon state.
                jokeViewHolder.setFavorite(joke.getId());

                // The lambdas capture this bind's joke, so clicks report the joke currently shown;
                // each rebind replaces them.
                jokeViewHolder.iconFavorite.setOnClickListener(view -> {
                    jokeViewHolder.onFavoriteClick(joke.getId());
                });
                jokeViewHolder.item.setOnClickListener(view -> {
                    jokeViewHolder.onItemClick(joke.getId(), joke.getText());
                });

                if (animate && animationsLeft > 0) {
                    startItemAnimation(jokeViewHolder.item, position);
                    animationsLeft--;
                }
                break;

            case 1:
                // TextItem rows reuse the joke holder with the same favorite and click wiring,
                // keyed by the item's id.
                final JokeViewHolder textViewHolder = (JokeViewHolder) viewHolder;
                final TextItem textItem = (TextItem) items.get(position);
                textViewHolder.title.setText(textItem.getText());
                textViewHolder.setFavorite(textItem.getId());

                textViewHolder.iconFavorite.setOnClickListener(view -> {
                    textViewHolder.onFavoriteClick(textItem.getId());
                });
                textViewHolder.item.setOnClickListener(view -> {
                    textViewHolder.onItemClick(textItem.getId(), textItem.getText());
                });

                if (animate && animationsLeft > 0) {
                    startItemAnimation(textViewHolder.item, position);
                    animationsLeft--;
                }
                break;


            case 3:
                PaddingViewHolder paddingViewHolder = (PaddingViewHolder) viewHolder;
                boolean hasNavBar = AppUtils.hasNavigationBar(context);
                // Bottom padding is 48 dp with a navigation bar and 0 without one, recomputed on
                // every bind.
                paddingViewHolder.item.setPadding(
                        0, 0, 0, hasNavBar ? AppUtils.dpToPx(48) : AppUtils.dpToPx(0)); // bottom
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Joke and text entries share the favorite_item layout and holder.
        switch (viewType) {
            case 0:
            case 1:
                return new JokeViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favorite_item,
                                null));
            case 3:
                return new PaddingViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.padding_item,
                                null));
            // Inflated against the parent without attaching, so the root's layout attributes
            // resolve; the no-result row reuses LoadingViewHolder, so its layout also needs a
            // RelativeLayout with id item.
            case 2:
                return new LoadingViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.loading_item_tint, viewGroup, false));
            case 4:
                return new LoadingViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.no_result_item, viewGroup, false));
            default:
                return new LoadingViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.loading_item_tint, null));
        }
    }

    public void showLoading() {

        // clear drops every row, including padding, and then the loading marker becomes the only
        // entry.
        clear();
        addLoading();
    }

    public void addNoResult() {

        // Added after whatever rows are present, for example after the loading marker left by
        // showLoading.
        items.add(NO_RESULT_MARKER);
        notifyDataSetChanged();
    }

    class PaddingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        LinearLayout item;

        PaddingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class JokeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.ic_favorite)
        SwitchIconView iconFavorite;
        @BindView(R.id.description)
        TextView description;

        @BindView(R.id.item)
        RelativeLayout item;

        JokeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the switch without toggling it, straight from storage, for the given id.
         */
        private void setFavorite(String jokeId) {
            this.iconFavorite.setIconEnabled(favorites.isFavourite(jokeId));
        }

        /**
         * Without a listener a tap does nothing. Otherwise the icon flips locally before the id is
         * reported, and the next bind re-reads storage for the real state.
         */
        private void onFavoriteClick(String id) {
            if (listener != null) {
                iconFavorite.switchState();
                listener.onValue(id);
            }
        }

        /**
         * Reports the row's id and text only when a listener is set.
         */
        private void onItemClick(String id, String text) {
            if (listener != null) {
                listener.onValues(id, text);
            }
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

    /**
     * The three marker classes are empty sentinels distinguished only by type.
     */
    private static class NoResultMarker extends BaseModel {

    }

    private static class LoadingMarker extends BaseModel {
    }

    private static class PaddingMarker extends BaseModel {
    }
}
