/*
 * Second stage of the upload chain. It uploads the model's files in list order, one per
 * uploadQiNiu call, using the stored token and a key generated by the server. On success it builds
 * the file's address and hands the file to IUploadFindMe, which calls back here for the next one.
 * The UploadManager is static and created only when the first instance is constructed.
 */
package com.dorririo.usedcar.qiniu;

import android.content.Context;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

/**
 * 图片上传到七牛，一次一张，key由七牛生成
 */
public class UQN_Image implements IUploadQiNiu {
    public static final String domain = "http://img.carmarket.example/";
    /**
     * Shared by every instance and created once, in the first constructor call.
     */
    private static UploadManager uploadManager;

    private QiniuUploadModel model;
    private IUploadFindMe uploadFindMe;
    /**
     * Position of the next file. It only grows, so each instance walks its list once.
     */
    private int index = 0;

    public UQN_Image(Context context, QiniuUploadModel model) {
        this.model = model;
        if (uploadManager == null)
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{"upload.qiniu.example"})).useHttps(false).build());
    }

    @Override
    public void setUploadFindMe(IUploadFindMe uploadFindMe) {
        this.uploadFindMe = uploadFindMe;
    }

    @Override
    public void uploadQiNiu() {
        // Ends the chain: with 3 files, the fourth call returns here. With an empty list, the
        // first call returns at once.
        if (index >= model.getFiles().size()) return;
        final FileExtra fileExtra = model.getFiles().get(index++);
        // The null key lets the server name the object. The last argument passes no upload
        // options.
        uploadManager.put(fileExtra.getFilePath(), null, model.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // 失败时不回调，调用方一直等待
                if (info.isOK()) {
                    // The address is the domain plus the key from the response, so key "abc" gives
                    // domain + "abc".
                    fileExtra.setFileUrl(domain + response.optString("key"));
                    uploadFindMe.uploadFindMe(fileExtra);
                }
            }
        }, null);
    }
}
