/*
 * Converts the object-list response into FileObject entries and orders them so that higher
 * file-type numbers come first and, within a type, newer items come first. createBy, run by the
 * constructor, builds the list from the body and then passes it to sortList with SORT_BY_SYS.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.FileObjectSortMethod;
import com.velravik.sdk.platform.constant.cloud.FileObjectType;
import com.velravik.sdk.platform.entity.cloud.FileObject;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetObjectsListResult extends PlatformApiResult<GetObjectsListResponse> {

  private List<FileObject> fileObjectList;

  public GetObjectsListResult(GetObjectsListResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * Sorts the given list in place and returns that same list; any method other than SORT_BY_SYS
   * returns it unchanged.
   */
  private List<FileObject> sortList(List<FileObject> fileObjectList, FileObjectSortMethod sortMethod) {
    //如果按照文件类型和时间排序
    if (FileObjectSortMethod.SORT_BY_SYS == sortMethod) {
      Collections.sort(fileObjectList, new SortBySys());
    }

    return fileObjectList;
  }

  public List<FileObject> getFileObjectList() {
    return fileObjectList;
  }

  public void setFileObjectList(List<FileObject> fileObjectList) {
    this.fileObjectList = fileObjectList;
  }

  @Override
  public void createBy(GetObjectsListResponse response) {
    List<GetObjectsListResponse.Body> body = response.body;
    // A non-zero code or null body leaves fileObjectList as it was; otherwise it is replaced by a
    // new list.
    if (response.getCode() == 0 && body != null) {
      fileObjectList = new ArrayList<>();
      FileObject fileObject;
      for (GetObjectsListResponse.Body info : body) {
        fileObject = new FileObject();

        fileObject.setId(info.id);
        fileObject.setFileName(info.object_name);
        fileObject.setDirId(info.pre_dir_id);
        fileObject.setFileSize(info.object_size);
        fileObject.setFileType(FileObjectType.getType(info.object_type));
        fileObject.setSuffix(info.flag);
        // create_time is in seconds and is stored in milliseconds, so 12 becomes 12000.
        fileObject.setCreateTime(info.create_time *1000L);
        fileObject.setCloudObjectName(info.cloud_object_name);
        fileObjectList.add(fileObject);
      }
      fileObjectList = sortList(fileObjectList, FileObjectSortMethod.SORT_BY_SYS);
    }

  }

  /**
   * 排序规则
   * 文件类型编号大的在前
   * 同类型按创建时间从新到旧排序
   */
  public class SortBySys implements Comparator<FileObject> {

    @Override
    public int compare(FileObject pre, FileObject next) {
      // With pre type 3 and next type 1 the difference is 2, so -2 is returned and pre goes first;
      // equal types fall back to creation time, with the larger value first.
      int objectType = pre.getFileType().getNum() - next.getFileType().getNum();
      if (objectType == 0) {
        if (pre.getCreateTime() > next.getCreateTime()) {
          return -1;
        }else if (pre.getCreateTime() < next.getCreateTime()) {
          return 1;
        }else {
          return 0;
        }
      }else {
        return -objectType;
      }
    }
  }
}
