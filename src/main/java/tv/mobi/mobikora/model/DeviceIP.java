/*
 * Gson model for the device IP string under the "device_ip" key; the value stays null if the key
 * is absent.
 */
package tv.mobi.mobikora.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceIP {

    @Expose
    @SerializedName("device_ip")
    private String deviceIP;

    public String getDeviceIP() {
        return deviceIP;
    }
}
