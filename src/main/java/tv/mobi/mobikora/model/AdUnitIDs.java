/*
 * Holds ad unit identifiers and a video id, filled by Gson from snake_case JSON keys. The @Expose
 * marks matter only when Gson is set to require them. Each value has a plain getter and setter,
 * and any key missing from the JSON leaves its field null.
 */
package tv.mobi.mobikora.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdUnitIDs {
    public static final String   MAIN_BANNER_AD     = "mainBannerAd"    ;
    public static final String   PLAYER_BANNER_AD   = "playerBannerAd"  ;
    public static final String   INTERSTITIAL_AD    = "interstitialAd"  ;
    public static final String   VIDEO_AD           = "videoAd"         ;
    public static final String   VIDEO_ID           = "videoId"         ;

    @Expose
    @SerializedName("main_banner_ad")
    private String mainBannerAd;

    @Expose
    @SerializedName("player_banner_ad")
    private String playerBannerAd;

    @Expose
    @SerializedName("interstitial_ad")
    private String interstitialAd;

    @Expose
    @SerializedName("video_ad")
    private String videoAd;

    @Expose
    @SerializedName("video_id")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getMainBannerAd() {
        return mainBannerAd;
    }

    public String getVideoAd() {
        return videoAd;
    }

    public void setVideoAd(String videoAd) {
        this.videoAd = videoAd;
    }

    public void setMainBannerAd(String mainBannerAd) {
        this.mainBannerAd = mainBannerAd;
    }

    public String getPlayerBannerAd() {
        return playerBannerAd;
    }

    public void setPlayerBannerAd(String playerBannerAd) {
        this.playerBannerAd = playerBannerAd;
    }

    public String getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(String interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

}
