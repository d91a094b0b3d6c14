/*
 * Connects a channel-row holder to its inflated layout. The constructor looks up the title, logo,
 * stream-count and card views by id, stores them in the holder's fields, and routes clicks on the
 * card to the holder's onItemClick. unbind reverses this by nulling the fields and detaching the
 * listener, and it may run only once per binding.
 */
package tv.mobi.mobikora.ui.fragment.channels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.DefaultViewHolder target;

  private View liveChannelItemView;

  @UiThread
  public RVAdapter$DefaultViewHolder_ViewBinding(final RVAdapter.DefaultViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
    target.streamsCount = Utils.findRequiredViewAsType(source, R.id.streamsCount, "field 'streamsCount'", TextView.class);
    // One lookup serves both the card field and the click target. If the layout lacks the view,
    // the lookup throws with this description rather than returning null.
    view = Utils.findRequiredView(source, R.id.live_channel_item, "field 'cardView' and method 'onItemClick'");
    target.cardView = Utils.castView(view, R.id.live_channel_item, "field 'cardView'", CardView.class);
    liveChannelItemView = view;
    // The debouncing listener drops further clicks until the main thread runs the re-enable it
    // posts after each click, so rapid repeated taps reach onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.DefaultViewHolder target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.channelLogo = null;
    target.streamsCount = null;
    target.cardView = null;

    liveChannelItemView.setOnClickListener(null);
    liveChannelItemView = null;
  }
}
