/*
 * Fills TitleViewHolder's title and image fields from an item view. unbind nulls both and throws
 * if called a second time.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.TitleViewHolder target;

  @UiThread
  public RVAdapter$TitleViewHolder_ViewBinding(RVAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // Both lookups throw at construction if an id is missing or has another view type, so a layout
    // mismatch fails when the holder is created.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageView = null;
  }
}
