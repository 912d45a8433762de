/*
 * Second stage: it uploads the next file, then passes it to the IUploadFindMe set here.
 */
package com.dorririo.usedcar.qiniu;

/**
 * 第二步：把下一个文件上传到七牛，成功后交给IUploadFindMe
 */
public interface IUploadQiNiu {
    void setUploadFindMe(IUploadFindMe uploadFindMe);

    void uploadQiNiu();
}
