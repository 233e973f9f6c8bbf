/*
 * Shows a horizontal strip of selectable images, flags or avatars, and remembers one selected
 * position. setItems copies the given entries into the adapter's own list. Each bind sets the
 * image from the entry and paints the selected position with the highlight color and every other
 * row white. A tap stores the position and hands the entry's identifier to the StringConsumer if
 * one is set. It then redraws the whole list so the old highlight clears.
 */
package sk.jalvovan.jokes.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.ui.listener.StringConsumer;

public final class HorizontalSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both types use HorizontalViewHolder and differ only in the layout they inflate.
     */
    private static final int TYPE_FLAG = 0;
    private static final int TYPE_AVATAR = 1;
    private final Context context;
    private ArrayList<FlagBase> items;
    private StringConsumer listener;
    /**
     * -1 means nothing is selected, since no adapter position equals it.
     */
    private int selectedPosition;

    public HorizontalSelectionAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
        this.selectedPosition = -1;
    }

    /**
     * Copies the entries rather than keeping the passed list, so later changes to data don't reach
     * the adapter.
     */
    public final void setItems(List<? extends FlagBase> data) {
        this.items.clear();
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    public final StringConsumer getListener() {
        return this.listener;
    }

    public final void setListener(StringConsumer listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value; rows already drawn keep their old background until the list is
     * rebound.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Entries that are neither a flag nor an avatar fall back to the flag type.
     */
    public int getItemViewType(int position) {
        FlagBase flagBase = this.items.get(position);
        if (flagBase instanceof HorizontalFlag) {
            return TYPE_FLAG;
        } else if (flagBase instanceof HorizontalAvatarItem) {
            return TYPE_AVATAR;
        } else {
            return TYPE_FLAG;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        switch (viewHolder.getItemViewType()) {
            case TYPE_FLAG:
            case TYPE_AVATAR:
                final FlagBase flagBase = this.items.get(position);
                final HorizontalViewHolder holder = (HorizontalViewHolder) viewHolder;
                // Stored so onItemClicked can report this entry's identifier.
                holder.setData(flagBase);
                holder.getImage().setImageDrawable(ContextCompat.getDrawable(this.context, flagBase.getImageRes()));
                // Compared against the bind-time position, so after a full refresh exactly one row
                // is highlighted, or none when the value is −1.
                if (position == this.selectedPosition) {
                    holder.getItem().setBackgroundColor(this.context.getResources().getColor(R.color.avatarClick));
                } else {
                    holder.getItem().setBackgroundColor(this.context.getResources().getColor(R.color.white));
                }

                // The captured position comes from bind time; it stays current because every tap
                // calls notifyDataSetChanged, which rebinds all rows.
                holder.getItem().setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        HorizontalSelectionAdapter.this.setSelectedPosition(position);
                        holder.onItemClicked();
                        // A full refresh is needed because the previously highlighted row must
                        // also turn white.
                        HorizontalSelectionAdapter.this.notifyDataSetChanged();
                    }
                });
            default:
        }

    }

    /**
     * Unknown types fall back to the flag layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FLAG) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flag_item, null);
            return new HorizontalViewHolder(view);
        } else if (viewType == TYPE_AVATAR) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.avatar_item, null);
            return new HorizontalViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flag_item, null);
            return new HorizontalViewHolder(view);
        }
    }

    public final class HorizontalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item)
        public RelativeLayout item;
        @BindView(R.id.ic_image)
        public ImageView image;
        private FlagBase data;

        public HorizontalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Reports nothing before setData has run or when no listener is set.
         */
        public final void onItemClicked() {
            if (this.data != null) {
                StringConsumer listener = HorizontalSelectionAdapter.this.getListener();
                if (listener != null) {
                    listener.onSubmitted(this.data.getIdentifier());
                }
            }

        }

        public final ImageView getImage() {
            return this.image;
        }

        public final RelativeLayout getItem() {
            return this.item;
        }

        public final void setData(FlagBase data) {
            this.data = data;
        }
    }
}
