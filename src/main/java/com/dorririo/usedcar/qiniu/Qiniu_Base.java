/*
 * First stage of the image upload chain. generateUploadToken posts a token request. On success it
 * stores the token in the shared model and starts the uploader. setUploadQiNiu must be called
 * before generateUploadToken.
 */
package com.dorririo.usedcar.qiniu;

import android.content.Context;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.TQiNiuTokenGet;

/**
 * 从服务器获取七牛上传token
 */
public class Qiniu_Base implements IGenerateUploadToken {
    private Context context;
    private QiniuUploadModel model;
    private IUploadQiNiu uploadQiNiu;

    public Qiniu_Base(Context context, QiniuUploadModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public void setUploadQiNiu(IUploadQiNiu uploadQiNiu) {
        this.uploadQiNiu = uploadQiNiu;
    }

    @Override
    public void generateUploadToken() {
        new TQiNiuTokenGet(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                // The token is stored before the upload starts, because UQN_Image reads it from
                // the model on every put. Only this success path starts the upload.
                model.setToken(TQiNiuTokenGet.getSuccessResult(jsonStr).getUpLoadToken());
                uploadQiNiu.uploadQiNiu();
            }
        }).post();
    }
}
