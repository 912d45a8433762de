/*
 * One file in an upload batch. It holds the local path, a type, the caller's position tag and,
 * after upload, the resulting address.
 */
package com.dorririo.usedcar.qiniu;

/**
 * 一个待上传的文件：本地路径、类型、调用方列表中的位置(tag)，上传后的地址
 */
public class FileExtra {
    private String filePath;
    private String fileType;
    /**
     * The caller's position for this file, so results arriving one at a time can be matched back
     * to their slots.
     */
    private int tag;
    /**
     * Stays null until UQN_Image sets it after a successful upload.
     */
    private String fileUrl;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
