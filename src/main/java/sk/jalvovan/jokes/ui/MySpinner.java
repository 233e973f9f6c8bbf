/*
 * Wraps a Spinner built in code, whose first entry is the label and whose other entries are the
 * option values in map order. When an entry is chosen, its shown text is mapped back to a key with
 * AppUtils.findKeyByValue and passed to the listener, along with this MySpinner as the view.
 */
package sk.jalvovan.jokes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A spinner over a code book: the label comes first and stands for "not chosen" ("-1"); each
 * choice reports its code book key to the listener.
 */
public class MySpinner extends LinearLayout {

    public interface SpinnerListener {
        void onItemSelected(View view, String codeBookID);
    }

    private final Spinner spinner;

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner Spinner is created here rather than inflated, and it fills this layout's
        // width.
        spinner = new Spinner(context);
        addView(spinner, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Calling setup again replaces both the adapter and the selection listener. For label
     * "Language" and options {"1":"English","2":"Slovak"}, the entries become Language, English,
     * Slovak.
     */
    public void setup(String label, LinkedHashMap<String, String> options, SpinnerListener listener) {
        List<String> names = new ArrayList<>();
        // Position 0 is always the label, so position p shows the option at index p - 1 of the
        // map's values.
        names.add(label);
        names.addAll(options.values());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The key comes from the chosen entry's text, so two options with the same value
                // give the listener the same key.
                listener.onItemSelected(MySpinner.this, AppUtils.findKeyByValue(names.get(position), options));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
