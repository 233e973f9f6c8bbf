/*
 * Lets the user choose which joke categories to show. Each registry category becomes a toggleable
 * view, prechecked when its id is among the stored supported ids. Selection changes arrive through
 * FilterItemListener callbacks and are mirrored in selectedTagIds. The done button writes that
 * list to storage, sets the application's filtersChanged flag and closes. The select-all button
 * flips every view one way, with selectAllOnTap choosing the direction.
 */
package sk.jalvovan.jokes.activity

import android.content.Context
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.ScrollView
import butterknife.BindView
import javax.inject.Inject
import se.emilsjolander.intentbuilder.IntentBuilder
import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.network.JokeCategoryRegistry
import sk.jalvovan.jokes.settings.JokeStorage
import sk.jalvovan.jokes.ui.filter.ExpandedFilterView
import sk.jalvovan.jokes.ui.filter.FilterItemListener
import sk.jalvovan.jokes.ui.filter.FilterItemView
import sk.jalvovan.jokes.ui.filter.ItemAdapter
import sk.jalvovan.jokes.ui.AppUtils

@IntentBuilder
class FilterActivity : BaseActivity(), FilterItemListener {

    @Inject lateinit var localdb: JokeStorage
    @Inject lateinit var codeBook: JokeCategoryRegistry

    @BindView(R.id.selectAllButton)         lateinit var selectAllButton: RelativeLayout
    @BindView(R.id.doneButton)              lateinit var doneButton: RelativeLayout
    @BindView(R.id.expandedFilter)          lateinit var expandedFilter: ExpandedFilterView
    @BindView(R.id.expandedFilterScroll)    lateinit var expandedFilterScroll: ScrollView

    lateinit var adapter: ItemAdapter<Tag>

    /**
     * Holds every filter view with its tag; the select-all button walks all of them.
     */
    val filterViews = LinkedHashMap<FilterItemView, Tag>()

    /**
     * Seeded by loadFilterItems with the stored ids that the registry still lists, then kept in
     * step with the view callbacks; saveFilters writes exactly this list.
     */
    private val selectedTagIds: MutableList<Int> = mutableListOf()

    /**
     * When true, the next select-all tap selects every view; when false, it deselects them all. It
     * flips after each tap.
     */
    var selectAllOnTap = false

    /**
     * Method for loading available filter tags.
     */
    private fun loadFilterItems(): List<Tag> {

        // Example: stored ids [1, 5] and registry keys 1, 2, 3 give tags 1 (selected), 2 and 3.
        // selectedTagIds gains only 1, so id 5 is left out on the next save.
        val stored = localdb.getSupportedCategoryIds()
        val items = codeBook.categories.map {
            val isSelected = stored.contains(it.key)
            if (isSelected) {
                selectedTagIds.add(it.key)
            }
            Tag(it.key, isSelected, resources.getString(it.value.stringRes))
        }

        return items.toList()
    }

    /**
     * All of the click listeners for the UI views.
     */
    private fun setupClickListeners() {
        doneButton.setOnClickListener {
            saveFilters()
            //Obnovuj listView s novymi filtrami vo fragmente
            (this@FilterActivity.application as MyApplication).filtersChanged = true
            finish()
        }
        selectAllButton.setOnClickListener {
            // Walks filterViews, so it reaches only the views already added by the posted block in
            // setupFilterViews.
            filterViews.forEach { item ->
                if (selectAllOnTap) {
                    item.key.select()
                }
                else {
                    item.key.deselect()
                }
            }

            selectAllOnTap = !selectAllOnTap
        }
    }

    /**
     * Method for creating dynamic filter views.
     */
    private fun setupFilterViews() {
        val filterItems = loadFilterItems()
        adapter = FilterAdapter(filterItems, activity)
        // The views are added in a posted block, after the container is laid out; until then
        // filterViews is empty.
        expandedFilter.post {
            // createItemView applies each tag's initial selection before setListener attaches this
            // activity, so that starting state is set while the activity is not yet listening.
            adapter.items.forEachIndexed { index, item ->
                val view = adapter.createItemView(index, item)
                view.setListener(this)
                expandedFilter.addView(view)

                filterViews.put(view, item)
            }
        }

        // With nothing preselected, the first tap selects all; with at least one preselected, the
        // first tap clears all.
        selectAllOnTap = !adapter.items.any { it.isSelected }
        // The extra 48 dp of bottom padding is applied when there is a navigation bar.
        val extraBottomForPhones = if (AppUtils.hasNavigationBar(activity)) 48 else 0
        AppUtils.setPaddingBottom(expandedFilterScroll, AppUtils.dpToPx(extraBottomForPhones))
    }

    /**
     * Method for saving personalized filter (tags) to the local storage.
     */
    private fun saveFilters() {
        localdb.saveSupportedCategoryIds(selectedTagIds)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_filter

    override fun setUpViews(savedInstanceState: Bundle?) {
        showCancelIcon()
        setupFilterViews()
        setupClickListeners()
    }

    override fun onViewsReady() {
        (this@FilterActivity.application as MyApplication).appComponent.injectFilterActivity(this)
    }

    override fun onTagSelected(item: FilterItemView) {
        // The callbacks change only the in-memory list; nothing reaches storage until the done
        // button calls saveFilters.
        selectedTagIds.add(item.tagId)
    }

    override fun onItemClicked(item: FilterItemView) {
        // Clicks need no handling on this screen
    }

    override fun onTagDeselected(item: FilterItemView) {
        selectedTagIds.remove(item.tagId)
    }

    /**
     * Builds one view per tag, styled from theme attributes. Stroke and text use primaryTextColor,
     * both background states use toolbarBackgroundColor, and only the checked text changes to
     * R.color.tint. Id, label and starting selection come from the Tag.
     */
    class FilterAdapter(items: List<Tag>, private val context: Context) : ItemAdapter<Tag>(items) {
        override fun createItemView(position: Int, item: Tag): FilterItemView {
            val view = FilterItemView(context)
            view.setStrokeColor(AppUtils.resolveAttributeData(context, R.attr.primaryTextColor))
            view.setCornerRadius(14f)

            view.setTextColor(AppUtils.resolveAttributeData(context, R.attr.primaryTextColor))
            view.setCheckedTextColor(context.resources.getColor(R.color.tint))
            view.setColor(AppUtils.resolveAttributeData(context, R.attr.toolbarBackgroundColor))
            view.setCheckedColor(AppUtils.resolveAttributeData(context, R.attr.toolbarBackgroundColor))

            view.tagId = item.id
            view.text = item.name

            if (item.isSelected) {
                view.select()
            }
            else {
                view.deselect()
            }
            return view
        }
    }
}
