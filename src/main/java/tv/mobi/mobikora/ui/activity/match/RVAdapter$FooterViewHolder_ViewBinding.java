/*
 * Binds a footer row's note TextView into FooterViewHolder.matchChannelsNote and clears it again
 * on unbind. The lookup fails if the layout lacks that view, and unbind throws if it is called
 * twice.
 */
package tv.mobi.mobikora.ui.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.FooterViewHolder target;

  @UiThread
  public RVAdapter$FooterViewHolder_ViewBinding(RVAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.matchChannelsNote = Utils.findRequiredViewAsType(source, R.id.matchChannelsNote, "field 'matchChannelsNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks the binding as cleared, so any later unbind call throws.
    this.target = null;

    target.matchChannelsNote = null;
  }
}
