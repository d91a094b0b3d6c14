/*
 * Connects the settings screen's seven checkboxes and two spinners to a
 * SettingsActivity.DynamicViews instance as its Butter Knife Unbinder. The constructor finds each
 * view in the given root, stores it in the target's public field and, for each checkbox, adds a
 * listener that passes the new checked state to the matching target method. Each checkbox view is
 * also kept in a private field here, so unbind can remove the listeners after clearing the
 * target's fields. unbind may run only once per binding.
 */
package tv.mobi.mobikora.ui.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

/**
 * Holds the target only between construction and unbind; a null target marks a cleared binding.
 */
public class SettingsActivity$DynamicViews_ViewBinding implements Unbinder {
  private SettingsActivity.DynamicViews target;

  /**
   * Each of these view fields keeps one checkbox so its listener can be removed in unbind, after
   * the target's own fields have been set to null.
   */
  private View view2131296642;

  private View view2131296639;

  private View view2131296892;

  private View view2131296741;

  private View view2131296459;

  private View view2131296314;

  private View view2131296759;

  /**
   * Must run on the UI thread, and every id looked up must exist under source, or binding fails
   * with a message naming the field and method.
   */
  @UiThread
  public SettingsActivity$DynamicViews_ViewBinding(final SettingsActivity.DynamicViews target,
      View source) {
    this.target = target;

    View view;
    // The message string is only used to describe the failure if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.match_starting_checkBox, "field 'matchStartingCheckBox' and method 'onClickMatchStarting'");
    target.matchStartingCheckBox = Utils.castView(view, R.id.match_starting_checkBox, "field 'matchStartingCheckBox'", CheckBox.class);
    view2131296642 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickMatchStarting(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.match_events_checkBox, "field 'matchEventsCheckBox' and method 'onClickMatchEventsCheckBox'");
    target.matchEventsCheckBox = Utils.castView(view, R.id.match_events_checkBox, "field 'matchEventsCheckBox'", CheckBox.class);
    view2131296639 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickMatchEventsCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_checkBox, "field 'videoCheckBox' and method 'onClickVideoCheckBox'");
    target.videoCheckBox = Utils.castView(view, R.id.video_checkBox, "field 'videoCheckBox'", CheckBox.class);
    view2131296892 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickVideoCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_checkBox, "field 'newsCheckBox' and method 'onClickNewsCheckBox'");
    target.newsCheckBox = Utils.castView(view, R.id.news_checkBox, "field 'newsCheckBox'", CheckBox.class);
    view2131296741 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickNewsCheckBox(p1);
      }
    });
    // The play-in-background view is stored in the field whose listener unbind removes fifth,
    // which is why the field order differs from the binding order.
    view = Utils.findRequiredView(source, R.id.playBackground_checkBox, "field 'playBackgroundCheckBox' and method 'onClickPlayInBackgroundCheckBox'");
    target.playBackgroundCheckBox = Utils.castView(view, R.id.playBackground_checkBox, "field 'playBackgroundCheckBox'", CheckBox.class);
    view2131296759 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickPlayInBackgroundCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_checkBox, "field 'facebookCheckBox' and method 'onClickFacebookCheckBox'");
    target.facebookCheckBox = Utils.castView(view, R.id.facebook_checkBox, "field 'facebookCheckBox'", CheckBox.class);
    view2131296459 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickFacebookCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_checkBox, "field 'alertCheckBox' and method 'onClickAlertCheckBox'");
    target.alertCheckBox = Utils.castView(view, R.id.alert_checkBox, "field 'alertCheckBox'", CheckBox.class);
    view2131296314 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onClickAlertCheckBox(p1);
      }
    });
    // The spinners get no listener here; DynamicViews attaches its own item listeners after
    // filling them.
    target.timeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.timeZone_spinner, "field 'timeZoneSpinner'", Spinner.class);
    target.matchAlarmSpinner = Utils.findRequiredViewAsType(source, R.id.matchAlarm_spinner, "field 'matchAlarmSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity.DynamicViews target = this.target;
    // A second unbind fails fast here, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeat call hits the check above even if a
    // later step throws.
    this.target = null;

    target.matchStartingCheckBox = null;
    target.matchEventsCheckBox = null;
    target.videoCheckBox = null;
    target.newsCheckBox = null;
    target.playBackgroundCheckBox = null;
    target.facebookCheckBox = null;
    target.alertCheckBox = null;
    target.timeZoneSpinner = null;
    target.matchAlarmSpinner = null;

    ((CompoundButton) view2131296642).setOnCheckedChangeListener(null);
    view2131296642 = null;
    ((CompoundButton) view2131296639).setOnCheckedChangeListener(null);
    view2131296639 = null;
    ((CompoundButton) view2131296892).setOnCheckedChangeListener(null);
    view2131296892 = null;
    ((CompoundButton) view2131296741).setOnCheckedChangeListener(null);
    view2131296741 = null;
    ((CompoundButton) view2131296759).setOnCheckedChangeListener(null);
    view2131296759 = null;
    ((CompoundButton) view2131296459).setOnCheckedChangeListener(null);
    view2131296459 = null;
    ((CompoundButton) view2131296314).setOnCheckedChangeListener(null);
    view2131296314 = null;
  }
}
