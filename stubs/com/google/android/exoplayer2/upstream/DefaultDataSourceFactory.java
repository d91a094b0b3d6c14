// Stand-in for ExoPlayer 2.8-era API (the registry only serves 2.14/2.19, whose API differs, and no media renderer can run under Robolectric).
// Creates small HTTP data sources on java.net.HttpURLConnection (honours JVM proxy settings):
// sends User-Agent, fails on non-2xx, reads the body and reports transfers to the listener.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final TransferListener<? super DataSource> listener;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    public DefaultDataSourceFactory(Context context, String userAgent,
            TransferListener<? super DataSource> listener) {
        // The Context argument is ignored in this stub, while ExoPlayer's class keeps it and
        // passes it to each DefaultDataSource it creates.
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        return new UrlDataSource();
    }

    private final class UrlDataSource implements HttpDataSource {
        private DataSpec dataSpec;
        private HttpURLConnection connection;
        private InputStream stream;

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            this.dataSpec = dataSpec;
            int code;
            try {
                // Only http and https uris open in this stub, and any other scheme fails here with
                // an HttpDataSourceException. ExoPlayer's factory builds a DefaultDataSource,
                // which also reads file, asset and content uris.
                URLConnection c = new URL(dataSpec.uri.toString()).openConnection();
                if (!(c instanceof HttpURLConnection)) {
                    throw new IOException("Not an HTTP uri: " + dataSpec.uri);
                }
                connection = (HttpURLConnection) c;
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                connection.setRequestProperty("User-Agent", userAgent);
                if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                    connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-"
                            + (dataSpec.length == C.LENGTH_UNSET
                            ? "" : dataSpec.position + dataSpec.length - 1));
                }
                code = connection.getResponseCode();
                if (code >= 200 && code <= 299) stream = connection.getInputStream();
            } catch (IOException e) {
                throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
            }
            if (stream == null) {
                throw new InvalidResponseCodeException(code, connection.getHeaderFields(), dataSpec);
            }
            if (listener != null) listener.onTransferStart(this, dataSpec);
            return connection.getContentLengthLong();
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            int n;
            try {
                n = stream.read(buffer, offset, readLength);
            } catch (IOException e) {
                throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
            }
            if (n == -1) return C.RESULT_END_OF_INPUT;
            if (listener != null) listener.onBytesTransferred(this, n);
            return n;
        }

        @Override
        public Uri getUri() {
            return dataSpec == null ? null : dataSpec.uri;
        }

        @Override
        public void close() throws IOException {
            try {
                if (stream != null) stream.close();
            } catch (IOException e) {
                throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_CLOSE);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                    if (listener != null && stream != null) listener.onTransferEnd(this);
                }
                stream = null;
                connection = null;
            }
        }
    }
}
