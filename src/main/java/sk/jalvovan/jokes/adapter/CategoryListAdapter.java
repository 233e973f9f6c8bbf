/*
 * Feeds a RecyclerView grid of joke categories: setItems takes a list mixing RandomCategory and
 * Category objects and appends three padding markers. Each entry maps to one of three view types,
 * which inflate either a category row or a padding row. Category rows bind title and icon
 * resources and slide in while an animation budget lasts. Tapping a row either opens the
 * random-jokes screen or passes the category id to the TextCallback. The budget is sized once in
 * the constructor from the screen height, so only about the first screenful of binds after each
 * setItems animates.
 */
package sk.jalvovan.jokes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.activity.JokesRandomActivity;
import sk.jalvovan.jokes.activity.JokesRandomActivityStarter;
import sk.jalvovan.jokes.data.Category;
import sk.jalvovan.jokes.data.RandomCategory;
import sk.jalvovan.jokes.ui.listener.TextCallback;
import sk.jalvovan.jokes.ui.AppUtils;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One shared instance stands for every padding entry; getItemViewType matches it by class, not
     * by identity.
     */
    private static final PaddingMarker PADDING_MARKER = new PaddingMarker();

    private Context context;
    private boolean animate;
    /**
     * Holds categories followed by padding markers; after setItems it is the caller's own list,
     * not a copy.
     */
    private List<Object> items = new ArrayList<>();
    private TextCallback listener;
    private Handler handler;
    private int initialItemCount;
    /**
     * Drops by one on each animated bind and is reset to initialItemCount by every setItems.
     */
    private int animationsLeft;

    public CategoryListAdapter(Context context) {
        this.context = context;
        this.handler = new Handler();
        // Rows are 120 dp tall, laid out three per row.
        this.initialItemCount = calculateItemCount(context, 120, 3);
    }

    // Number of items that fit on the screen at once
    private int calculateItemCount(Context context, Integer itemSizeDp, Integer spanCount) {
        // Rows = (screen height − 80 dp toolbar) / row height, plus one for a partly shown row,
        // times columns. For example, 1920 px height, a 240 px toolbar and 360 px rows give (1920
        // − 240) / 360 = 4, so 5 rows × 3 = 15 items.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int visibleHeight = display.getHeight();
        int itemSizePx = AppUtils.dpToPx(itemSizeDp);
        int heightToolbarPx = AppUtils.dpToPx(80);
        int visibleRows = (visibleHeight - heightToolbarPx) / itemSizePx + 1;
        return visibleRows * spanCount;
    }

    private void startItemAnimation(View view, int position) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        animation.setDuration(400);
        // Each row waits 30 ms per position, so position 10 starts 300 ms after position 0 and
        // rows cascade in order.
        animation.setStartOffset(position * 30);
        view.startAnimation(animation);
    }

    public void setItems(List<Object> items, boolean animate) {
        // The passed list is stored and the markers below are added to it, so the caller's list
        // changes and has to support add().
        this.items = items;
        this.animate = animate;

        // trailing padding rows
        this.items.add(PADDING_MARKER);
        this.items.add(PADDING_MARKER);
        this.items.add(PADDING_MARKER);

        // Re-arms the budget so the new list animates its first screenful again.
        animationsLeft = initialItemCount;

        // The change is announced at once, so no layout sees the new list unannounced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the random entry, 1 a plain category and 2 padding; any other object also gets
        // 2 and shows as a blank padding row.
        Object item = items.get(position);
        // RandomCategory is tested first, so it keeps type 0 even if it is also a Category.
        if (item instanceof RandomCategory) {
            return 0;
        }
        if (item instanceof Category) {
            return 1;
        }

        if (item instanceof PaddingMarker) {
            return 2;
        }

        return 2;
    }

    public void setListener(TextCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The casts below rely on onCreateViewHolder building a CategoryViewHolder for types 0 and
        // 1 and a PaddingViewHolder for type 2.
        switch (viewHolder.getItemViewType()) {
            case 0:
                CategoryViewHolder randomCategoryViewHolder = (CategoryViewHolder) viewHolder;
                RandomCategory randomCategory = (RandomCategory) items.get(position);
                randomCategoryViewHolder.category = randomCategory;
                randomCategoryViewHolder.title.setText(randomCategory.getTitleRes());
                randomCategoryViewHolder.icon.setImageResource(randomCategory.getIconRes());
                // The random tile opens the random-jokes screen directly and never calls the
                // listener.
                randomCategoryViewHolder.item.setOnClickListener(view -> JokesRandomActivityStarter.start(context, new JokesRandomActivity.NotificationState(false)));

                // The budget is spent per bind, not per position, so a row bound twice uses two;
                // once it reaches zero, rows bound while scrolling appear without animation.
                if (animate && animationsLeft > 0) {
                    startItemAnimation(randomCategoryViewHolder.item, position);
                    animationsLeft--;
                }
                break;

            case 1:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
                final Category category = (Category) items.get(position);
                // Stored on the holder because onItemClick reads it when the row is tapped.
                categoryViewHolder.category = category;
                categoryViewHolder.title.setText(category.getTitleRes());
                categoryViewHolder.icon.setImageResource(category.getIconRes());

                categoryViewHolder.item.setOnClickListener(view -> categoryViewHolder.onItemClick());

                if (animate && animationsLeft > 0) {
                    startItemAnimation(categoryViewHolder.item, position);
                    animationsLeft--;
                }
                break;

            case 2:
                PaddingViewHolder paddingViewHolder = (PaddingViewHolder) viewHolder;
                // Checked on every bind: the bottom padding is 48 dp when a navigation bar exists
                // and 0 otherwise.
                boolean hasNavBar = AppUtils.hasNavigationBar(context);
                paddingViewHolder.item.setPadding(
                        0, 0, 0, hasNavBar ? AppUtils.dpToPx(48) : AppUtils.dpToPx(0)); // bottom
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 0 and 1 share the category layout; any other type reaches case 2 through default
        // and gets a padding row.
        switch (viewType) {
            case 0:
            case 1:
                return new CategoryViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item,
                                null));
            default:

            case 2:
                return new PaddingViewHolder(
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.padding_item,
                                null));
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

    /**
     * Serves both category kinds; category is set on every bind and read back on a tap.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.item)
        RelativeLayout item;

        private Category category;

        CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Does nothing without a listener; otherwise it sends the category id as a String built by
         * concatenation.
         */
        private void onItemClick() {
            if (listener != null) {
                listener.onText("" + category.getCategoryId());
            }
        }
    }

    /**
     * Empty type used only as a sentinel entry in items.
     */
    private static class PaddingMarker {

    }
}
