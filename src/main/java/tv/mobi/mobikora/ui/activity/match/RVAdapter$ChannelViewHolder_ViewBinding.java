/*
 * Wires a channel row's views into its ChannelViewHolder. The constructor looks up the title, logo
 * and stream-count views in the row layout and stores them in the holder's fields. It also routes
 * clicks on the whole item to onItemClick. unbind undoes this, so it must run after the
 * constructor and only once.
 */
package tv.mobi.mobikora.ui.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.ChannelViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View liveChannelItemView;

  @UiThread
  public RVAdapter$ChannelViewHolder_ViewBinding(final RVAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
    target.streamsCount = Utils.findRequiredViewAsType(source, R.id.streamsCount, "field 'streamsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_channel_item, "method 'onItemClick'");
    liveChannelItemView = view;
    // A debouncing listener, so a quick burst of taps does not call onItemClick several times.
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
    RVAdapter.ChannelViewHolder target = this.target;
    // The holder reference also serves as the bound flag, so a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.channelLogo = null;
    target.streamsCount = null;

    liveChannelItemView.setOnClickListener(null);
    liveChannelItemView = null;
  }
}
