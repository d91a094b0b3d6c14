/*
 * Binds the DynamicViews holder's ViewPager to the R.id.container view found under the supplied
 * root view, and fails if that view is missing or is not a ViewPager. unbind clears the field, and
 * a second call throws IllegalStateException because the target was already nulled.
 */
package tv.mobi.mobikora.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class MainActivity$DynamicViews_ViewBinding implements Unbinder {
  private MainActivity.DynamicViews target;

  @UiThread
  public MainActivity$DynamicViews_ViewBinding(MainActivity.DynamicViews target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.DynamicViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
