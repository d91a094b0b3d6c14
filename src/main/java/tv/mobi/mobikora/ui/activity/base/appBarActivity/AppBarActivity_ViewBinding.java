/*
 * Binds AppBarActivity's toolbar and content frame fields to views and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any root it is given. unbind nulls both fields, and it may run only once.
 */
package tv.mobi.mobikora.ui.activity.base.appBarActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

/**
 * Binds the app bar's views. Screens with their own bindings extend this and call super first.
 */
public class AppBarActivity_ViewBinding implements Unbinder {
  private AppBarActivity target;

  @UiThread
  public AppBarActivity_ViewBinding(AppBarActivity target) {
    // The decor view holds the content only after setContentView, so binding earlier makes the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppBarActivity_ViewBinding(AppBarActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppBarActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentFrame = null;
  }
}
