/*
 * Runs when the timestamp holder is bound and finds the required title TextView by id, storing it
 * in the holder's title field.
 */
package sk.jalvovan.jokes.adapter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import sk.jalvovan.jokes.R

class `RatingAdapter$TimestampViewHolder_ViewBinding`(holder: RatingAdapter.TimestampViewHolder, view: View) : Unbinder {
    init {
        holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
    }

    override fun unbind() {
    }
}
