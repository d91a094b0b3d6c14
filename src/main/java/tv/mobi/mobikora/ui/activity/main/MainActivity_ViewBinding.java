/*
 * ButterKnife binding for MainActivity. It lets the base AppBarActivity binding fill its fields
 * first, then fills the five @BindView fields from the given root view; unbind nulls these fields
 * and then lets the base class clear its own.
 */
package tv.mobi.mobikora.ui.activity.main;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.ui.activity.base.appBarActivity.AppBarActivity_ViewBinding;

public class MainActivity_ViewBinding extends AppBarActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the message, if the id is
    // missing or the view is not of the requested type.
    target.mTabsViewStub = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabsViewStub'", ViewStub.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CoordinatorLayout.class);
    target.adMobView = Utils.findRequiredViewAsType(source, R.id.adMobView, "field 'adMobView'", RelativeLayout.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", ImageView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabsViewStub = null;
    target.parent = null;
    target.adMobView = null;
    target.appLogo = null;
    target.fab = null;

    super.unbind();
  }
}
