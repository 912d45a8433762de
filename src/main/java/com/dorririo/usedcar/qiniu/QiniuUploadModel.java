/*
 * State shared by one upload chain. Qiniu_Base writes the token. UQN_Image reads the token and
 * walks the files. files must be set before uploading starts.
 */
package com.dorririo.usedcar.qiniu;

import java.util.List;

/**
 * 一次上传的共享数据：文件列表和上传token
 */
public class QiniuUploadModel {
    private List<FileExtra> files;
    private String token;

    public List<FileExtra> getFiles() {
        return files;
    }

    public void setFiles(List<FileExtra> files) {
        this.files = files;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
