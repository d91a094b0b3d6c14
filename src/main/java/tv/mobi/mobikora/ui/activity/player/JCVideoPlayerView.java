/*
 * Customizes the JieCao standard video player so that control visibility is mirrored into the
 * hosting PlayerActivity. Toggling the controls, the auto-dismiss timer and start taps all call
 * back into that activity. Both constructors hide the fullscreen button and detach its listener,
 * and setUp shows the title only in list layout. The stored context is cast to PlayerActivity in
 * each callback, so the view only works when that activity is its host.
 */
package tv.mobi.mobikora.ui.activity.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Timer;

import tv.mobi.mobikora.R;

public class JCVideoPlayerView extends JCVideoPlayerStandard {

    private boolean isSeekingDisabled;
    /**
     * Kept so callbacks can cast it to PlayerActivity; setFullscreenButtonOnClickListener runs
     * before it is assigned but does not read it.
     */
    private final Context context;

    /**
     * Removing the seek bar listener stops drag events from reaching the player; the flag records
     * that seeking was turned off.
     */
    public void disableSeeking() {
        isSeekingDisabled = true;
        progressBar.setOnSeekBarChangeListener(null);
    }

    public JCVideoPlayerView(Context context) {
        super(context);
        setFullscreenButtonOnClickListener(context);
        this.context=context;
    }

    public JCVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFullscreenButtonOnClickListener(context);
        this.context=context;
    }

    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        // Title visibility is only changed when the superclass accepts the setup; on false the
        // views are left as they were.
        if (super.setUp(url, screen, objects)) {
            if (currentScreen == SCREEN_LAYOUT_LIST) {
                titleTextView.setVisibility(VISIBLE);
            } else {
                titleTextView.setVisibility(INVISIBLE);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.d("JieCaoVideoPlayer", " onClickUiToggle - currentState " + currentState);
        // Checked after the superclass has updated the controls, so the activity is shown when the
        // controls are now visible and hidden when they are not.
        if (bottomContainer.getVisibility() == View.VISIBLE) {
            ((PlayerActivity)context).show();
        } else {
            ((PlayerActivity)context).hide();
        }
    }

    public void setFullscreenButtonOnClickListener(Context context) {
        fullscreenButton.setVisibility(GONE);
        fullscreenButton.setOnClickListener(null);
    }

    @Override
    public void startDismissControlViewTimer() {
        // Cancelling first leaves at most one pending dismiss task, which fires once, 2500 ms
        // after the latest call.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTaskChild();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 2500);
    }

    /**
     * Replaces the library's dismiss task so that hiding the controls outside fullscreen also
     * tells PlayerActivity to hide.
     */
    public class DismissControlViewTimerTaskChild extends DismissControlViewTimerTask {

        @Override
        public void run() {
            // Controls stay up while idle, after an error, or after playback has completed.
            if (currentState != CURRENT_STATE_NORMAL
                    && currentState != CURRENT_STATE_ERROR
                    && currentState != CURRENT_STATE_AUTO_COMPLETE) {
                // The timer runs off the UI thread, so view changes are posted through
                // runOnUiThread, which needs an Activity context.
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bottomContainer.setVisibility(View.INVISIBLE);
                            topContainer.setVisibility(View.INVISIBLE);
                            startButton.setVisibility(View.INVISIBLE);
                            // In fullscreen only the containers and start button are hidden; the
                            // bottom progress bar and the activity's hide call are skipped.
                            if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
                                bottomProgressBar.setVisibility(View.VISIBLE);
                            ((PlayerActivity)context).hide();
                            }

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Log.d("JieCaoVideoPlayer","currentState "+ currentState);
        // After the superclass handles the click, a start tap reaches the activity only when not
        // playing, buffering or paused, for example from the idle state before first playback.
        if (v.getId() == R.id.start
                && currentState != CURRENT_STATE_PLAYING
                && currentState != CURRENT_STATE_PLAYING_BUFFERING_START
                && currentState != CURRENT_STATE_PAUSE) {
            ((PlayerActivity)context).onClickStartButton();
        }
    }

}
