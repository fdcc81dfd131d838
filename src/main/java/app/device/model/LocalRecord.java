/*
 * Mutable record of one local video: an id, a Context, a Uri and a file path. Each is set through
 * its own setter and is null until then. toString shows the id, uri and filePath but leaves out
 * the context.
 */
package app.device.model;

import android.content.Context;
import android.net.Uri;

/**
 * 本地录像
 */

public class LocalRecord {

    public String id;
    public Context context;
    public Uri uri;
    public String filePath;

    public Context getContext() {
        return context;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "LocalRecord{" +
                "id='" + id + '\'' +
                ", uri=" + uri +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
