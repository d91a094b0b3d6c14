/*
 * Plays one stream URL in a PlayerView through ExoPlayer, with IMA ads placed around the content,
 * and reports buffering and errors back to a PlayerActivity. The constructor prepares the ads
 * loader and the data source factories, and init then builds the player, wraps the content source
 * in an AdsMediaSource and starts playback. The same source builder also serves ad media, because
 * the ads source calls back into this object as its factory. reset saves the content position and
 * drops the player so a later init resumes from there, while release also frees the ads loader.
 */
package tv.mobi.mobikora.ui.activity.player.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import tv.mobi.mobikora.R;
import tv.mobi.mobikora.ui.activity.player.PlayerActivity;
import tv.mobi.mobikora.utility.NetworkUtils;

/**
 * Acting as the ads source's media factory means ad URIs get the same data sources and type
 * detection as the main stream.
 */
public class PlayerManager implements AdsMediaSource.MediaSourceFactory {
    private static final String TAG = "PlayerManager";
    private final ImaAdsLoader adsLoader;
    private final DataSource.Factory manifestDataSourceFactory;
    private final DataSource.Factory mediaDataSourceFactory;
    private final DataSource.Factory mediaDataSourceFactoryCustom;
    private SimpleExoPlayer player;
    /**
     * Starts at 0, is written only by reset and is read by init's seek, so a reset followed by
     * init continues where the content stopped.
     */
    private long contentPosition;
    public boolean released = false;
    private MediaSource mContentMediaSource;

    public PlayerManager(Context context) {
        // The ad tag comes from a string resource, so changing the ad request needs no code change
        // here.
        String adTagUrl = context.getString(R.string.ad_tag_url);
        adsLoader = new ImaAdsLoader(context, Uri.parse(adTagUrl));
        // Manifests are loaded without a bandwidth meter, while media segments use the next
        // factory, whose meter feeds bandwidth estimates.
        manifestDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)));
        mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)), new DefaultBandwidthMeter());
        // Built with the same user-agent style and a meter of its own, but buildMediaSource only
        // ever uses the two factories above.
        mediaDataSourceFactoryCustom = new CustomDataSource(context, true, new DefaultBandwidthMeter());
        mContentMediaSource = null;
    }

    public void init(final Context context, PlayerView playerView, String url) {
        // The meter drives adaptive track selection, so the player can switch renditions as
        // measured throughput changes.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        playerView.setPlayer(player);

        Uri mediaUri = Uri.parse(url);
        mContentMediaSource = buildMediaSource(mediaUri, null, null);
        // The ad overlay is the view's own overlay frame, so ads render above the video in the
        // same PlayerView.
        mContentMediaSource = new AdsMediaSource(mContentMediaSource, this, adsLoader, playerView.getOverlayFrameLayout(), null, null);

        // The seek happens before prepare so that loading begins at the saved position rather than
        // at 0.
        player.seekTo(contentPosition);
        player.prepare(mContentMediaSource);
        player.setPlayWhenReady(true);

        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Every UI callback is guarded by this type check, so a non-activity context still
                // plays but shows no loading or error state.
                if (context instanceof PlayerActivity) {
                    if (playbackState == Player.STATE_BUFFERING)
                        ((PlayerActivity) context).showLoading();
                    else
                        ((PlayerActivity) context).hideLoading();
                    // Focus is requested on every state change while playWhenReady is true,
                    // including each buffering-to-ready step.
                    if (playWhenReady)
                        ((PlayerActivity) context).requestAudioFocus();
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // Error types other than the three handled are neither logged nor shown.
                switch (e.type) {
                    case ExoPlaybackException.TYPE_SOURCE:
                        if (context instanceof PlayerActivity) {
                            // A source error with a working connection is shown as a busy-channel
                            // message, and without one as a connection message, so the text
                            // depends on the network at the moment of failure.
                            if (NetworkUtils.isInternetConnection(context))
                                ((PlayerActivity) context).showPlayerError(context.getResources().getString(R.string.channel_busy_error), e);
                            else
                                ((PlayerActivity) context).showPlayerError(context.getResources().getString(R.string.unable_to_connect_error), e);

                        }
                        Log.e(TAG, "TYPE_SOURCE: " + e.getSourceException().getMessage());
                        break;
                    // Renderer and unexpected errors show the raw exception message to the user
                    // instead of a resource string.
                    case ExoPlaybackException.TYPE_RENDERER:
                        Log.e(TAG, "TYPE_RENDERER: " + e.getRendererException().getMessage());
                        if (context instanceof PlayerActivity)
                            ((PlayerActivity) context).showPlayerError(e.getRendererException().getMessage(), e);
                        break;
                    case ExoPlaybackException.TYPE_UNEXPECTED:
                        Log.e(TAG, "TYPE_UNEXPECTED: " + e.getUnexpectedException().getMessage());
                        if (context instanceof PlayerActivity)
                            ((PlayerActivity) context).showPlayerError(e.getUnexpectedException().getMessage(), e);
                        break;
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * getContentPosition leaves out ad time, so the saved value is a position inside the main
     * stream. The ads loader stays alive, which lets init be called again.
     */
    public void reset() {
        if (player != null) {
            contentPosition = player.getContentPosition();
            player.release();
            player = null;
        }
    }

    /**
     * Only a READY player is paused; while buffering, idle or ended the call does nothing and
     * playWhenReady keeps its value.
     */
    public void pause() {
        if (player != null) {
            if (player.getPlaybackState() == Player.STATE_READY)
                player.setPlayWhenReady(false);
        }
    }

    /**
     * Stops the player and prepares the stored source again, so loading restarts instead of
     * continuing from a stale buffer, then plays. Does nothing after reset or release, since the
     * player is null.
     */
    public void resume() {
        if (player != null) {
            player.stop();
            player.prepare(mContentMediaSource);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Reports the intent to play, not actual output, so it returns true while buffering with
     * playWhenReady set.
     */
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    /**
     * Unlike reset, this also releases the final ads loader, so the manager is not meant to be
     * initialised again afterwards.
     */
    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;

        }
        adsLoader.release();
    }


    /**
     * Called by AdsMediaSource for each ad media URI; the handler and listener it passes are
     * forwarded unchanged.
     */
    @Override
    public MediaSource createMediaSource(Uri uri, @Nullable Handler handler,
                                         @Nullable MediaSourceEventListener listener) {
        return buildMediaSource(uri, handler, listener);
    }

    /**
     * Smooth Streaming is absent from this list, so it is not offered for ads even though
     * buildMediaSource can build it for content.
     */
    @Override
    public int[] getSupportedTypes() {
        return new int[]{C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER};
    }

    private MediaSource buildMediaSource(Uri uri, @Nullable Handler handler,
                                         @Nullable MediaSourceEventListener listener) {
        // The type comes from the URI path, e.g. a path ending in .m3u8 gives TYPE_HLS and .mpd
        // gives TYPE_DASH, while a plain .mp4 falls to TYPE_OTHER and the extractor source.
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory).createMediaSource(uri, handler, listener);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        manifestDataSourceFactory).createMediaSource(uri, handler, listener);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri, handler, listener);
            // Any type without a case above fails here instead of returning a null source.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

}
