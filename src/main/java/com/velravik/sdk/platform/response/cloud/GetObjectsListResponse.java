package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetObjectsList 的响应
 */
public class GetObjectsListResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String cloud_object_name;
        public long create_time;
        public String flag;
        public String id;
        public String object_name;
        public int object_size;
        public int object_type;
        public String pre_dir_id;
    }
}
