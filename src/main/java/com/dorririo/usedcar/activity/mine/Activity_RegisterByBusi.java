/*
 * Drives a dealer sign-up screen: it checks the form, sends an SMS code with a 60-second button
 * countdown, and takes or picks a licence photo, then compresses and uploads it. The photo moves
 * through messages 10 to 14 on imageHandle. A worker thread does the compressing, and the main
 * thread shows the dialog, previews the image and starts the upload. The upload callback fills
 * imageUrl, which the registration request sends as is. On success the member and token are saved,
 * a stored push client id is sent, and the screen returns RESULT_OK.
 */
package com.dorririo.usedcar.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.contstant.S_WebBaseInfo;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.qiniu.FileExtra;
import com.dorririo.usedcar.qiniu.UFM_Image;
import com.dorririo.usedcar.utils.GetConfigParamUtil;
import com.dorririo.usedcar.utils.QiniuUtil;
import com.dorririo.usedcar.utils.SendCodeUtil;
import com.dorririo.usedcar.utils.SystemImageUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.utils.ioutils.NotificationSharePreferenceUtil;
import com.dorririo.usedcar.view.View_RegisterByBusi;
import com.dorririo.usedcar.webinterface.TMemberAgentRegist;
import com.dorririo.usedcar.webinterface.TuMemberSetClientId;
import com.dorririo.usedcar.webinterface.model.W_Member;
import com.dorririo.usedcar.webinterface.model.W_MemberAgentRegist;
import com.dorririo.util.MMThemeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves the back button, the photo area, the code button and the register button, and
 * tells them apart by view id.
 */
public class Activity_RegisterByBusi extends Activity_Base implements View.OnClickListener{

    private View_RegisterByBusi view_RegisterByBusi;
    /**
     * imagePath first holds the picked photo's path, then the compressed copy's path, or null if
     * compression failed. imageUrl is null until an upload callback sets it.
     */
    private String imageUrl, imagePath;

    //是否验证
    private boolean isIdentify = false;

    //发送
    private static final int Send = 1;
    //提交
    private static final int Commit = 2;
    //发送失败
    private static final int Fail = 3;

    //倒计时
    private static final int Countdown = 4;
    // 结束
    private static final int Finishdowm = 5;
    //短信验证码
    private Handler codeHandler;
    private Runnable codeRunnable;

    //图片压缩
    private Handler imageHandle;         //图片处理句柄
    private Runnable imageRunnable;       //图片处理线程


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_RegisterByBusi = new View_RegisterByBusi(context);
        setContentView(view_RegisterByBusi.getView());

        initVariable();
        setListener();
    }

    /**
     * 初始化变量
     */
    private void initVariable(){

        view_RegisterByBusi.getTextView_Tip().setText(GetConfigParamUtil.getPlatformStatement(context));

        // Both handlers are created from onCreate on the main thread, so their handleMessage runs
        // there. The worker threads below only post messages to them and never touch views
        // directly.
        codeHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                //发送提示
                if(msg.what == Send){
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                }

                //提交
                if(msg.what == Commit){
                    progressDialog.show("请稍候……");
                    isIdentify = true;
                }

                //失败提示
                if(msg.what == Fail){
                    progressDialog.dismiss();
                    Toast.makeText(context, "发送验证失败,请重新获取", Toast.LENGTH_SHORT).show();
                }

                //倒计时
                if(msg.what == Countdown){
                    view_RegisterByBusi.getButton_Code().setEnabled(false);
                    // msg.obj is the Integer count from codeRunnable, so a value of 60 shows "60s
                    // 后重新发送".
                    view_RegisterByBusi.getButton_Code().setText(msg.obj+"s 后重新发送");
                }

                //恢复控件
                if(msg.what == Finishdowm){
                    view_RegisterByBusi.getButton_Code().setText("获取验证码");
                    view_RegisterByBusi.getButton_Code().setEnabled(true);
                }
            }
        };

        codeRunnable = new Runnable() {
            @Override
            public void run() {
                // Sends 60 down to 1, one per second, then restores the button. The button stays
                // disabled meanwhile, so another send cannot be started until the count ends. The
                // count stops early once the screen is finishing.
                for(int i = 60; i > 0 && !isFinishing(); i--){
                    //线程执行部分
                    Message msg = new Message();
                    msg.what = Countdown;
                    msg.obj = i;
                    codeHandler.sendMessage(msg);
                    SystemClock.sleep(1000);
                }

                codeHandler.sendEmptyMessage(Finishdowm);
            }
        };

        //图片处理句柄
        imageHandle = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                //开启线程
                if(msg.what == 10){
                    progressDialog.show("请稍候……");
                    sendEmptyMessage(11);
                }

                if(msg.what == 11){
                    new Thread(imageRunnable).start();
                }

                // Message 12 is posted from the worker thread only after the compressed file is
                // written. Dismissing the dialog here and queueing 13 keeps the upload and preview
                // on the main thread.
                if(msg.what == 12){
                    progressDialog.dismiss();
                    sendEmptyMessage(13);
                }

                if(msg.what == 13){
                    uploadService();
                }

                //压缩失败，只关闭进度框
                if(msg.what == 14){
                    progressDialog.dismiss();
                }
            }
        };

        imageRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. The return value overwrites imagePath, so after a
                // failed compress imagePath becomes null. On success, aloneCompress has already
                // stored the same new path.
                imagePath = aloneCompress(imagePath);
            }
        };

    }

    /**
     * 设置监听器
     */
    private void setListener(){
        view_RegisterByBusi.getLl_UploadPic().setOnClickListener(this);
        view_RegisterByBusi.getButton_Code().setOnClickListener(this);
        view_RegisterByBusi.getButton_reg().setOnClickListener(this);
        view_RegisterByBusi.getLayout_Title().getLeftBtn().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_leftBtn:
                finish();
                break;

            case R.id.busiUpload:
                //上传图片
                MMThemeUtil.showAlert(context, new String[]{"拍照", "从相册选取一张"}, new MMThemeUtil.OnMMClickedListener() {
                    @Override
                    public void onSelect(int position) {
                        switch (position){
                            case 0:
                                // 拍照
                                File image = new File(S_WebBaseInfo.temp);
                                // The parent folder is the temp path up to its last "/", so
                                // "/a/b/t.jpg" gives "/a/b". It is created first so that the
                                // camera can write the file.
                                File files=new File(image.getPath().substring(0,image.getPath().lastIndexOf("/")));
                                if (!files.exists()) {
                                    files.mkdirs();// 创建文件夹
                                }
                                Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                                // With EXTRA_OUTPUT the camera writes the full-size photo into the
                                // temp file instead of returning only a thumbnail.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
                                // Request code 11 is the camera and 12 is the gallery. Both
                                // results reach onActivityResult, where SystemImageUtil handles
                                // them. These codes are separate from imageHandle's message codes.
                                startActivityForResult(intent, 11);
                                break;

                            case 1:
                                //打开相册
                                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(i, 12);
                                break;
                        }
                    }
                });
                break;
            case R.id.sendcode:
                //点击发送验证码
                String phone = view_RegisterByBusi.getEditText_User().getText().toString();

                // The phone format is checked before any network call. The register button later
                // checks the phone only for being empty.
                if(!SendCodeUtil.validateOfPhone(phone)){
                    Toast.makeText(context, "电话号码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                isIdentify = true;

                progressDialog.show("发送中……");
                // On success the countdown thread starts and disables the button. On failure only
                // the dialog closes, so the button stays enabled for another try.
                SendCodeUtil.sendCode(context, phone, S_Constant.RegisterCode, new SendCodeUtil.CodeResultCallBack() {
                    @Override
                    public void resultSuccess() {
                        progressDialog.dismiss();

                        new Thread(codeRunnable).start();
                    }

                    @Override
                    public void resultFail() {
                        progressDialog.dismiss();

                    }
                });
                break;

            case R.id.btn_reg:

                //点击注册
                if(view_RegisterByBusi.getEditText_User().getText().toString().equals("")){
                    Toast.makeText(context, "请填写手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                //密码
                String password = view_RegisterByBusi.getEditText_Pass().getText().toString();
                if(!WordUtil.regexPass(password)){
                    Toast.makeText(context, "请填写正确的密码，密码由6-12位字母或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }

                //重复密码
                String rePass = view_RegisterByBusi.getEditText_Repass().getText().toString();
                if(!rePass.equals(password)){
                    Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                //验证码
                String code = view_RegisterByBusi.getEditText_Code().getText().toString();
                if(code.equals("")){
                    Toast.makeText(context, "请填写验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                //昵称
                if(view_RegisterByBusi.getEditText_BusiNick().getText().toString().equals("")){
                    Toast.makeText(context, "请填写您的名称", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the code is passed in. registByBusi reads the other fields from the views
                // again.
                registByBusi(code);

                break;
        }
    }

    /**
     * 经销商注册
     */
    private void registByBusi(String code){
        String account = view_RegisterByBusi.getEditText_User().getText().toString();
        final String  password = view_RegisterByBusi.getEditText_Pass().getText().toString();
        String nickName = view_RegisterByBusi.getEditText_BusiNick().getText().toString();

        // The request carries the account, name, password, code, imageUrl (null if no upload
        // finished) and the licence number text. onEnd dismisses the dialog whatever the outcome.
        new TMemberAgentRegist(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                W_MemberAgentRegist w = TMemberAgentRegist.getSuccessResult(jsonStr);

                Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();

                W_Member w_member = w.getMember();
                // The typed password is put on the returned member before saveMember stores it.
                w_member.setLoginPassword(password);

                //持久化数据
                UserUtil.saveMember(context, w_member);
                UserUtil.setToken(context, w.getToken());

                //设置客户端标识符
                setClientId();

                // The caller gets RESULT_OK only on this success path. A failed request leaves the
                // screen open.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                progressDialog.dismiss();
            }
        }, account, nickName, password, code, imageUrl, view_RegisterByBusi.getEditText_PicNum().getText().toString() ).post();
    }

    /**
     * 上传图片
     */
    private void uploadService(){

        // The uploader takes a list, so the single compressed path is wrapped in one.
        List<String> list = new ArrayList<>();
        list.add(imagePath);

        // The preview is decoded from the compressed file on the main thread before the upload
        // starts.
        view_RegisterByBusi.getImageView_Pic().setImageBitmap(BitmapFactory.decodeFile(imagePath));
        QiniuUtil.UploadImage(context, list, new UFM_Image.ImageUploadListener() {
            @Override
            public void result(FileExtra file) {
                // imageUrl and the tip are set only when this callback fires. Until then imageUrl
                // keeps its previous value, which is null before any upload.
                imageUrl = file.getFileUrl();
                view_RegisterByBusi.getTextView_PicTip().setText("已上传营业执照");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SystemImageUtil decides which results carry an image. The listener keeps the path and
        // posts 10, which starts the compress and upload chain.
        SystemImageUtil.onImageResultHelp(context, requestCode, resultCode, data, new SystemImageUtil.ImageFromSystemListener() {
            @Override
            public void setBitmap(Bitmap bitmap, String path) {
                imagePath = path;
                imageHandle.sendEmptyMessage(10);
            }
        });

    }

    /**
     * 设置客户端标识符
     */
    private void setClientId(){
        String clientId = NotificationSharePreferenceUtil.readClient(context);

        // The server call is made only when a non-empty client id has been stored. Otherwise it is
        // skipped without a message.
        if(clientId != null && !clientId.equals("")){

            new TuMemberSetClientId(new UsedCarAjaxCallBack(context, false) {
                @Override
                public void resultSuccess(String jsonStr) {
                    super.resultSuccess(jsonStr);
                }
            }, clientId).post();
        }
    }

    /**
     * 200k，压缩图片
     */
    private String aloneCompress(String filePath){
        // Stays null if anything throws, and the worker then stores that null into imagePath.
        String path = null;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Decoding with the sample size from sampleSizeCall shrinks a large photo before
            // compression. A size of 3 keeps about every third pixel in each direction.
            options.inSampleSize = sampleSizeCall(filePath);//此处设置图片压缩率
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
            int degree = SystemImageUtil.readPictureDegree(imagePath);
            // When the util reports a nonzero angle, the bitmap is redrawn through a matrix
            // rotated by that angle before it is encoded.
            if(degree != 0){
                Matrix matrix = new Matrix();
                matrix.setTranslate(bitmap.getWidth()/2 , bitmap.getHeight() / 2);
                matrix.preRotate(degree, bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(),bitmap.getHeight(), matrix, true);
            }
            fis.close();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The first pass at quality 100 decides whether the loop runs at all. If it does, the
            // first loop pass repeats quality 100, and later passes use 90, 80 and so on. Once the
            // quality would fall below 0, compress throws and the catch posts 14.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int per = 100;
            // Integer division rounds down, so 205,000 bytes gives 200 KB and stops the loop.
            // 300,000 bytes gives 292 and continues.
            while( (baos.toByteArray().length / 1024) > 200){
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, per, baos);
                per = per - 10;
            }//循环判断如果压缩后图片是否大于200kb,大于继续压缩

            // The bitmap can be recycled here because the encoded bytes already sit in baos.
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
                System.gc();
            }

            //file
            path = S_WebBaseInfo.localImageRoot + "UC" + System.currentTimeMillis() + ".jpg";
            if(!new File(S_WebBaseInfo.localImageRoot).exists()){
                new File(S_WebBaseInfo.localImageRoot).mkdirs();
            }
            File file = new File(path);
            // try-with-resources closes the file stream even if the write fails. The exception
            // still goes to the outer catch, which posts 14.
            try (FileOutputStream fos=new FileOutputStream(file)) {
                fos.write(baos.toByteArray());

                baos.close();
                fos.flush();
            }

            // Also stored on the field here, before 12 is sent, so the upload step reads the new
            // path.
            imagePath = path;
            // Sent from the worker thread only after the file is written, so the
            // dismiss-then-upload steps run only on a successful compress; an exception sends 14
            // instead, which only dismisses.
            imageHandle.sendEmptyMessage(12);
        } catch (Exception e)   {
            e.printStackTrace();
            path = null;
            imageHandle.sendEmptyMessage(14);
        }

        return path;
    }

    /**
     * 压缩率
     * @return
     */
    private int sampleSizeCall(String filePath){
        // 1 means no downsampling. It is also the result if reading the file throws.
        int sample = 1;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode returns no bitmap. It only fills outWidth and outHeight.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
            fis.close();
            // w ends up as the longer side, whatever the orientation.
            int w = options.outHeight;
            if(w < options.outWidth){
                w = options.outWidth;
            }
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }

            // For a 4000x3000 photo, w is 4000 and 4000/1080 rounds down to 3. A longer side of
            // 2000 gives 1, and one of 1080 or less keeps 1.
            if(w > 1080){
                sample = w / 1080;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sample;
    }
}
