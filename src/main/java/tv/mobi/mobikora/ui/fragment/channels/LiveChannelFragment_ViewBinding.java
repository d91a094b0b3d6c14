/*
 * Fills LiveChannelFragment's view fields by id from a source view and sends taps on the retry
 * layout to onClickTryAgainLayout. The required lookups fail when an id is missing or has the
 * wrong view type. unbind undoes this: it nulls the fragment's fields and removes the click
 * listener. It may run only once, because target is already null on a second call, which then
 * throws IllegalStateException.
 */
package tv.mobi.mobikora.ui.fragment.channels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class LiveChannelFragment_ViewBinding implements Unbinder {
  private LiveChannelFragment target;

  /**
   * The raw view is kept so unbind can remove its click listener after the fragment's own field
   * has been nulled.
   */
  private View tryAgainLayoutView;

  @UiThread
  public LiveChannelFragment_ViewBinding(final LiveChannelFragment target, View source) {
    this.target = target;

    View view;
    target.rvLiveChannels = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvLiveChannels'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tryAgainLayout, "field 'tryAgainLayout' and method 'onClickTryAgainLayout'");
    target.tryAgainLayout = Utils.castView(view, R.id.tryAgainLayout, "field 'tryAgainLayout'", ViewGroup.class);
    tryAgainLayoutView = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps starts at most one
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTryAgainLayout();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChannelFragment target = this.target;
    // A second unbind finds target already null and throws, which stops bindings being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveChannels = null;
    target.tvMessage = null;
    target.tryAgainLayout = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener means the detached view no longer holds a reference to the fragment.
    tryAgainLayoutView.setOnClickListener(null);
    tryAgainLayoutView = null;
  }
}
