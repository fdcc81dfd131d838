/*
 * Builds an "ObjectAdd" body that registers an uploaded file, taking its fields from a FileObject
 * plus the cloud name and site location.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.FileObject;

/**
 * <P>File：ObjectAddRequest</P>
 */
public class ObjectAddRequest extends V3BaseRequest {

    /**
     * fileObject must not be null, and its getFileType() must not return null, or this throws
     * NullPointerException.
     */
    public ObjectAddRequest(int requestId, FileObject fileObject, String cloudObjectName, String siteUrl, String sitePath) {
        super("ObjectAdd", requestId);
        body = new Body();
        body.pre_dir_id = fileObject.getDirId();
        body.object_name = fileObject.getFileName();
        // The type enum's number is stored in a long field.
        body.object_type = fileObject.getFileType().getNum();
        body.cloud_object_name = cloudObjectName;
        body.object_size = fileObject.getFileSize();
        // The flag field carries the file suffix.
        body.flag = fileObject.getSuffix();
        // The site URL and path are stored as given, with no check.
        body.site_url = siteUrl;
        body.site_path = sitePath;
    }

    public Body body;

    public class Body {
        public String pre_dir_id;

        public String object_name;

        public long object_type;

        public String cloud_object_name;

        public double object_size;

        public String flag;

        public String site_url;

        public String site_path;

        private Body() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body.
        return true;
    }
}
