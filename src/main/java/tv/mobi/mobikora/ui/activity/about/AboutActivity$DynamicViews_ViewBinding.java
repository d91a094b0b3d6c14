/*
 * Binds the About screen's DynamicViews holder to a layout view. The constructor looks up the
 * version name and version code text views and gives the link title and link views a debouncing
 * click listener, both calling onClickWebLink. unbind undoes this by nulling the holder's text
 * view fields and removing both listeners. The binding can be cleared only once.
 */
package tv.mobi.mobikora.ui.activity.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class AboutActivity$DynamicViews_ViewBinding implements Unbinder {
  private AboutActivity.DynamicViews target;

  /**
   * Kept so unbind can remove the listener from the link title view.
   */
  private View view2131296902;

  private View view2131296901;

  @UiThread
  public AboutActivity$DynamicViews_ViewBinding(final AboutActivity.DynamicViews target,
      View source) {
    this.target = target;

    View view;
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    // A required lookup, so ButterKnife fails with an error naming onClickWebLink if the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.webLinkTitle, "method 'onClickWebLink'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWebLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.webLink, "method 'onClickWebLink'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWebLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity.DynamicViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of touching views that were
    // already released.
    this.target = null;

    target.versionName = null;
    target.versionCode = null;

    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
