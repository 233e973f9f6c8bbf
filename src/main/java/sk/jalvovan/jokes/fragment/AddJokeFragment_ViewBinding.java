/*
 * Binds seven views of the add-joke layout to AddJokeFragment fields by resource id. Every lookup
 * is required: a missing id or a view of the wrong class throws an exception naming the field.
 * unbind does nothing, so the fields keep their views afterwards.
 */
package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.ui.MySpinner;

public final class AddJokeFragment_ViewBinding implements Unbinder {
    public AddJokeFragment_ViewBinding(AddJokeFragment target, View source) {
        target.jokeTextContainer = Utils.findRequiredViewAsType(source, R.id.joke_text_container, "field 'jokeTextContainer'", CardView.class);
        target.jokeEditText = Utils.findRequiredViewAsType(source, R.id.joke_edit_text, "field 'jokeEditText'", EditText.class);
        // Both spinners are cast to the custom MySpinner class, so the layout must declare them as
        // that type.
        target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.category_spinner, "field 'categorySpinner'", MySpinner.class);
        target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'languageSpinner'", MySpinner.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", RelativeLayout.class);
        target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", RelativeLayout.class);
        target.imagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
