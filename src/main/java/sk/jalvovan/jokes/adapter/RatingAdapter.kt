/*
 * Feeds a RecyclerView three kinds of rows: user ratings, a last-update timestamp and one trailing
 * padding row. setItems copies the caller's list and posts a full refresh. getItemViewType maps
 * each item's class to a view type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. A tap on a rating row passes that row's user name to the
 * StringListener given through setListener.
 */
package sk.jalvovan.jokes.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.RatingActivity
import sk.jalvovan.jokes.ui.AppUtils
import sk.jalvovan.jokes.ui.listener.StringListener

public class RatingAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mixes RatingData, RatingTimestamp and the padding item in display order, which is why it is
     * typed Any and read through casts.
     */
    private var items: ArrayList<Any> = ArrayList<Any>()
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * adapter.
     */
    private var handler: Handler = Handler()
    private val context = context
    private var listener: StringListener? = null

    /**
     * Stays -1 until set, and is compared with each rating's own position field rather than with
     * the adapter position.
     */
    private var selectedPosition: Int = -1

    companion object {
        private val VIEW_TYPE_RATING: Int = 0
        private val VIEW_TYPE_TIMESTAMP: Int = 1
        private val VIEW_TYPE_PADDING: Int = 2

        // Always appended as the last row of the list
        private val PADDING_ITEM: PaddingItem = PaddingItem()
    }

    /**
     * Replaces the whole list, keeping the caller's order and adding the one shared padding item
     * last, so three ratings give four rows. The refresh is posted, so it runs on the handler's
     * looper after this call returns.
     */
    public fun setItems(newItems: List<RatingActivity.RatingListItem>) {
        items.clear()
        items.addAll(newItems)
        items.add(PADDING_ITEM)
        handler.post {
            notifyDataSetChanged()
        }
    }

    public fun setListener(listener: StringListener) {
        this.listener = listener
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getItemCount(): Int = items.size

    /**
     * Chooses by class: for items [timestamp, rating, rating, padding] it returns 1, 0, 0, 2, and
     * any other class, including PaddingItem, counts as padding.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RatingActivity.RatingData -> VIEW_TYPE_RATING
            is RatingActivity.RatingTimestamp -> VIEW_TYPE_TIMESTAMP
            else -> VIEW_TYPE_PADDING
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_RATING -> {
                val item = items.get(position)
                val rating = (item as RatingActivity.RatingData).userRating
                val ratingHolder: RatingViewHolder = holder as RatingViewHolder
                ratingHolder.setRatingName(rating.userName)
                // Positions are shown one-based, so a rating with position 0 displays as 1.
                ratingHolder.textPosition.setText((rating.position + 1).toString())
                ratingHolder.textName.setText(rating.userName)
                ratingHolder.textPoints.setText(rating.points.toString())
                // Only rows whose position equals selectedPosition receive the tint here; any
                // other row gets the row layout's own background back, as a recycled holder may
                // still carry the tint.
                if (rating.position == selectedPosition) {
                    ratingHolder.item.setBackgroundColor(context.resources.getColor(R.color.tint))
                } else {
                    ratingHolder.item.setBackgroundColor(AppUtils.resolveAttributeData(context, R.attr.toolbarBackgroundColor))
                }
            }
            VIEW_TYPE_TIMESTAMP -> {
                val timestampHolder = holder as TimestampViewHolder
                val ratingTimestamp = items.get(position) as RatingActivity.RatingTimestamp
                timestampHolder.title.setText("${context.resources.getString(R.string.RatingScreenLastUpdate)} ${AppUtils.formatDate(ratingTimestamp.timestamp)}")
            }
            VIEW_TYPE_PADDING -> {
                val paddingHolder = holder as PaddingViewHolder
                var isLandscape = AppUtils.isLandscape(context)
                // Landscape gives the last row 48 dp of bottom padding, converted to pixels by
                // AppUtils.dpToPx, and portrait gives none. The padding is set again on every
                // bind, so a recycled holder never keeps the other orientation's padding.
                val padding: Int = if (isLandscape) AppUtils.dpToPx(48) else AppUtils.dpToPx(0)
                paddingHolder.item.setPadding(0, 0, 0, padding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RATING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rating_list_item, parent, false)
                RatingViewHolder(view)
            }
            VIEW_TYPE_TIMESTAMP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rating_list_timestamp, parent, false)
                TimestampViewHolder(view)
            }
            VIEW_TYPE_PADDING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.padding_item, parent, false)
                PaddingViewHolder(view)
            }
            else -> {
                // An unknown view type still gets a padding row.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.padding_item, parent, false)
                PaddingViewHolder(view)
            }
        }
    }

    /**
     * Carries no data; its class matches neither check in getItemViewType, so it lands in the
     * padding branch.
     */
    private class PaddingItem() : RatingActivity.RatingListItem() {
    }

    /**
     * Inner so its click handler can reach the adapter's listener. ButterKnife.bind must fill item
     * before the click listener is attached to it.
     */
    inner class RatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.item)
        lateinit var item: RelativeLayout

        @BindView(R.id.text_position)
        lateinit var textPosition: TextView

        @BindView(R.id.text_points)
        lateinit var textPoints: TextView

        @BindView(R.id.text_name)
        lateinit var textName: TextView

        /**
         * Set on every bind from the row's user name and read only when the row is tapped, so a
         * recycled holder reports the user it currently shows.
         */
        private var ratingName: String? = null

        init {
            ButterKnife.bind(this, view)
            item.setOnClickListener(View.OnClickListener {
                // If the name is null or no listener has been set, the tap does nothing.
                ratingName?.let {
                    listener?.onSelected(it)
                }
            })
        }

        public fun getRatingName(): String? {
            return ratingName
        }

        public fun setRatingName(name: String?) {
            this.ratingName = name
        }
    }

    inner class TimestampViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.title)
        lateinit var title: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    inner class PaddingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.item)
        lateinit var item: LinearLayout

        init {
            ButterKnife.bind(this, view)
        }
    }
}
