/*
 * Third stage: it receives each uploaded file, then calls the IUploadQiNiu set here for the next
 * one.
 */
package com.dorririo.usedcar.qiniu;

/**
 * 第三步：把上传好的文件交回应用，再让IUploadQiNiu传下一个
 */
public interface IUploadFindMe {
    void setUploadQiNiu(IUploadQiNiu uploadQiNiu);

    void uploadFindMe(FileExtra fileExtra);
}
