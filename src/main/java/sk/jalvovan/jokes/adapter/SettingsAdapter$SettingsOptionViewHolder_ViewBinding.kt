/*
 * When the binding is built, the option row holder's layout, its two texts and its SwitchCompat
 * are looked up in the given view and assigned. A missing id or a view of another type makes the
 * lookup fail right away. unbind is empty, so the holder keeps these references.
 */
package sk.jalvovan.jokes.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import sk.jalvovan.jokes.R

class `SettingsAdapter$SettingsOptionViewHolder_ViewBinding`(holder: SettingsAdapter.SettingsOptionViewHolder, view: View) : Unbinder {
    init {
        holder.item = Utils.findRequiredViewAsType(view, R.id.item, "field 'item'", RelativeLayout::class.java)
        holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
        holder.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView::class.java)
        // The switch is found under R.id.switch_button, but the error text names it after the
        // holder field switchButton.
        holder.switchButton = Utils.findRequiredViewAsType(view, R.id.switch_button, "field 'switchButton'", SwitchCompat::class.java)
    }

    override fun unbind() {
    }
}
