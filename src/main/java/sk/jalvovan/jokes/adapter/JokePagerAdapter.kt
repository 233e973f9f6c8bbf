/*
 * Supplies ViewPager pages that each show one joke's note text, inflated fresh for each position
 * from a private list. setJokes replaces that list and notifies the pager. Because every item
 * reports POSITION_NONE, the pager then destroys and rebuilds all pages rather than keeping stale
 * ones.
 */
package sk.jalvovan.jokes.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import sk.jalvovan.jokes.R
import sk.jalvovan.jokes.db.jokes.Joke

class JokePagerAdapter(private val context: Context) : PagerAdapter() {

    private val jokes: MutableList<Joke> = mutableListOf()

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return jokes.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * The inflated view itself serves as the page key: isViewFromObject matches it by equality and
     * destroyItem removes it.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.joke_detail_item, container, false)
        val textView: TextView = view.findViewById(R.id.txt_item)
        textView.text = jokes[position].note
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    fun onPageSelected(position: Int) {

    }

    fun setJokes(jokes: List<Joke>) {
        this.jokes.clear()
        this.jokes.addAll(jokes)
        notifyDataSetChanged()
    }
}
