/*
 * Third stage of the upload chain. Each uploaded file goes to the caller's listener, then the
 * uploader is asked for the next file, so the files pass through one at a time in list order.
 */
package com.dorririo.usedcar.qiniu;

import android.content.Context;

/**
 * 把每张上传好的图片交给调用方，然后继续上传下一张
 */
public class UFM_Image implements IUploadFindMe {
    private ImageUploadListener listener;
    private IUploadQiNiu uploadQiNiu;

    public UFM_Image(Context context, QiniuUploadModel model, ImageUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUploadQiNiu(IUploadQiNiu uploadQiNiu) {
        this.uploadQiNiu = uploadQiNiu;
    }

    @Override
    public void uploadFindMe(FileExtra fileExtra) {
        // The listener runs before the next upload starts. Once the files run out, uploadQiNiu
        // simply returns and the chain stops.
        listener.result(fileExtra);
        uploadQiNiu.uploadQiNiu();
    }

    public interface ImageUploadListener {
        /**
         * @param fileExtra 上传好的文件；为null表示没有需要上传的文件
         */
        void result(FileExtra fileExtra);
    }
}
