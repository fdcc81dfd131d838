/*
 * Wraps a ResponseBody so that reading it reports progress to a ProgressListener. Type and length
 * come from the wrapped body. source() wraps the wrapped source once in a counting
 * ForwardingSource and caches the buffered result, so every reader shares one counter.
 */
package app.net.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressListener listener;
    private BufferedSource cachedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching keeps a single counting source; wrapping again would restart the byte count.
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return cachedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            public long totalBytes = 0L;
            public long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                if (totalBytes == 0) {
                    totalBytes = contentLength();
                }
                long readBytesCount = super.read(sink, byteCount);
                // End of stream returns -1, which is not added to the count.
                bytesRead += readBytesCount != -1 ? readBytesCount : 0;
                // Percentage of bytes read so far, e.g. 512 of 2048 bytes gives 25.
                int progress = (int) (bytesRead * 1.0f / totalBytes * 100);
                if (readBytesCount == -1) {
                    listener.onStart(totalBytes);
                } else {
                    listener.onProgress(progress, totalBytes);
                }
                return readBytesCount;
            }
        };
    }

}
