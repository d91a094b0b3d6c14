/*
 * Connects MatchViewHolder to a match_item view. Five fields are looked up, and a click on the
 * match_item view calls the holder's onItemClick. unbind nulls the fields and removes the click
 * listener, and it may run only once.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$MatchViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.MatchViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View matchItemView;

  @UiThread
  public RVAdapter$MatchViewHolder_ViewBinding(final RVAdapter.MatchViewHolder target, View source) {
    this.target = target;

    View view;
    target.team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field 'team1Name'", TextView.class);
    target.team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field 'team2Name'", TextView.class);
    target.team1Logo = Utils.findRequiredViewAsType(source, R.id.team1Logo, "field 'team1Logo'", ImageView.class);
    target.team2Logo = Utils.findRequiredViewAsType(source, R.id.team2Logo, "field 'team2Logo'", ImageView.class);
    target.matchTime = Utils.findRequiredViewAsType(source, R.id.matchTime, "field 'matchTime'", TextView.class);
    // The label names the click method, for the error raised if the match_item view is missing.
    view = Utils.findRequiredView(source, R.id.match_item, "method 'onItemClick'");
    matchItemView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens details once.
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
    RVAdapter.MatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.team1Name = null;
    target.team2Name = null;
    target.team1Logo = null;
    target.team2Logo = null;
    target.matchTime = null;

    // Removing the listener drops its reference to the holder.
    matchItemView.setOnClickListener(null);
    matchItemView = null;
  }
}
