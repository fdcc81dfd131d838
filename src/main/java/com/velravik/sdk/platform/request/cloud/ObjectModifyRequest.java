/*
 * Builds an ObjectModify request. Each FileObject becomes one ObjectInfo holding its id, file name
 * and directory id, and the resulting list becomes the body. The type and page arguments go only
 * to the base constructor.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.FileObject;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 修改文件名称，和地址.
 */

public class ObjectModifyRequest extends V3BaseRequest {

  public Body body = new Body();

  public ObjectModifyRequest(int seqNo, List<FileObject> fileList, int type, int page) {
    super("ObjectModify", seqNo, type, page);
    List<ObjectInfo> infoList = new ArrayList<>();
    // A null fileList throws NullPointerException here. An empty list sends an empty object_infos
    // list.
    for (FileObject file : fileList) {
      ObjectInfo info = new ObjectInfo();
      info.object_id = file.getId();
      info.object_newname = file.getFileName();
      // The file's current getDirId() value is sent as pre_newdir_id.
      info.pre_newdir_id = file.getDirId();
      infoList.add(info);
    }
    body.object_infos = infoList;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public List<ObjectInfo> object_infos;

    private Body() {}
  }

  public class ObjectInfo {
    public String object_id;
    public String object_newname;
    public String pre_newdir_id;

    private ObjectInfo() {}
  }
}
