/*
 * Adds the adMobView binding on top of the parent class's app bar binding. The one-argument
 * constructor searches under the window's decor view; unbind clears this class's own field, throws
 * if called twice, and then lets the parent release its bindings.
 */
package tv.mobi.mobikora.ui.activity.match;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.ui.activity.base.appBarActivity.AppBarActivity_ViewBinding;

public class MatchActivity_ViewBinding extends AppBarActivity_ViewBinding {
  private MatchActivity target;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.adMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'adMobView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adMobView = null;

    super.unbind();
  }
}
