/*
 * Binds a StreamViewHolder's title and wires the row's stream_item view so that a click calls
 * onItemClick; unbind clears the field and removes the listener. The clicked view is kept in a
 * field only so that the listener can be detached later.
 */
package tv.mobi.mobikora.ui.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$StreamViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.StreamViewHolder target;

  private View streamItemView;

  @UiThread
  public RVAdapter$StreamViewHolder_ViewBinding(final RVAdapter.StreamViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.stream_item, "method 'onItemClick'");
    streamItemView = view;
    // The debouncing listener drops repeated clicks that arrive before the first is handled, so a
    // double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.StreamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    streamItemView.setOnClickListener(null);
    streamItemView = null;
  }
}
