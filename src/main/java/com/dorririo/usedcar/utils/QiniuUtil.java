/*
 * Uploads local image files through a chain of qiniu helper objects and reports the outcome to the
 * caller's ImageUploadListener.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;

import com.dorririo.usedcar.qiniu.FileExtra;
import com.dorririo.usedcar.qiniu.IGenerateUploadToken;
import com.dorririo.usedcar.qiniu.IUploadFindMe;
import com.dorririo.usedcar.qiniu.IUploadQiNiu;
import com.dorririo.usedcar.qiniu.QiniuUploadModel;
import com.dorririo.usedcar.qiniu.Qiniu_Base;
import com.dorririo.usedcar.qiniu.UFM_Image;
import com.dorririo.usedcar.qiniu.UQN_Image;

import java.util.ArrayList;
import java.util.List;

public class QiniuUtil {
    public static final String image = "image";

    public static void UploadImage(Context context, List<String> list, UFM_Image.ImageUploadListener listener) {
        QiniuUploadModel uploadModel = new QiniuUploadModel();
        List<FileExtra> imageList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Entries containing "http" are skipped as already remote; the tag keeps the index in
            // the original list, so for [remote, localA, localB] the two local files get tags 1
            // and 2.
            if (list.get(i).indexOf("http") < 0) {
                FileExtra fileExtra = new FileExtra();
                fileExtra.setFilePath(list.get(i));
                fileExtra.setFileType(QiniuUtil.image);
                fileExtra.setTag(i);
                imageList.add(fileExtra);
            }
        }

        // With nothing local to upload the listener is called at once with null and no chain is
        // built.
        if (imageList.size() == 0) {
            listener.result(null);
        } else {
            uploadModel.setFiles(imageList);
            // All three stages share one uploadModel and the application context; the token step
            // is linked to the upload step, which is linked both ways with UFM_Image holding the
            // listener, and generateUploadToken starts the chain.
            IGenerateUploadToken generateUploadToken = new Qiniu_Base(context.getApplicationContext(), uploadModel);
            IUploadQiNiu uploadQiNiu = new UQN_Image(context.getApplicationContext(), uploadModel);
            IUploadFindMe uploadFindMe = new UFM_Image(context.getApplicationContext(), uploadModel, listener);

            generateUploadToken.setUploadQiNiu(uploadQiNiu);
            uploadQiNiu.setUploadFindMe(uploadFindMe);
            uploadFindMe.setUploadQiNiu(uploadQiNiu);

            generateUploadToken.generateUploadToken();
        }
    }
}
