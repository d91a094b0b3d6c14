/*
 * Connects a group-title holder to its layout. The constructor stores the title text, group image
 * and arrow views in the holder and sends clicks on the card to onTitleClick, which expands or
 * collapses the group. The card is kept only here as a click target, not as a holder field. unbind
 * clears the fields and the listener once; a second call throws.
 */
package tv.mobi.mobikora.ui.fragment.channels;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.TitleViewHolder target;

  private View cardView;

  @UiThread
  public RVAdapter$TitleViewHolder_ViewBinding(final RVAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrow_imageView, "field 'arrowImageView'", ImageView.class);
    // The description names only the method, because the card is held solely so its listener can
    // be removed during unbind.
    view = Utils.findRequiredView(source, R.id.cardView, "method 'onTitleClick'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageView = null;
    target.arrowImageView = null;

    cardView.setOnClickListener(null);
    cardView = null;
  }
}
