/*
 * Reads the pagination page count from a set of OkHttp response headers.
 */
package tv.mobi.mobikora.helper;

import okhttp3.Headers;

public class HeadersHelper {

    private final static String KEY_PAGE_COUNT = "x-pagination-page-count";
    private Headers headers;

    public HeadersHelper(Headers headers) {
        this.headers = headers;
    }


    public int getPageCount() {
        try {
            // A missing header reaches parseInt as null, which throws NumberFormatException. So
            // missing and non-numeric values both return Integer.MAX_VALUE.
            return Integer.parseInt(headers.get(KEY_PAGE_COUNT));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
