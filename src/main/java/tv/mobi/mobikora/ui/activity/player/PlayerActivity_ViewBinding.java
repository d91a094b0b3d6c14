/*
 * Binds PlayerActivity's views by id and wires two click handlers, then undoes all of it in
 * unbind. The constructor looks up each required view in the given root, which defaults to the
 * window's decor view, stores it in the activity's fields, and keeps the two clickable views so
 * their listeners can be removed later. unbind clears the target reference first, so a second call
 * throws instead of touching fields that are already null.
 */
package tv.mobi.mobikora.ui.activity.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;

import tv.mobi.mobikora.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings are cleared.
   */
  private PlayerActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View supportContainerClickView;

  private View retryClickView;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Searches the whole window, so it must run after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has a
    // different type.
    target.support_tv = Utils.findRequiredViewAsType(source, R.id.support_tv, "field 'support_tv'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageView.class);
    target.searchingForDeviceImageView = Utils.findRequiredViewAsType(source, R.id.searchingForDeviceImageView, "field 'searchingForDeviceImageView'", ImageView.class);
    target.exoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer_exo, "field 'exoPlayer'", PlayerView.class);
    target.loaderView = Utils.findRequiredViewAsType(source, R.id.loader_view, "field 'loaderView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.support_container, "field 'supportContainer' and method 'onClickFAB'");
    target.supportContainer = Utils.castView(view, R.id.support_container, "field 'supportContainer'", LinearLayout.class);
    supportContainerClickView = view;
    // The debouncing listener collapses rapid repeated taps on the support container into one
    // onClickFAB call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFAB();
      }
    });
    target.spinLoader = Utils.findRequiredViewAsType(source, R.id.spin_loader, "field 'spinLoader'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.retryImageView, "field 'retryImageView' and method 'onRetry'");
    target.retryImageView = Utils.castView(view, R.id.retryImageView, "field 'retryImageView'", ImageView.class);
    retryClickView = view;
    // Same debounced wiring as above, routing taps on the retry image to onRetry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    target.player_errorTv = Utils.findRequiredViewAsType(source, R.id.player_errorTv, "field 'player_errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // Guards against double unbind, because the target is nulled on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.support_tv = null;
    target.fab = null;
    target.searchingForDeviceImageView = null;
    target.exoPlayer = null;
    target.loaderView = null;
    target.supportContainer = null;
    target.spinLoader = null;
    target.retryImageView = null;
    target.player_errorTv = null;

    // Detaching the listeners stops the anonymous handlers, which capture the target, from calling
    // into the activity after unbind.
    supportContainerClickView.setOnClickListener(null);
    supportContainerClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
