/*
 * Fills DateViewHolder's date field from an item view and nulls it on unbind. A second unbind
 * throws.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.DateViewHolder target;

  @UiThread
  public RVAdapter$DateViewHolder_ViewBinding(RVAdapter.DateViewHolder target, View source) {
    this.target = target;

    // Throws at construction if the item layout has no R.id.date view or it is not a TextView.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
