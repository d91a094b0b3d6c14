/*
 * Connects a ChannelActivity.DynamicViews to its layout: the constructor finds four views in
 * source and stores them in the target's fields, and unbind clears those fields and the held
 * target.
 */
package tv.mobi.mobikora.ui.activity.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class ChannelActivity$DynamicViews_ViewBinding implements Unbinder {
  private ChannelActivity.DynamicViews target;

  @UiThread
  public ChannelActivity$DynamicViews_ViewBinding(ChannelActivity.DynamicViews target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given class,
    // with the quoted field name in the message.
    target.rvStreams = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvStreams'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tryAgainLayout = Utils.findRequiredViewAsType(source, R.id.tryAgainLayout, "field 'tryAgainLayout'", ViewGroup.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelActivity.DynamicViews target = this.target;
    // A second unbind fails here, because the previous call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the layout is gone.
    target.rvStreams = null;
    target.tvMessage = null;
    target.tryAgainLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
