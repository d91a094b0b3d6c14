// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// HTTP data source type, its exceptions, and the content-type predicate the app uses.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.util.Predicate;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface HttpDataSource extends DataSource {
    /**
     * Accepts null and any content type except ones containing "html" or "xml", or containing
     * "text" other than "text/vtt".
     */
    Predicate<String> REJECT_PAYWALL_TYPES = contentType -> {
        if (contentType == null) return true;
        String type = contentType.toLowerCase(Locale.US);
        return !(type.contains("html") || type.contains("xml")
                || (type.contains("text") && !type.contains("text/vtt")));
    };

    class HttpDataSourceException extends IOException {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_READ = 2;
        public static final int TYPE_CLOSE = 3;

        public final int type;
        public final DataSpec dataSpec;

        public HttpDataSourceException(DataSpec dataSpec, int type) {
            this.dataSpec = dataSpec;
            this.type = type;
        }

        public HttpDataSourceException(IOException cause, DataSpec dataSpec, int type) {
            super(cause);
            this.dataSpec = dataSpec;
            this.type = type;
        }

        HttpDataSourceException(String message, DataSpec dataSpec, int type) {
            super(message);
            this.dataSpec = dataSpec;
            this.type = type;
        }
    }

    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;

        public InvalidResponseCodeException(int responseCode,
                Map<String, List<String>> headerFields, DataSpec dataSpec) {
            super("Response code: " + responseCode, dataSpec, TYPE_OPEN);
            this.responseCode = responseCode;
        }
    }

    final class InvalidContentTypeException extends HttpDataSourceException {
        public InvalidContentTypeException(String contentType, DataSpec dataSpec) {
            super("Invalid content type: " + contentType, dataSpec, TYPE_OPEN);
        }
    }
}
