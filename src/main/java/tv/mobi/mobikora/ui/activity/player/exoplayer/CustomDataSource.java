/*
 * Streams a URI through Ion for ExoPlayer and decrypts each chunk with TEA before handing it on.
 * open starts an Ion request with a Range header and registers this object as the response parser.
 * It then blocks on a one-slot queue until headers arrive and checks status, content type and
 * length. parse, run by Ion, copies incoming body chunks into a shared ByteBufferList and notifies
 * waiters, while read pulls from that buffer through readHelper, decrypts in place and counts
 * bytes. close cancels the request and resets state so the same instance, which is also its own
 * factory, can be opened again.
 */
package tv.mobi.mobikora.ui.activity.player.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Predicate;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.DataSink;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.parser.AsyncParser;
import com.koushikdutta.ion.HeadersCallback;
import com.koushikdutta.ion.HeadersResponse;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.mobi.mobikora.utility.TEA;

public class CustomDataSource implements DataSource, DataSource.Factory, AsyncParser<Void> {


    private static final String TAG = "IonDataSource";

    /**
     * Key bytes given to TEA; a new cipher object is built for each non-empty read.
     */
    private static final String key = "TEA_KEY_16_BYTES";


    /**
     * Name of the Ion instance, so every source built here shares that one named Ion instance.
     */
    static final String ION_INSTANCE = "exoplayer_instance";
    private final Ion mIon;
    private final boolean mShouldCache;
    private final TransferListener mTransferListener;


    private DataSpec mDataSpec;
    /**
     * Compared with mDataLength when the stream ends, to detect a body shorter than announced.
     */
    private long mBytesRead;
    private long mDataLength;

    /**
     * Volatile because mException is written by Ion's end callback on another thread and read by
     * the player's loading thread.
     */
    private volatile boolean mOpened;
    private volatile Exception mException;
    private int mResponseCode;
    /**
     * Capacity one: the headers callback adds the response and open polls it; close clears it so a
     * late entry cannot satisfy the next open.
     */
    private final ArrayBlockingQueue<HeadersResponse> mHeaderContainer
            = new ArrayBlockingQueue<>(1);
    /**
     * Shared between parse's data callback, which fills it, and readHelper, which drains it; both
     * lock on it, and it is replaced on every open.
     */
    private ByteBufferList mByteBufferList;

    /**
     * ExoPlayer's predicate that rejects paywall content types; open refuses any response it
     * rejects.
     */
    private Predicate<String> mContentTypePredicate = HttpDataSource.REJECT_PAYWALL_TYPES;
    /**
     * Both timeouts are in milliseconds; the connect timeout also bounds the header wait in open.
     */
    private int mConnectTimeout = 30 * 1000;
    private int mReadTimeout = 30 * 1000;
    private Uri uri;

    public CustomDataSource(Context context,
                            boolean shouldCache,
                            TransferListener transferListener) {
        mIon = Ion.getInstance(context.getApplicationContext(), ION_INSTANCE);
        mShouldCache = shouldCache;
        mTransferListener = transferListener;
        uri=null;
    }

    @Override
    public long open(DataSpec dataSpec)
            throws HttpDataSource.HttpDataSourceException {
        mDataSpec = dataSpec;
        mBytesRead = 0;
        mException = null;
        // Created before builder.as(this) so that parse captures this list as the target for
        // incoming chunks.
        mByteBufferList = new ByteBufferList();
        uri=mDataSpec.uri;
        try {
            Builders.Any.B builder = mIon.build(mIon.getContext())
                    .load(uri.toString());
            builder.setTimeout(mConnectTimeout);
            // For example, position 100 and length 50 give "bytes=100-149"; an unset length gives
            // the open-ended "bytes=100-".
            builder.addHeader("Range", buildRangeHeader(mDataSpec));
            // Grouping under this object lets cancelAll(this) abort only this source's requests.
            builder.group(this);
            builder.onHeaders(new HeadersCallback() {
                @Override
                public void onHeaders(HeadersResponse headers) {
                    mResponseCode = headers.code();
                    mHeaderContainer.add(headers);
                }
            });
            if (!mShouldCache) {
                builder.noCache();
            }
            // Starts the request with this object as parser; the headers callback and parse then
            // run asynchronously while open blocks below.
            builder.as(this);

            // Null means no headers within the connect timeout, which becomes an open failure
            // after the request is cancelled.
            HeadersResponse headersResponse = mHeaderContainer.poll(mConnectTimeout, TimeUnit.MILLISECONDS);
            if (headersResponse == null) {
                mIon.cancelAll(this);
                throw new HttpDataSource.HttpDataSourceException(mDataSpec,
                        HttpDataSource.HttpDataSourceException.TYPE_OPEN);
            }

            // Any status outside 200 to 299, such as 416 for an unsatisfiable range, cancels the
            // request and reports the code and headers.
            if (mResponseCode < 200 || mResponseCode > 299) {
                mIon.cancelAll(this);
                throw new HttpDataSource.InvalidResponseCodeException(mResponseCode,
                        headersResponse.getHeaders().getMultiMap(), mDataSpec);
            }

            String contentType = headersResponse.getHeaders().get("Content-Type");
            // A response with no Content-Type header is accepted.
            if (contentType != null && !mContentTypePredicate.evaluate(contentType)) {
                mIon.cancelAll(this);
                throw new HttpDataSource.InvalidContentTypeException(contentType, mDataSpec);
            }

            long contentLength = getContentLength(headersResponse);
            // The requested length wins; otherwise the server's length is used, which may be
            // C.LENGTH_UNSET and then disables the end-of-stream check in read.
            mDataLength = mDataSpec.length == C.LENGTH_UNSET ? contentLength : mDataSpec.length;
            // For example, requesting 50 bytes when the headers announce 40 fails the open.
            if (mDataSpec.length != C.LENGTH_UNSET
                    && contentLength != C.LENGTH_UNSET
                    && contentLength != mDataLength) {
                mIon.cancelAll(this);
                throw new HttpDataSource.HttpDataSourceException(dataSpec,
                        HttpDataSource.HttpDataSourceException.TYPE_OPEN);
            }

            mOpened = true;
            if (mTransferListener != null) {
                mTransferListener.onTransferStart(this, mDataSpec);
            }
            return mDataLength;

        } catch (InterruptedException e) {
            throw new HttpDataSource.HttpDataSourceException(mDataSpec,
                    HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        }
    }

    @Override
    public void close() throws HttpDataSource.HttpDataSourceException {
        // Cancels any request still running before the buffer is recycled and dropped.
        mIon.cancelAll(this);
        mByteBufferList.recycle();
        mByteBufferList = null;
        mException = null;
        mDataSpec = null;
        mDataLength = 0;
        mResponseCode = 0;
        // onTransferEnd is reported only when a matching onTransferStart was, so close after a
        // failed open ends no transfer.
        if (mOpened) {
            mOpened = false;
            if (mTransferListener != null) {
                mTransferListener.onTransferEnd(this);
            }

        }
        // Drops headers that arrived after open gave up, so the next open waits for its own.
        mHeaderContainer.clear();
    }

    @Override
    public int read(byte[] buffer, int offset, int length)
            throws HttpDataSource.HttpDataSourceException {
        // A failure recorded by the end callback stops all reads, even if buffered data remains.
        if (mException !=null) {
            if (mException instanceof IOException) {
                throw new HttpDataSource.HttpDataSourceException(mDataSpec,
                        HttpDataSource.HttpDataSourceException.TYPE_READ);
            }
            throw new HttpDataSource.HttpDataSourceException(mDataSpec,
                    HttpDataSource.HttpDataSourceException.TYPE_READ);
        }
        int bytesRead = 0;
        try {
            bytesRead = readHelper(buffer, offset, length);
        } catch (IOException e) {
            throw new HttpDataSource.HttpDataSourceException(mDataSpec,
                    HttpDataSource.HttpDataSourceException.TYPE_READ);
        }
        if (bytesRead > 0) {
            // Decrypts exactly the bytes just copied and writes them back over the same region;
            // the decrypted array must hold at least bytesRead bytes for the copy back.
            byte[] readBuffer = new TEA(key.getBytes()).decrypt(Arrays.copyOfRange(buffer, offset, offset + bytesRead));
            System.arraycopy(readBuffer, 0, buffer, offset, bytesRead);
            mBytesRead += bytesRead;
            if (mTransferListener != null) {
                mTransferListener.onBytesTransferred(this, bytesRead);
            }
        } else if (mDataLength != C.LENGTH_UNSET) {
            if (mDataLength != mBytesRead) {
                throw new HttpDataSource.HttpDataSourceException(mDataSpec,
                        HttpDataSource.HttpDataSourceException.TYPE_READ);
            }
        }
        return bytesRead;
    }

    @Override
    public Uri getUri() {
       return uri;
    }

    /**
     * When the buffer is empty it waits once, up to mReadTimeout, for a notify from parse; if it
     * is still empty it returns -1, which read treats as end of stream. Otherwise it copies at
     * most length bytes, for example 1000 when 4096 are requested and 1000 are buffered.
     */
    private int readHelper(byte[] buffer, int offset, int length) throws IOException {
        synchronized(mByteBufferList) {
            if (mByteBufferList.remaining() <= 0) {
                try {
                    mByteBufferList.wait(mReadTimeout);
                } catch (InterruptedException e) {
                    //ignored
                }
                if (mByteBufferList.remaining() <= 0)
                    return -1;
            }
            int bytesToRead = Math.min(length, mByteBufferList.remaining());
            mByteBufferList.get(buffer, offset, bytesToRead);
            return bytesToRead;
        }
    }

    @Override
    public Future<Void> parse(final DataEmitter emitter) {
        // Cancelling the returned future closes the emitter, so no more data arrives.
        final SimpleFuture<Void> ret = new SimpleFuture<Void>() {
            @Override
            protected void cancelCleanup() {
                Log.d(TAG, "cancel");
                emitter.close();
            }
        };

        // Captures the list current at parse time, so chunks go to the buffer of the open that
        // started this request even if a later open replaces the field.
        final ByteBufferList received = mByteBufferList;
        emitter.setDataCallback(new DataCallback() {
            @Override
            public void onDataAvailable(DataEmitter emitter, ByteBufferList byteBufferList) {
                // Locks on the same object as readHelper; the notify in finally wakes a waiting
                // reader even when a chunk is dropped after cancellation.
                synchronized(received) {
                    try {
                        if (ret.isCancelled())
                            return;
                        // Moves every byte of the chunk into the shared list, leaving
                        // byteBufferList empty.
                        byteBufferList.get(received);
                    } finally {
                        received.notify();
                    }
                }
            }
        });

        emitter.setEndCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
            // Only errors are recorded for read; on normal completion nothing notifies, so a
            // reader at an empty buffer waits out mReadTimeout before getting -1.
            if (e != null) {
                    mException = e;
                    ret.setComplete(e);
                } else {
                    ret.setComplete();
                }
            }
        });

        return ret;
    }

    @Override
    public void write(DataSink sink, Void value, CompletedCallback completed) {
    }

    @Override
    public DataSource createDataSource() {
        // The factory returns this same instance, so it can back only one open source at a time.
        return this;
    }

    @Override
    public Type getType() {
        return null;
    }

    private String buildRangeHeader(DataSpec dataSpec) {
        StringBuilder rangeValue = new StringBuilder();
        rangeValue.append("bytes=").append(dataSpec.position).append("-");
        if (dataSpec.length != C.LENGTH_UNSET)
            rangeValue.append(dataSpec.position + dataSpec.length - 1);
        return rangeValue.toString();
    }

    /**
     * Merges Content-Length and Content-Range: with no Content-Length, "bytes 100-149/1000" gives
     * 149 - 100 + 1 = 50; if both are present and disagree, the larger value is kept.
     */
    private long getContentLength(HeadersResponse headersResponse) {
        long contentLength = C.LENGTH_UNSET;
        String contentLengthHeader = headersResponse.getHeaders().get(
                "Content-Length"
        );
        if (!TextUtils.isEmpty(contentLengthHeader)) {
            try {
                contentLength = Long.parseLong(contentLengthHeader);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Unexpected Content-Length [" +contentLengthHeader+"]");
            }
        }

        String contentRangeHeader = headersResponse.getHeaders().get(
                "Content-Range");
        if (!TextUtils.isEmpty(contentRangeHeader)) {
            Matcher matcher = CONTENT_RANGE_HEADER.matcher(contentRangeHeader);
            if (matcher.find()) {
                try {
                    long contentLengthFromRange = Long.parseLong(matcher.group(2)) -
                            Long.parseLong(matcher.group(1)) + 1;
                    if (contentLength < 0) {
                        contentLength = contentLengthFromRange;
                    } else if (contentLength != contentLengthFromRange) {
                        Log.w(TAG, "Inconsistent headers [" + contentLengthHeader + "] ["
                                + contentRangeHeader + "]");
                        contentLength = Math.max(contentLength, contentLengthFromRange);
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Unexpected Content-Range [" + contentRangeHeader + "]");
                }
            }
        }

        return contentLength;
    }
    private static final Pattern CONTENT_RANGE_HEADER =
            Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$");





RtmpDataSource rtmpDataSource;


}
