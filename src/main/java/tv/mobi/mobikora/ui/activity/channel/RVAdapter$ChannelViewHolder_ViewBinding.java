/*
 * Binds a ChannelViewHolder's title, logo and stream-count fields to the views with matching ids
 * in the inflated header row, and clears them again on unbind. findRequiredViewAsType fails if a
 * view is missing or of another type, so the layout and the holder must agree.
 */
package tv.mobi.mobikora.ui.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.ChannelViewHolder target;

  @UiThread
  public RVAdapter$ChannelViewHolder_ViewBinding(RVAdapter.ChannelViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
    target.streamsCount = Utils.findRequiredViewAsType(source, R.id.streamsCount, "field 'streamsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.ChannelViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.channelLogo = null;
    target.streamsCount = null;
  }
}
