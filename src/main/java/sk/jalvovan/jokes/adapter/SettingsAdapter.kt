/*
 * Drives a RecyclerView settings screen from a list of settings items, mapping each item's class
 * to one of five view types. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Option rows read and flip boolean flags in the
 * shared JokeSettings, then run the item's action. The download row is shown only while enabled
 * jokes are still pending download. A trailing spacer row gets bottom padding when ads are shown.
 */
package sk.jalvovan.jokes.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.SetUpActivity
import sk.jalvovan.jokes.activity.SettingsActivity
import sk.jalvovan.jokes.settings.JokeSettings
import sk.jalvovan.jokes.ui.AppUtils

class SettingsAdapter(private val context: Context, private val appSettings: JokeSettings) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * A single shared instance is appended by setItems. It matches none of the known item
         * classes, so it is rendered as the padding row.
         */
        private val SPACER = SpacerItem()

        private val VIEW_TYPE_HEADER = 0
        private val VIEW_TYPE_OPTION = 1
        private val VIEW_TYPE_PADDING = 2
        private val VIEW_TYPE_SETUP = 3
        private val VIEW_TYPE_BUTTON = 4
    }

    /**
     * The caller's list is held directly, not copied, so the spacer added in setItems also lands
     * in that caller-owned list.
     */
    private var items: ArrayList<SettingsActivity.SettingsItem> = ArrayList()

    fun setItems(items: ArrayList<SettingsActivity.SettingsItem>) {
        this.items = items
        this.items.add(SPACER)
        notifyDataSetChanged()
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must be called from a thread that
     * has one, normally the main thread. The rebind happens 200 ms later.
     */
    fun refreshDelayed() {
        Handler().postDelayed({ notifyDataSetChanged() }, 200)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Types are chosen by runtime class in this order. Anything unmatched, including SPACER, falls
     * through to VIEW_TYPE_PADDING.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is SetUpActivity.SetupDesc) {
            VIEW_TYPE_SETUP
        } else
            if (item is SettingsActivity.SettingsHeader) {
                VIEW_TYPE_HEADER
            } else
                if (item is SettingsActivity.SettingsOption) {
                    VIEW_TYPE_OPTION
                } else
                    if (item is SettingsActivity.SettingsDownloadButton) {
                        VIEW_TYPE_BUTTON
                    } else
                        VIEW_TYPE_PADDING
    }

    /**
     * Each branch casts the item and holder to the pair that getItemViewType and
     * onCreateViewHolder produced for this type. A mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == VIEW_TYPE_SETUP) {
            val item = items[position] as SetUpActivity.SetupDesc
            val headerHolder = holder as SettingsHeaderViewHolder
            headerHolder.title.setText(item.nameResId)
        } else if (viewType == VIEW_TYPE_HEADER) {
            val item = items[position] as SettingsActivity.SettingsHeader
            val headerHolder = holder as SettingsHeaderViewHolder
            headerHolder.title.setText(item.nameResId)
        } else if (viewType == VIEW_TYPE_OPTION) {
            val item = items[position] as SettingsActivity.SettingsOption
            val optionHolder = holder as SettingsOptionViewHolder
            optionHolder.title.setText(item.nameResId)
            optionHolder.description.setText(item.descriptionResId)
            // detach the listener so that restoring the state does not toggle the setting
            optionHolder.switchButton.setOnCheckedChangeListener(NoOpCheckedListener)
            optionHolder.switchButton.isChecked = appSettings.isSettingEnabled(item.key)
            // The new value is the negation of the stored flag, not the isChecked argument. Each
            // change event therefore toggles the stored setting once.
            optionHolder.switchButton.setOnCheckedChangeListener { _, _ ->
                appSettings.setFlag(item.key,
                        !appSettings.isSettingEnabled(item.key))
                // The item's action runs only after the flag is stored, so it sees the updated
                // value.
                item.action()
            }
        } else if (viewType == VIEW_TYPE_BUTTON) {
            val item = items[position] as SettingsActivity.SettingsDownloadButton
            val buttonHolder = holder as SettingsButtonViewHolder
            // Recycled button holders are reset to either VISIBLE or GONE on every bind, so a
            // hidden row does not stay hidden after downloads change.
            if (!appSettings.areAllEnabledJokesDownloaded()) {
                buttonHolder.item.visibility = View.VISIBLE
                buttonHolder.item.setOnClickListener(DownloadClickListener(item))
                buttonHolder.title.setText(item.nameResId)
                // The pending size replaces the string's format placeholder. For example,
                // pendingDownloadSize 12 fills a %s placeholder with "12".
                buttonHolder.description.text = String.format(context.getString(item.descriptionResId),
                        appSettings.pendingDownloadSize.toString())
            } else {
                buttonHolder.item.visibility = View.GONE
            }

        } else if (viewType == VIEW_TYPE_PADDING) {
            val paddingHolder = holder as PaddingViewHolder
            val showAd = AppUtils.shouldShowAds(context)
            // The bottom padding is 48 dp converted to pixels when shouldShowAds is true,
            // otherwise 0. It is reapplied on each bind, so it follows the current ad state.
            paddingHolder.item.setPadding(0, 0, 0, if (showAd) AppUtils.dpToPx(48) else AppUtils.dpToPx(0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_SETUP -> {
                // No parent is passed, so the inflated root is returned unattached and
                // RecyclerView attaches it itself.
                val root = LayoutInflater.from(parent.context).inflate(R.layout.settings_header_info, null)
                return SettingsHeaderViewHolder(root)
            }
            VIEW_TYPE_HEADER -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.settings_header, null)
                return SettingsHeaderViewHolder(root)
            }
            VIEW_TYPE_OPTION -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.settings_item, null)
                return SettingsOptionViewHolder(root)
            }
            VIEW_TYPE_BUTTON -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.settings_button, null)
                return SettingsButtonViewHolder(root)
            }
            VIEW_TYPE_PADDING -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.padding_item, null)
                return PaddingViewHolder(root)
            }
            else -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.padding_item, null)
                return PaddingViewHolder(root)
            }
        }
    }

    /**
     * Swapped in before isChecked is set in onBindViewHolder, so restoring a recycled switch's
     * state does not fire the real toggle listener.
     */
    private object NoOpCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        }
    }

    private class SpacerItem : SettingsActivity.SettingsItem()

    /**
     * Holds the bound download item and runs its action on every click of the row.
     */
    private class DownloadClickListener(private val settingButton: SettingsActivity.SettingsDownloadButton) : View.OnClickListener {

        override fun onClick(view: View) {
            settingButton.action()
        }
    }

    /**
     * ButterKnife fills the lateinit views in init, so they are usable as soon as the holder is
     * constructed.
     */
    inner class SettingsOptionViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        @BindView(R.id.item)
        lateinit var item: RelativeLayout

        @BindView(R.id.title)
        lateinit var title: TextView

        @BindView(R.id.description)
        lateinit var description: TextView

        @BindView(R.id.switch_button)
        lateinit var switchButton: SwitchCompat

        init {
            ButterKnife.bind(this, root)
        }
    }

    inner class SettingsButtonViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        @BindView(R.id.item)
        lateinit var item: RelativeLayout

        @BindView(R.id.title)
        lateinit var title: TextView

        @BindView(R.id.description)
        lateinit var description: TextView

        init {
            ButterKnife.bind(this, root)
        }
    }

    /**
     * Shared by the setup and header types; only the title is set when binding.
     */
    inner class SettingsHeaderViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        @BindView(R.id.item)
        lateinit var item: RelativeLayout

        @BindView(R.id.title)
        lateinit var title: TextView

        init {
            ButterKnife.bind(this, root)
        }
    }

    /**
     * Exposes the row's LinearLayout so onBindViewHolder can set its bottom padding.
     */
    inner class PaddingViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        @BindView(R.id.item)
        lateinit var item: LinearLayout

        init {
            ButterKnife.bind(this, root)
        }
    }
}
