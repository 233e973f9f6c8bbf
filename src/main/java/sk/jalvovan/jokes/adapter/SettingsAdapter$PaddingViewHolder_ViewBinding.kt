/*
 * When the binding is built, the padding row's LinearLayout is looked up by R.id.item and assigned
 * to the holder. unbind does nothing, so the holder keeps that reference.
 */
package sk.jalvovan.jokes.adapter

import android.view.View
import android.widget.LinearLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import sk.jalvovan.jokes.R

class `SettingsAdapter$PaddingViewHolder_ViewBinding`(holder: SettingsAdapter.PaddingViewHolder, view: View) : Unbinder {
    init {
        holder.item = Utils.findRequiredViewAsType(view, R.id.item, "field 'item'", LinearLayout::class.java)
    }

    override fun unbind() {
    }
}
