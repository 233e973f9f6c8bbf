/*
 * Attaches this screen's views to the target activity: it finds each view by id, stores the
 * button, toolbar and favourite icon in the target's public fields, and adds click listeners to
 * the favourite, share and close icons that call the matching handlers. findRequiredView fails
 * when the layout lacks an id, and castView checks the favourite icon is an ImageView. The
 * superclass constructor binds the inherited views first.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import sk.jalvovan.jokes.BaseActivity_ViewBinding;
import sk.jalvovan.jokes.R;
import sk.jalvovan.jokes.ui.MyFabToolbar;

public class BaseJokeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseJokeActivity target;

  private View favoriteView;

  private View shareView;

  private View closeView;

  public BaseJokeActivity_ViewBinding(final BaseJokeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.fabToolbar = Utils.findRequiredViewAsType(source, R.id.fab_toolbar, "field 'fabToolbar'", MyFabToolbar.class);
    // One view serves both as the iconFavorite field and as the click target for
    // menuFavoriteClicked.
    view = Utils.findRequiredView(source, R.id.ic_favorite, "field 'iconFavorite' and method 'menuFavoriteClicked'");
    target.iconFavorite = Utils.castView(view, R.id.ic_favorite, "field 'iconFavorite'", ImageView.class);
    favoriteView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a fast double tap does not
    // toggle the favourite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuFavoriteClicked();
      }
    });
    // The share and close icons are only click targets and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.ic_share, "method 'menuShareClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'menuClosedClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuClosedClicked();
      }
    });
  }
}
