/*
 * When the binding is built, the button row holder's item, title and description are filled from
 * the given view. findRequiredViewAsType fails if an id is missing or its view has the wrong type,
 * and the quoted field name goes into that error. unbind clears nothing.
 */
package sk.jalvovan.jokes.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import sk.jalvovan.jokes.R

class `SettingsAdapter$SettingsButtonViewHolder_ViewBinding`(holder: SettingsAdapter.SettingsButtonViewHolder, view: View) : Unbinder {
    init {
        holder.item = Utils.findRequiredViewAsType(view, R.id.item, "field 'item'", RelativeLayout::class.java)
        holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
        holder.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView::class.java)
    }

    override fun unbind() {
    }
}
