/*
 * Runs when the padding holder is bound and finds the required LinearLayout with id item, storing
 * it in the holder's item field.
 */
package sk.jalvovan.jokes.adapter

import android.view.View
import android.widget.LinearLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import sk.jalvovan.jokes.R

class `RatingAdapter$PaddingViewHolder_ViewBinding`(holder: RatingAdapter.PaddingViewHolder, view: View) : Unbinder {
    init {
        holder.item = Utils.findRequiredViewAsType(view, R.id.item, "field 'item'", LinearLayout::class.java)
    }

    override fun unbind() {
    }
}
