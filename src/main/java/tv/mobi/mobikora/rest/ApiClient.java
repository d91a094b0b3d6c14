/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of the full
 * Retrofit Response so that callers can inspect the status code as well as the parsed body. Every
 * request sends the same HTTP_APP_KEY header.
 */
package tv.mobi.mobikora.rest;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

import tv.mobi.mobikora.model.AdUnitIDs;
import tv.mobi.mobikora.model.DeviceIP;
import tv.mobi.mobikora.model.MainData;
import tv.mobi.mobikora.model.liveChannels.GroupChannels;

public interface ApiClient {

    /**
     * An absolute URL overrides the Retrofit base URL, so this request goes to its own host, while
     * the other endpoints are relative to the base.
     */
    @GET("http://app-host.example/app/client_ip/")
    @Headers({"HTTP_APP_KEY:APP_KEY_PLACEHOLDER"})
    Observable<Response<DeviceIP>> getDeviceIP();

    @GET("adsmob")
    @Headers({"HTTP_APP_KEY:APP_KEY_PLACEHOLDER"})
    Observable<Response<AdUnitIDs>> getAdUnitIDs();

    @GET("leaguesnews")
    @Headers({"HTTP_APP_KEY:APP_KEY_PLACEHOLDER"})
    Observable<Response<MainData>> getLeagues();

    /**
     * The body is a JSON array, read straight into a list with one GroupChannels per element.
     */
    @GET("channelsnews")
    @Headers({"HTTP_APP_KEY:APP_KEY_PLACEHOLDER"})
    Observable<Response<List<GroupChannels>>> getGroupsOfLiveChannels();
}
