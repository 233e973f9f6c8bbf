/*
 * Shows the top-user leaderboard, the signed-in user's own rank, and a help dialog. setUpViews
 * builds the menu button, the recycler and its adapter, then starts one RxJava request for the top
 * users. The reply is handled on the main thread: showRatings fills the header views for the user
 * and hands the rows to updateRatings, which rebuilds the adapter list. The single Disposable from
 * that request is shared by onBackPressed and onDestroy, which dispose it.
 */
package sk.jalvovan.jokes.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import butterknife.BindView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import se.emilsjolander.intentbuilder.IntentBuilder
import sk.jalvovan.jokes.BaseActivity
import sk.jalvovan.jokes.MyApplication
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.adapter.RatingAdapter
import sk.jalvovan.jokes.helper.manager.AnalyticsTracker
import sk.jalvovan.jokes.helper.manager.MyLinearLayoutManager
import sk.jalvovan.jokes.helper.manager.ScreenName
import sk.jalvovan.jokes.network.JokeApi
import sk.jalvovan.jokes.network.model.Rating
import sk.jalvovan.jokes.network.model.UserRating
import sk.jalvovan.jokes.ui.AppUtils
import sk.jalvovan.jokes.ui.Callback
import sk.jalvovan.jokes.ui.listener.StringListener

/**
 * Activity that shows rating screen in app.
 * Shows ratings from other users and position of logged in user.
 */
@IntentBuilder
class RatingActivity : BaseActivity() {

    /**
     * Network api calls.
     */
    @Inject
    lateinit var rxServerApi: JokeApi

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @BindView(R.id.text_position)
    lateinit var textPosition: TextView

    @BindView(R.id.text_name)
    lateinit var textName: TextView

    @BindView(R.id.text_points)
    lateinit var textPoints: TextView

    @BindView(R.id.recyclerview)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.rating_item)
    lateinit var ratingItem: RelativeLayout

    @BindView(R.id.rating_view)
    lateinit var ratingView: RelativeLayout

    @BindView(R.id.question_mark_menu_button)
    lateinit var questionMarkMenuButton: RelativeLayout


    /**
     * Holds the only subscription, made in loadRatings; it is lateinit, so disposing it before
     * loadRatings has run would throw.
     */
    private lateinit var disposable: Disposable

    private lateinit var adapter: RatingAdapter


    /**
     * Used as the request's error handler: a general error is shown, and the activity finishes
     * when that error's callback fires.
     */
    private fun closeScreen() {
        showGeneralError(object : Callback {
            override fun call() {
                activity.finish()
            }
        })
    }


    /**
     * Set click listener for menu button.
     * Shows info dialog.
     */
    private fun setupMenuButton() {
        questionMarkMenuButton.setOnClickListener {
            val dialogBuilder = MaterialDialog.Builder(activity)
            dialogBuilder.title(R.string.RatingScreenQuestionDialogTitle)
            dialogBuilder.content(R.string.RatingScreenQuestionDialogContent)
            dialogBuilder.positiveText(R.string.GeneralOKButton)
            val dialog = dialogBuilder.build()
            showDialog(dialog)
        }
        // With a navigation bar the rating view gets 48 dp of bottom padding; otherwise none.
        val bottomPadding = if (AppUtils.hasNavigationBar(activity)) AppUtils.dpToPx(48) else AppUtils.dpToPx(0)
        ratingView.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * Initial request for rating data.
     */
    private fun loadRatings() {
        // The progress indicator is hidden only by the completion callback; a failed request goes
        // to closeScreen instead.
        showProgress()
        // The disposable is assigned here and disposed in onBackPressed or onDestroy, so this must
        // run from setUpViews before the user can press back.
        disposable = rxServerApi.getTopUsers()
                .subscribeOn(Schedulers.io())
                .map { it.result }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { showRatings(it) },
                        { closeScreen() },
                        { hideProgress() }
                )
    }


    /**
     * Display rating items to recycler view.
     *
     * @param rating data
     */
    private fun showRatings(rating: Rating?) {
        if (rating?.user != null) {

            // The position is zero-based, so position 0 is displayed as "1".
            textPosition.text = (rating.user!!.position + 1).toString()
            textName.text = rating.user!!.userName
            textPoints.text = rating.user!!.points.toString()

            // Only ranks beyond 10 get the tinted row and the visible bottom view: position 11
            // shows "12" and the view, while position 10 shows "11" without it.
            if (rating.user!!.position > 10) {
                ratingItem.setBackgroundColor(activity.resources.getColor(R.color.tint))
                ratingView.visibility = View.VISIBLE
            }
        }
        if (rating != null) {
            val data = rating.ratings.map {
                RatingData(it)
            }

            val timeStamp = RatingTimestamp(rating.timeStamp)
            // With no user in the reply, -1 is passed as the selected position.
            updateRatings(data, timeStamp, rating.user?.position ?: -1)
        }
    }

    /**
     * The timestamp is always appended after the rating rows, so 3 ratings produce 4 items with
     * the timestamp at index 3; the whole list is replaced and fully redrawn.
     */
    protected fun updateRatings(ratings: List<RatingListItem>,
                                timestamp: RatingTimestamp, position: Int) {
        adapter.setSelectedPosition(position)
        val items = ArrayList<RatingListItem>()
        items.addAll(ratings)
        items.add(timestamp)
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Must run before loadRatings, because updateRatings reads the lateinit adapter. Tapping a row
     * opens that user's profile as the OTHER screen type.
     */
    protected fun setupRecycler() {
        recyclerView.layoutManager = MyLinearLayoutManager(this)
        adapter = RatingAdapter(this)
        adapter.setListener(object : StringListener {
            override fun onSelected(userName: String) {
                // show selected profile
                UserProfileActivityStarter.start(activity, UserProfileActivity.ScreenType.OTHER, userName)
            }
        })
        recyclerView.adapter = adapter

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rating
    }

    /**
     * The order matters: the adapter is created before the request whose result fills it.
     */
    override fun setUpViews(savedInstanceState: Bundle?) {
        showBackArrow()
        setupMenuButton()
        setupRecycler()
        loadRatings()
    }

    /**
     * Injects rxServerApi and analyticsManager, which loadRatings and onResume use.
     */
    override fun onViewsReady() {
        (application as MyApplication).appComponent.injectRatingActivity(this)
    }


    /**
     * Dispose network call and animate exit transition.
     */
    override fun onBackPressed() {
        // Disposing stops any pending result from reaching views of a screen that is being closed.
        super.onBackPressed()
        disposable.dispose()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    /**
     * Also disposes here, for exits that do not pass through onBackPressed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_in_left, R.anim.no_animation)
        analyticsManager.trackScreen(activity, ScreenName.SCREEN_SETTINGS)
    }

    /**
     * Rating list items.
     */
    open class RatingListItem
    /**
     * One leaderboard row; RatingTimestamp carries the reply's timestamp string as the final row.
     */
    data class RatingData(val userRating: UserRating) : RatingListItem()
    data class RatingTimestamp(val timestamp: String) : RatingListItem()

}
