package sk.jalvovan.jokes.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.ui.MySpinner;

public final class AddJokeFragment_ViewBinding implements Unbinder {
    public AddJokeFragment_ViewBinding(AddJokeFragment target, View source) {
        target.jokeTextContainer = c_2.d(source, R.id.joke_text_container, "field 'jokeTextContainer'", CardView.class);
        target.jokeEditText = c_2.d(source, R.id.joke_edit_text, "field 'jokeEditText'", EditText.class);
        target.categorySpinner = c_2.d(source, R.id.category_spinner, "field 'categorySpinner'", MySpinner.class);
        target.languageSpinner = c_2.d(source, R.id.language_spinner, "field 'languageSpinner'", MySpinner.class);
        target.nextButton = c_2.d(source, R.id.next_button, "field 'nextButton'", RelativeLayout.class);
        target.screen = c_2.d(source, R.id.screen, "field 'screen'", RelativeLayout.class);
        target.imagePreview = c_2.d(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
    }
}
