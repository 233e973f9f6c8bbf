/*
 * Runs when a rating holder is bound and finds four required child views of the row by id. The row
 * container is taken as a RelativeLayout, and the position, points and name labels as TextViews.
 * Each is stored in the matching field, so all four are set before the holder attaches its click
 * listener.
 */
package sk.jalvovan.jokes.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import sk.jalvovan.jokes.R

class `RatingAdapter$RatingViewHolder_ViewBinding`(holder: RatingAdapter.RatingViewHolder, view: View) : Unbinder {
    init {
        holder.item = Utils.findRequiredViewAsType(view, R.id.item, "field 'item'", RelativeLayout::class.java)
        holder.textPosition = Utils.findRequiredViewAsType(view, R.id.text_position, "field 'textPosition'", TextView::class.java)
        holder.textPoints = Utils.findRequiredViewAsType(view, R.id.text_points, "field 'textPoints'", TextView::class.java)
        holder.textName = Utils.findRequiredViewAsType(view, R.id.text_name, "field 'textName'", TextView::class.java)
    }

    override fun unbind() {
    }
}
