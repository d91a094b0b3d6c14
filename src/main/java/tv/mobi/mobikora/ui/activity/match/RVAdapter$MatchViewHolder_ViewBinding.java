/*
 * Connects a match header row's views to its MatchViewHolder. The constructor finds the time, the
 * team names and logos, the alarm checkbox and the alarm container in the row layout, and stores
 * them in the holder. Every checked-state change of the checkbox is forwarded to
 * onClickSetAlarmCheckBox. unbind clears those fields and removes the listener, and may run only
 * once per binding.
 */
package tv.mobi.mobikora.ui.activity.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.mobi.mobikora.R;

public class RVAdapter$MatchViewHolder_ViewBinding implements Unbinder {
  private RVAdapter.MatchViewHolder target;

  private View alarmCheckBoxView;

  @UiThread
  public RVAdapter$MatchViewHolder_ViewBinding(final RVAdapter.MatchViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.matchTime = Utils.findRequiredViewAsType(source, R.id.matchTime, "field 'matchTime'", TextView.class);
    target.team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field 'team1Name'", TextView.class);
    target.team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field 'team2Name'", TextView.class);
    target.team1Logo = Utils.findRequiredViewAsType(source, R.id.team1Logo, "field 'team1Logo'", ImageView.class);
    target.team2Logo = Utils.findRequiredViewAsType(source, R.id.team2Logo, "field 'team2Logo'", ImageView.class);
    // The checkbox view is fetched once and used both for the field and for the listener. castView
    // makes the lookup fail if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.alarm_checkBox, "field 'alarmCheckBox' and method 'onClickSetAlarmCheckBox'");
    target.alarmCheckBox = Utils.castView(view, R.id.alarm_checkBox, "field 'alarmCheckBox'", CheckBox.class);
    alarmCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onClickSetAlarmCheckBox(isChecked);
      }
    });
    target.alarmView = Utils.findRequiredView(source, R.id.alarm_view, "field 'alarmView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RVAdapter.MatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchTime = null;
    target.team1Name = null;
    target.team2Name = null;
    target.team1Logo = null;
    target.team2Logo = null;
    target.alarmCheckBox = null;
    target.alarmView = null;

    ((CompoundButton) alarmCheckBoxView).setOnCheckedChangeListener(null);
    alarmCheckBoxView = null;
  }
}
