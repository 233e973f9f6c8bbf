/*
 * Shows the stored joke categories as a grid, with a random-category entry first, and opens the
 * jokes screen for whichever category the adapter reports. loadData takes the host activity, hides
 * the tab selector and plus button, builds the RecyclerView and adapter, and then fills the
 * adapter. The injected fields come from setupViews. The activity field is set only in loadData,
 * so onResume depends on loadData having run before it.
 */
package sk.jalvovan.jokes.fragment

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import javax.inject.Inject

import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.BaseFragment
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.activity.JokesActivityStarter
import sk.jalvovan.jokes.adapter.CategoryListAdapter
import sk.jalvovan.jokes.data.Category
import sk.jalvovan.jokes.data.RandomCategory
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.helper.manager.MyGridLayoutManager
import sk.jalvovan.jokes.helper.manager.ScreenName
import sk.jalvovan.jokes.settings.JokeStorage
import sk.jalvovan.jokes.ui.listener.TextCallback

class CategoryFragment : BaseFragment() {

    @Inject
    lateinit var localdb: JokeStorage
    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    private lateinit var adapter: CategoryListAdapter
    private lateinit var activity: BaseActivity

    @BindView(R.id.category_plus_layout)
    lateinit var plusButton: RelativeLayout
    @BindView(R.id.category_recyclerview)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.category_tab_selector)
    lateinit var tabSelector: RelativeLayout

    override fun getLayoutId(): Int =
        R.layout.fragment_category

    override fun loadData() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        activity = getActivity() as BaseActivity
        activity.setToolbarTitleRes(R.string.SideMenuCateogryLabel)
        tabSelector.visibility = View.GONE
        plusButton.visibility = View.GONE
        setupRecyclerView()
        loadCategories()
    }

    // Injects the dependencies through the application component
    override fun setupViews() {
        (getActivity()?.application as MyApplication).appComponent.injectCategoryFragment(this)
    }

    private fun loadCategories() {
        val list = ArrayList<Category>()
        list.addAll(localdb.loadCategories())
        // Sorts by the localized title strings with a case-sensitive comparison, so "Zoo" sorts
        // before "animals", because uppercase letters compare lower than lowercase ones.
        list.sortWith(Comparator { cat1, cat2 ->
            resources.getString(cat1.titleRes).compareTo(resources.getString(cat2.titleRes), ignoreCase = false)
        })
        // The random entry is inserted after sorting so that it stays at index 0 whatever its
        // title is.
        list.add(0, RandomCategory())
        showCategories(list)
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = MyGridLayoutManager(activity, 3)
        recyclerView.setHasFixedSize(true)
        adapter = CategoryListAdapter(activity)
        // The text the adapter passes back is used as the category id when the jokes screen is
        // opened.
        adapter.setListener(object : TextCallback {
            override fun onText(text: String) {
                openCategory(text)
            }
        })
        recyclerView.adapter = adapter
    }

    private fun showCategories(list: List<Category>) {
        // The category list is always shown with animation.
        updateAdapter(list, true)
    }

    private fun updateAdapter(list: List<Any>, withAnim: Boolean) {
        adapter.setItems(list, withAnim)
    }

    fun openCategory(categoryId: String) {
        JokesActivityStarter.start(activity, categoryId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Uses activity, which is set only in loadData; if onResume ran before loadData, the
        // lateinit access would throw.
        analyticsManager.trackScreen(activity, ScreenName.SCREEN_CATEGORY)
    }
}
