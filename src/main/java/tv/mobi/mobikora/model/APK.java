/*
 * Holds four values that Gson reads from JSON under the keys url, version_name, version_code and
 * message, read back through getters only.
 */
package tv.mobi.mobikora.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APK {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("version_name")
    @Expose
    private String versionName;
    /**
     * Stays 0 when the JSON has no version_code key; the three strings stay null when their keys
     * are absent.
     */
    @SerializedName("version_code")
    @Expose
    private int versionCode;
    @SerializedName("message")
    @Expose
    private String message;

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getMessage() {
        return message;
    }
}
