/*
 * First stage of the upload chain: it fetches a token, then must call the IUploadQiNiu set here.
 */
package com.dorririo.usedcar.qiniu;

/**
 * 第一步：获取上传token，然后交给IUploadQiNiu
 */
public interface IGenerateUploadToken {
    void setUploadQiNiu(IUploadQiNiu uploadQiNiu);

    void generateUploadToken();
}
