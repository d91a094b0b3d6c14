/*
 * Butter Knife binding for MatchesTableFragment: the constructor looks up four views by id into
 * the fragment's fields, failing if any is missing or of the wrong type, and hooks the try-again
 * layout's clicks to onClickTryAgainLayout. unbind clears those fields and the click listener, and
 * works only once per binding.
 */
package tv.mobi.mobikora.ui.fragment.leagues;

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

public class MatchesTableFragment_ViewBinding implements Unbinder {
  private MatchesTableFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tryAgainLayoutView;

  @UiThread
  public MatchesTableFragment_ViewBinding(final MatchesTableFragment target, View source) {
    this.target = target;

    View view;
    target.rvMatches = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvMatches'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tryAgainLayout, "field 'tryAgainLayout' and method 'onClickTryAgainLayout'");
    target.tryAgainLayout = Utils.castView(view, R.id.tryAgainLayout, "field 'tryAgainLayout'", ViewGroup.class);
    tryAgainLayoutView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTryAgainLayout();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesTableFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMatches = null;
    target.tvMessage = null;
    target.tryAgainLayout = null;
    target.mSwipeRefreshLayout = null;

    tryAgainLayoutView.setOnClickListener(null);
    tryAgainLayoutView = null;
  }
}
