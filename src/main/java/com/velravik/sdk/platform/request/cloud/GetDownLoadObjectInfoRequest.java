/*
 * Builds a paged "GetDownLoadObjectInfo_v2" body that wraps each object id in its own entry.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>File：GetDownLoadObjectInfoRequest</P>
 */
public class GetDownLoadObjectInfoRequest extends V3BaseRequest {

    public GetDownLoadObjectInfoRequest(int request_id, List<String> objectIdList, int num, int index) {
        super("GetDownLoadObjectInfo_v2", request_id, num, index);
        body = new Body();
        // body must exist first, because setObjectIdList writes into it.
        setObjectIdList(objectIdList);
    }

    public Body body;

    /**
     * Keeps list order, so ["x","y"] becomes two entries with object_id "x" then "y"; a null list
     * throws.
     */
    private void setObjectIdList(List<String> objectIdList) {
        body.object_infos = new ArrayList<>();
        for (String s : objectIdList) {
            ObjectId objectId = new ObjectId();
            objectId.object_id = s;
            body.object_infos.add(objectId);
        }
    }

    public class Body {
        public List<ObjectId> object_infos;

        private Body() {}
    }

    public class ObjectId {
        public String object_id;

        private ObjectId() {}
    }

    /**
     * 输入数据验证
     */
    @Override
    public boolean verifyParameters() {
        // Accepts any body, including an empty list.
        return true;
    }
}
