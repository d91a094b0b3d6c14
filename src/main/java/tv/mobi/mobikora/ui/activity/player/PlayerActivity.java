/*
 * Full-screen player for one stream URL. onCreate binds the views, shows the loader and hands the
 * player view and URL to PlayerManager. Public methods expose the loader, the error message,
 * control visibility and audio focus. The static showingPlayer tracks the player in use, so
 * refreshPlayer can retry it when connectivity returns. onPause clears it unless background play
 * is on, and onDestroy clears it only if it still points at that activity.
 */
package tv.mobi.mobikora.ui.activity.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastContext;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.helper.DialogsHelper;
import tv.mobi.mobikora.helper.UserSettingsHelper;
import tv.mobi.mobikora.ui.activity.base.BaseActivity;
import tv.mobi.mobikora.ui.activity.player.exoplayer.PlayerManager;

/**
 * Plays one stream. A loader shows while buffering and an error with a retry image when the
 * stream fails.
 */
public class PlayerActivity extends BaseActivity {

    /**
     * Intent extra keys filled by buildIntent. Of these, this class reads back only KEY_URL.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_MATCH_ID = "match_id";
    private static final String KEY_MATCH = "match";
    private static final String KEY_STREAM_QUALITY = "stream_quality";
    private static final String KEY_STREAM_TYPE = "stream_type";
    private static final String KEY_ENCRYPTION_MODE = "encryption_mode";

    /**
     * The player in use (on show, or playing in the background), so that a reconnect seen
     * elsewhere can restart its loading.
     */
    private static PlayerActivity showingPlayer;

    @BindView(R.id.support_tv)
    TextView support_tv;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.searchingForDeviceImageView)
    ImageView searchingForDeviceImageView;
    @BindView(R.id.videoPlayer_exo)
    PlayerView exoPlayer;
    @BindView(R.id.loader_view)
    LinearLayout loaderView;
    @BindView(R.id.support_container)
    LinearLayout supportContainer;
    @BindView(R.id.spin_loader)
    SpinKitView spinLoader;
    @BindView(R.id.retryImageView)
    ImageView retryImageView;
    @BindView(R.id.player_errorTv)
    TextView player_errorTv;

    private PlayerManager playerManager;

    /**
     * Packs every playback parameter into extras under the keys above.
     */
    public static Intent buildIntent(Context context, String url, int matchId, String match, String streamQuality,
                                     String streamType, int encryptionMode) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_MATCH_ID, matchId);
        intent.putExtra(KEY_MATCH, match);
        intent.putExtra(KEY_STREAM_QUALITY, streamQuality);
        intent.putExtra(KEY_STREAM_TYPE, streamType);
        intent.putExtra(KEY_ENCRYPTION_MODE, encryptionMode);
        return intent;
    }

    /**
     * Restarts the loading of the player in use, if any, once the network is back, as the retry
     * image does.
     */
    public static void refreshPlayer(BaseActivity activity, boolean isConnected) {
        // Does nothing while disconnected or while no player is registered.
        if (isConnected && showingPlayer != null) {
            showingPlayer.onRetry();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        // The loader is visible before the player is created, so it covers the initial buffering.
        showLoading();
        playerManager = new PlayerManager(this);
        // Only the URL extra is passed on. The match, quality, type and encryption extras stay in
        // the intent.
        playerManager.init(this, exoPlayer, getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the player brought to the front last is the one refreshPlayer
        // retries.
        showingPlayer = this;
        // Picks up again after onPause paused a ready player.
        if (!playerManager.isPlaying()) {
            playerManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Builds a UserSettingsHelper over the injected preferences on each pause. With background
        // play on, the player keeps running and stays registered in showingPlayer.
        if (!new UserSettingsHelper(mSharedPreferencesHelper).isPlayInBackgroundEnable()) {
            playerManager.pause();
            showingPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released on every destroy, whatever the background setting.
        playerManager.release();
        // Another PlayerActivity may have taken showingPlayer in its onResume. Clearing only when
        // it still points here keeps that one registered.
        if (showingPlayer == this) {
            showingPlayer = null;
        }
    }

    public void showLoading() {
        loaderView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loaderView.setVisibility(View.GONE);
    }

    /**
     * Swaps the loader for the message and the retry image.
     */
    public void showPlayerError(String message, ExoPlaybackException e) {
        hideLoading();
        player_errorTv.setText(message);
        player_errorTv.setVisibility(View.VISIBLE);
        retryImageView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.retryImageView)
    public void onRetry() {
        // Undoes showPlayerError, then shows the loader and asks the player to resume.
        // refreshPlayer reuses this same path.
        player_errorTv.setVisibility(View.GONE);
        retryImageView.setVisibility(View.GONE);
        showLoading();
        playerManager.resume();
    }

    public void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A null listener means later focus changes are not reported back here.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * The controls are on show: so is the cast button.
     */
    public void show() {
        supportContainer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the container's space, so the layout doesn't shift when the controls
        // hide.
        supportContainer.setVisibility(View.INVISIBLE);
    }

    public void onClickStartButton() {
        // Same call that onResume and onRetry use to restart playback.
        playerManager.resume();
    }

    /**
     * Casts to a TV; with no Cast device in reach, offers the Google Home app that sets one up.
     */
    @OnClick(R.id.support_container)
    public void onClickFAB() {
        // When a cast session is already running, the click does nothing here.
        if (CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession() == null) {
            DialogsHelper.showGoogleHomeDialog(this, R.string.cast_dialog_title, R.string.cast_dialog_message);
        }
    }
}
