/*
 * Builds a paged "GetObjectsList" body that lists the objects in one directory, filtered by type
 * and keyword and sorted as asked.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.FileObjectReqType;
import com.velravik.sdk.platform.constant.cloud.FileObjectSortMethod;

/**
 * <P>File：GetObjectsListRequest</P>
 */
public class GetObjectsListRequest extends V3BaseRequest {

    public GetObjectsListRequest(int requestId, String dirId, FileObjectReqType type, FileObjectSortMethod order_by, String keyword, int num, int index) {
        super("GetObjectsList", requestId, num, index);
        body = new Body();
        body.dir_id = dirId;
        // Both enums are stored as their numbers; a null type or order_by throws
        // NullPointerException.
        body.types = type.getNum();
        body.order_by = order_by.getNum();
        // The keyword is stored as given, null included.
        body.key_word = keyword;
    }

    public Body body;

    public class Body {

        public String dir_id;

        public int types;

        public int order_by;

        public String key_word;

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
