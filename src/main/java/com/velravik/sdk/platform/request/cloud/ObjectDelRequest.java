/*
 * Builds an ObjectDel request that lists the cloud objects to remove. The constructor fills the
 * body once, and verifyParameters accepts any input.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * desc 彻底删除云存储文件.
 */

public class ObjectDelRequest extends V3BaseRequest {

  public Body body = new Body();

  public ObjectDelRequest(int seqNo, List<String> object_ids) {
    super("ObjectDel", seqNo);
    // Copies the list into a new array in list order. An empty list gives an empty array, and a
    // null list throws NullPointerException at size().
    String[] ids = new String[object_ids.size()];
    for (int i = 0; i < object_ids.size(); i++) {
      ids[i] = object_ids.get(i);
    }
    body.object_ids = ids;
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  public class Body {
    public String[] object_ids;

    private Body() {}
  }

}
