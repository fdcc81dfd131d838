package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.FileObjectType;

/**
 * 云存储中的文件或目录
 */
public class FileObject {

    private String id;
    private String dirId;
    private String fileName;
    private String cloudObjectName;
    private int fileSize;
    private FileObjectType fileType;
    private String suffix;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDirId() {
        return dirId;
    }

    public void setDirId(String dirId) {
        this.dirId = dirId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCloudObjectName(String cloudObjectName) {
        this.cloudObjectName = cloudObjectName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public FileObjectType getFileType() {
        return fileType;
    }

    public void setFileType(FileObjectType fileType) {
        this.fileType = fileType;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
