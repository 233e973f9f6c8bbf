/*
 * Extends the settings binding, so the settings list is bound first, then the setup screen's next
 * button and root container. A missing id or wrong class throws IllegalStateException.
 */
package sk.jalvovan.jokes.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import sk.jalvovan.jokes.R;

public final class SetUpActivity_ViewBinding extends SettingsActivity_ViewBinding {
  private SetUpActivity target;

  public SetUpActivity_ViewBinding(SetUpActivity target, View view) {
    super(target, view);
    this.target = target;

    target.nextButton = Utils.findRequiredViewAsType(view, R.id.next_button, "field 'nextButton'", RelativeLayout.class);
    target.screen = Utils.findRequiredViewAsType(view, R.id.screen, "field 'screen'", RelativeLayout.class);
  }
}
