/*
 * Builds the Volley request that uploads files as raw or encrypted bytes and hands the server's
 * reply to a listener as a string. The constructor chosen fixes the HTTP method and the body
 * layout. A file list gives a POST whose body is form fields, then each file's bytes, then a
 * closing boundary. A single file gives a PUT with form fields and that file's bytes, and no
 * closing boundary. getBody picks the builder from useSingleFile, and both builders write through
 * writeParams and writeFilePart into one in-memory stream.
 */
package app.event;

import android.text.TextUtils;

import app.archive.AesEncryptor;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MultipartRequest extends Request<String> {

    private static final String TAG = "MultipartRequest";
    /**
     * Returned by getBodyContentType for both body layouts.
     */
    private final String contentType = "application/octet-stream";

    /**
     * A fresh boundary per request: nine dashes plus a 36-character random UUID, 45 characters in
     * all. Each part line puts "--" in front of it.
     */
    private final String boundary = "---------"
            + UUID.randomUUID().toString();

    private final String lineEnd = "\r\n";

    /**
     * Encodes only the form fields and the footer; file bytes are written exactly as read or
     * encrypted.
     */
    private Charset charset = Charset.defaultCharset();

    private Map<String, Object> params = null; // 请求key,value

    private List<FilePart> files = null; // 上传的文件集合

    private FilePart singleFile;

    /**
     * Set only by the constructors; true makes getBody use buildSingleFileBody.
     */
    private boolean useSingleFile = false;

    private Listener<String> listener;

    /**
     * When null or empty, writeFilePart sends the file's plain bytes.
     */
    private String encryptKey;

    @Override public String getBodyContentType() {
        return contentType;
    }

    /**
     * Delegates with the platform default charset; the list form leads to a POST.
     */
    public MultipartRequest(String url, String key, Map<String, Object> params,
                            List<FilePart> duplicateFiles, Listener<String> listener,
                            ErrorListener errorListener) {
        this(url, key, params, Charset.defaultCharset(), duplicateFiles, listener, errorListener);
    }

    /**
     * Delegates with the platform default charset; the single-file form leads to a PUT.
     */
    public MultipartRequest(String url, String key, Map<String, Object> params, FilePart singleFile,
                            Listener<String> listener, ErrorListener errorListener) {
        this(url, key, params, Charset.defaultCharset(), singleFile, listener, errorListener);
    }

    /**
     * 上传多个文件
     */
    public MultipartRequest(String url, String key, Map<String, Object> params, Charset charset,
                            List<FilePart> duplicateFiles, Listener<String> listener,
                            ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener); // POST
        this.params = params;
        this.charset = charset;
        this.files = duplicateFiles;
        this.listener = listener;
        // files is set here and singleFile stays null, and the other constructor does the reverse,
        // so each builder sees only its own input.
        useSingleFile = false;
        this.encryptKey = key;
    }

    /**
     * 上传单个文件
     */
    public MultipartRequest(String url, String key, Map<String, Object> params, Charset charset,
                            FilePart singleFile, Listener<String> listener, ErrorListener errorListener) {
        super(Request.Method.PUT, url, errorListener); // PUT
        this.params = params;
        this.charset = charset;
        this.singleFile = singleFile;
        this.listener = listener;
        useSingleFile = true;
        this.encryptKey = key;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Logs the body decoded as UTF-8, but the delivered string uses the charset named in
            // the response headers, so the two can differ for non-UTF-8 replies.
            Logger.logInfo(TAG, new String(response.data, "utf-8"));
            return Response.success(
                    new String(
                            response.data,
                            HttpHeaderParser.parseCharset(response.headers)),
                    HttpHeaderParser.parseCacheHeaders(response)
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An unknown charset name becomes a ParseError, which Volley passes to the error
            // listener instead of the listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(String response) {

        // Called without a null check, so listener must be supplied at construction.
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (useSingleFile) {
            return buildSingleFileBody();
        } else {
            return buildMultipartBody();
        }
    }

    private void writeParams(ByteArrayOutputStream bos) {
        StringBuilder sb = new StringBuilder();
        // Each entry becomes one part. For key "a" and value 1 the text is "--" plus the boundary,
        // CRLF, Content-Disposition: form-data; name="a", CRLF, a blank line, "1", CRLF. A null
        // value is appended as the text "null".
        for (String key : params.keySet()) {
            Object object = params.get(key);
            sb.append("--").append(boundary)
                    .append(lineEnd)
                    .append("Content-Disposition: form-data; name=\"")
                    .append(key).append("\"").append(lineEnd)
                    .append(lineEnd)
                    .append(object)
                    .append(lineEnd);
        }
        // The whole field block is encoded with charset and written in one call; the catch is
        // required by OutputStream.write's signature.
        try {
            bos.write(sb.toString().getBytes(charset));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] buildMultipartBody() throws AuthFailureError {
        // With no fields and no files, Volley's default body is used instead of a body holding
        // only a footer.
        if ((params == null || params.size() <= 0)   //参数为空
                && (files == null || files.size() <= 0)) {//文件为空
            return super.getBody();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();


        if (params != null && params.size() > 0) {
            writeParams(bos);
        }
        if (files != null && files.size() > 0) {
            // Each file's bytes follow the previous ones directly, in list order, after all the
            // fields.
            for (FilePart entry : files) {
                writeFilePart(bos, entry);
            }
        }
        // Closes the body with "--", the boundary, "--" and CRLF.
        writeFooter(bos);
        return bos.toByteArray();
    }

    /**
     * Writes ciphertext only when pushes are enabled, a key is present and encryption returns
     * bytes; otherwise the plain bytes go out. On a security failure the body is not built and the
     * request fails.
     */
    private void writeFilePart(ByteArrayOutputStream bos, FilePart entry) {
        try {
            // Loads the whole file into memory; readBytes returns null when the file cannot be
            // read.
            byte[] entryByte = entry.readBytes();
            // The key string is turned into bytes with the platform default charset before it is
            // passed to AesEncryptor.
            if (SdkConfig.eventPushEnabled
                    && !TextUtils.isEmpty(encryptKey)) {
                byte[] encryptBytes = AesEncryptor.encrypt(encryptKey.getBytes(),
                        entryByte);
                if (encryptBytes != null) {
                    bos.write(encryptBytes);
                    // Returning here keeps the plaintext out of the body once the ciphertext is
                    // written.
                    return;
                }
            }
            bos.write(entryByte);
        } catch (IOException e) {
            // An IOException is only logged, and the build goes on without this part's bytes.
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // Rethrown unchecked so the failure leaves getBody instead of producing a partial
            // body.
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    private void writeFooter(ByteArrayOutputStream bos) {

        // For a boundary B this is "--B--" followed by CRLF.
        final String footer = "--" + boundary + "--" + lineEnd;
        try {
            bos.write(footer.getBytes(charset));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] buildSingleFileBody() throws AuthFailureError {
        // Same fallback as the multi-file builder: with no fields and no file, Volley's default
        // body is used.
        if ((params == null || params.size() <= 0)   //参数为空
                && (singleFile == null)) {//文件为空
            return super.getBody();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();


        // When params is null, as NetHelper's upload passes it, the body is exactly the file's
        // bytes, raw or encrypted.
        if (params != null && params.size() > 0) {
            writeParams(bos);
        }
        if (singleFile != null) {
            writeFilePart(bos, singleFile);
        }
        // No footer is written in this layout, so the body ends with the file bytes.
        return bos.toByteArray();
    }

    /**
     * Describes one file to upload; the body builders here use only file, through readBytes.
     */
    public static class FilePart {
        public String name; // 请求参数名称

        public String fileName; // 文件名称  

        public File file; // 目标文件

        /**
         * Kept when the no-argument constructor is used.
         */
        public String contentType = "application/octet-stream";

        public FilePart() {
        }

        public FilePart(String name, String fileName, File file,
                        String contentType) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
            this.contentType = contentType;
        }

        //获取文件的byte[]
        public byte[] readBytes() {
            // Copies the file in 1024-byte chunks. A 2,500-byte file takes reads of 1024, 1024 and
            // 452 bytes before read returns -1.
            FileInputStream fis = null;
            ByteArrayOutputStream bos = null;
            try {
                fis = new FileInputStream(file);
                bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len;
                while ((len = fis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                return bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null)
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (bos != null)
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            // Reached only after an IOException, so null means the file could not be opened or
            // read.
            return null;
        }
    }
}
