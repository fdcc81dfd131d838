/*
 * Builds a paged "GetUploadObjectInfo_v2" body that describes each file to upload by directory,
 * name and size.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.FileObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>File：GetUploadObjectInfoRequest</P>
 */
public class GetUploadObjectInfoRequest extends V3BaseRequest {

    public GetUploadObjectInfoRequest(int request_id, List<FileObject> fileObjectList, int num, int index) {
        super("GetUploadObjectInfo_v2", request_id, num, index);
        // The body is created only inside setUploadFileData, so it stays null until this call
        // returns.
        setUploadFileData(fileObjectList);
    }

    /**
     * Private here and set only by setUploadFileData.
     */
    private Body body;

    /**
     * Makes one ObjectInfo per FileObject in list order, then attaches the list to a new body; an
     * empty list gives an empty object_infos and a null list throws.
     */
    private void setUploadFileData(List<FileObject> fileObjectList) {
        List<ObjectInfo> objectInfoList = new ArrayList<>();
        for (FileObject fileObject : fileObjectList) {
            ObjectInfo objectInfo = new ObjectInfo();
            objectInfo.pre_dir_id = fileObject.getDirId();
            objectInfo.object_name = fileObject.getFileName();
            objectInfo.object_size = fileObject.getFileSize();
            objectInfoList.add(objectInfo);
        }
        body = new Body();
        body.object_infos = objectInfoList;
    }

    public class Body {
        public List<ObjectInfo> object_infos;

        private Body() {}
    }

    public class ObjectInfo {
        public String pre_dir_id;
        public String object_name;
        /**
         * A double, so the file size returned by getFileSize is stored without integer conversion.
         */
        public double object_size;

        private ObjectInfo() {}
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
