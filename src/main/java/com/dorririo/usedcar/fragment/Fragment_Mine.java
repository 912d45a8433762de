/*
 * Shows the member's profile page: nickname, avatar, counts of cars on sale, sold and in review,
 * the unread-notice badge, support phone numbers and the app version. Taps on its items open the
 * related screens. onCreateView builds View_Mine and fills it from the stored member through
 * initVariable. onResume asks the server for a fresh member, and resetMember pushes that copy into
 * the views, the notice badge, the host listener and local storage. Taps that need a login open
 * the login screen with a request code, and onActivityResult replays the first tap once login
 * returns result code 17; image results are uploaded and saved as the new avatar URL.
 */
package com.dorririo.usedcar.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.OnRefreshTipListener;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.mine.Activity_AboutUs;
import com.dorririo.usedcar.activity.mine.Activity_FeedBack;
import com.dorririo.usedcar.activity.mine.Activity_Login;
import com.dorririo.usedcar.activity.mine.Activity_MemberSet;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListByAlSale;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListByChecking;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListBySale;
import com.dorririo.usedcar.activity.mine.Activity_MyOrderList;
import com.dorririo.usedcar.activity.mine.Activity_NoticeList;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.contstant.S_WebBaseInfo;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_Share;
import com.dorririo.usedcar.qiniu.FileExtra;
import com.dorririo.usedcar.qiniu.UFM_Image;
import com.dorririo.usedcar.utils.DialogUtil;
import com.dorririo.usedcar.utils.GetConfigParamUtil;
import com.dorririo.usedcar.utils.NotificationUtil;
import com.dorririo.usedcar.utils.QiniuUtil;
import com.dorririo.usedcar.utils.ShareUtil;
import com.dorririo.usedcar.utils.SystemImageUtil;
import com.dorririo.usedcar.utils.ToastUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.VolleyUtil;
import com.dorririo.usedcar.view.View_Mine;
import com.dorririo.usedcar.webinterface.TuMemberHeadImageUpdate;
import com.dorririo.usedcar.webinterface.TuMemberInfoGet;
import com.dorririo.usedcar.webinterface.model.W_Member;
import com.dorririo.util.MMThemeUtil;
import com.dorririo.util.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Mine extends Fragment implements View.OnClickListener {
    private Context context;
    private View_Mine view_Mine;
    /**
     * Last member shown, taken from storage at start and replaced by each server response;
     * onResume reads it for the display it sets before the response arrives.
     */
    private W_Member member;
    private List<String> callList;
    /**
     * Host told to show or hide its notice tip; set by the constructor or, failing that, taken
     * from the activity in onCreateView.
     */
    private OnRefreshTipListener listener;
    private ProgressDialog progressDialog;
    /**
     * Request codes given to the login screen so onActivityResult can tell which item to open
     * after a successful login.
     */
    private static final int request_image = 23;
    private static final int request_notice = 22;
    private static final int request_order = 21;
    private static final int request_memberSet = 24;

    public Fragment_Mine(OnRefreshTipListener listener) {
        this.listener = listener;
    }

    /**
     * For the framework when it recreates the fragment; the listener is then the activity.
     */
    public Fragment_Mine() {
    }

    /**
     * Request code for the member settings screen and also for the camera capture; gallery picks
     * use 12.
     */
    private static final int MemberSet = 11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // When the no-argument constructor was used, the hosting activity must implement
        // OnRefreshTipListener, or this cast throws ClassCastException.
        if (listener == null)
            listener = (OnRefreshTipListener) context;
        progressDialog = new ProgressDialog(context);
        view_Mine = new View_Mine(context);
        initVariable();
        setListener();
        return view_Mine.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch is asynchronous, so the block below runs first with the member already held;
        // its values stay on screen until resetMember overwrites them from the response.
        if (UserUtil.hasLogined()) {
            new TuMemberInfoGet(new UsedCarAjaxCallBack(context) {
                @Override
                public void resultSuccess(String jsonStr) {
                    super.resultSuccess(jsonStr);
                    // Replaces the held member with the server copy before resetMember reads it.
                    Fragment_Mine.this.member = TuMemberInfoGet.getSuccessResult(jsonStr).getW_member();
                    resetMember();
                }
            }).post();
        } else {
            // Logged out: the badge is hidden here and the host tip is cleared too.
            view_Mine.getTextView_notiTip().setVisibility(View.GONE);
            listener.dismissNoticeTipEvent();
        }
        // The field can still hold a member after logout, so the login check decides whether real
        // values or guest placeholders are shown.
        if (member != null && UserUtil.hasLogined()) {
            view_Mine.getTextView_nickName().setText(member.getMemberName());
            view_Mine.getTextView_onSaleNum().setText(member.getCarInSaleCount().toString());
            view_Mine.getTextView_alSale().setText(member.getCarSaledCount().toString());
            view_Mine.getTextView_disale().setText(member.getCarInCheckCount().toString());
            VolleyUtil.setNetBitmap(context, view_Mine.getImageView_head(), member.getHeadImagePath());
        } else {
            // Guest placeholders: fixed nickname, zero for all three counts and the default
            // avatar.
            view_Mine.getTextView_nickName().setText("游客");
            view_Mine.getTextView_onSaleNum().setText(0 + "");
            view_Mine.getTextView_alSale().setText(0 + "");
            view_Mine.getTextView_disale().setText(0 + "");
            view_Mine.getImageView_head().setImageResource(R.mipmap.ico_my_default);
        }
    }

    /**
     * Expects both the held member and the stored member to be non-null; it is called only after a
     * login check or from a server response.
     */
    public void resetMember() {

        // A missing push count counts as zero.
        int notiNum = member.getPushCount() == null ? 0 : member.getPushCount();
        UserUtil.getMember().setPushCount(notiNum);
        // Example: a push count of 3 shows "3" in a visible badge, sets the notification count to
        // 3 and asks the host to show its tip; 0 or null hides the badge, resets the count to 0
        // and clears the tip.
        if (notiNum > 0) {
            view_Mine.getTextView_notiTip().setVisibility(View.VISIBLE);
            NotificationUtil.resetNotiNum(notiNum);
            view_Mine.getTextView_notiTip().setText("" + notiNum);
            listener.showNoticeTipEvent();
        } else {
            NotificationUtil.resetNotiNum(0);
            view_Mine.getTextView_notiTip().setVisibility(View.GONE);
            listener.dismissNoticeTipEvent();
        }
        // A null or empty head image path falls back to the default avatar instead of a network
        // load.
        if (member.getHeadImagePath() != null && !member.getHeadImagePath().equals("")) {
            VolleyUtil.setNetBitmap(context, view_Mine.getImageView_head(), member.getHeadImagePath());
        } else {
            view_Mine.getImageView_head().setImageResource(R.mipmap.ico_my_default);
        }
        // Copies the stored login password onto the new member before saving it, so saving the
        // server copy keeps the password the stored member held.
        W_Member w = UserUtil.getMember();
        member.setLoginPassword(w.getLoginPassword());
        UserUtil.saveMember(context, member);
        view_Mine.getTextView_nickName().setText(member.getMemberName());
        view_Mine.getTextView_onSaleNum().setText(member.getCarInSaleCount().toString());
        view_Mine.getTextView_alSale().setText(member.getCarSaledCount().toString());
        view_Mine.getTextView_disale().setText(member.getCarInCheckCount().toString());
    }

    /**
     * Shows the given number in the badge; unlike resetMember it leaves the notification count and
     * the host tip as they are.
     */
    public void setNotiNum(Integer num) {
        view_Mine.getTextView_notiTip().setText("" + num);
        view_Mine.getTextView_notiTip().setVisibility(View.VISIBLE);
    }

    private void initVariable() {
        // With a stored, logged-in member the page is filled at once, before onResume fetches a
        // fresh copy.
        member = UserUtil.getMember();
        if(member!=null && UserUtil.hasLogined()){
            resetMember();
        }

        // Builds one underlined, centred, blue link per support number, with a " 或 " separator
        // between numbers and none after the last; e.g. two numbers give number, separator,
        // number, and an empty list adds nothing.
        callList = GetConfigParamUtil.getServerContact(context);
        for (int i = 0; i < callList.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(Html.fromHtml("<u>" + callList.get(i) + "</u>"));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.main_blue));
            // Copy of the loop index that the click handler can capture, so each link dials its
            // own number.
            final int index = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showTakePhoneDialog(context, "客服电话", callList.get(index));
                }
            });
            view_Mine.getLayout_call().addView(textView);
            if (i != callList.size() - 1) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setText(" 或 ");
                view_Mine.getLayout_call().addView(text);
            }
        }

        // Version text from the app's own package info; the not-found case is only logged and
        // leaves the text unset.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            Spanned version = Html.fromHtml("当前版本：" + String.format(getString(R.string.aboutus_version), pi.versionName));
            view_Mine.getTextView_version().setText(version);


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every item routes to onClick, which tells them apart by view id.
     */
    private void setListener() {
        view_Mine.getImageButton_setting().setOnClickListener(this);
        view_Mine.getImageView_head().setOnClickListener(this);
        view_Mine.getTextView_myOrder().setOnClickListener(this);
        view_Mine.getTextView_notice().setOnClickListener(this);
        view_Mine.getTextView_share().setOnClickListener(this);
        view_Mine.getTextView_feedback().setOnClickListener(this);
        view_Mine.getTextView_aboutUs().setOnClickListener(this);
        view_Mine.getTextView_clearCache().setOnClickListener(this);
        view_Mine.getLl_mine_alSale().setOnClickListener(this);
        view_Mine.getLl_mine_disSale().setOnClickListener(this);
        view_Mine.getLl_mine_onSale().setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Each item that needs a login opens its screen when logged in; otherwise it shows a toast
        // and opens login with a request code that onActivityResult maps back to the same view.
        switch (v.getId()) {
            case R.id.feedback:
                startActivity(new Intent(context, Activity_FeedBack.class));
                break;
            case R.id.setting:

                // Logged in uses request code 11; the login fallback uses request_memberSet so the
                // settings tap can be replayed.
                if (UserUtil.hasLogined())
                    startActivityForResult(new Intent(context, Activity_MemberSet.class), MemberSet);
                else {
                    Toast.makeText(context,"该操作需要您先登录",Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(context, Activity_Login.class),request_memberSet);
                }
                break;
            case R.id.imageHead:
                if (UserUtil.hasLogined())
                    MMThemeUtil.showAlert(context, new String[]{"拍照", "从相册中选一张"}, new MMThemeUtil.OnMMClickedListener() {
                        @Override
                        public void onSelect(int position) {
                            switch (position) {
                                case 0:
                                    // Cuts the temp path at its last "/" and creates that parent
                                    // directory so the camera has a place to write the file.
                                    File image = new File(S_WebBaseInfo.temp);
                                    File files = new File(image.getPath().substring(0, image.getPath().lastIndexOf("/")));
                                    if (!files.exists()) {
                                        files.mkdirs();
                                    }
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                                    // EXTRA_OUTPUT makes the camera write the full image to the
                                    // temp file instead of returning it in the result intent.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
                                    startActivityForResult(intent, MemberSet);
                                    break;
                                case 1:
                                    Intent i = new Intent(
                                            Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                                    // Request code 12 marks a gallery pick; like every other
                                    // result it is passed to SystemImageUtil in onActivityResult.
                                    startActivityForResult(i, 12);
                                    break;
                            }
                        }
                    });
                else {
                    Toast.makeText(context,"该操作需要您先登录",Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(context, Activity_Login.class),request_image);
                }
                break;
            case R.id.ll_mine_onSale:
                if (UserUtil.hasLogined())
                    startActivity(new Intent(context, Activity_MyCarListBySale.class));
                else{
                    Toast.makeText(context,"该操作需要您先登录",Toast.LENGTH_SHORT).show();
                    // The three car-list items use the S_Constant codes as their login request
                    // codes.
                    startActivityForResult(new Intent(context, Activity_Login.class), S_Constant.Ready);
                }
                break;
            case R.id.ll_mine_alSale:
                if (UserUtil.hasLogined())
                    startActivity(new Intent(context, Activity_MyCarListByAlSale.class));
                else{
                    Toast.makeText(context,"该操作需要您先登录",Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(context, Activity_Login.class), S_Constant.Already);
                }
                break;
            case R.id.ll_mine_disSale:
                if (UserUtil.hasLogined())
                    startActivity(new Intent(context, Activity_MyCarListByChecking.class));
                else{
                    Toast.makeText(context,"该操作需要您先登录",Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(context, Activity_Login.class), S_Constant.Checking);
                }

                break;
            case R.id.myOrder:
                if (UserUtil.hasLogined())
                    startActivity(new Intent(context, Activity_MyOrderList.class));
                else {
                    Toast.makeText(context,"该操作需要您先登录",Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(context, Activity_Login.class),request_order);
                }
                break;
            case R.id.notiList:
                if (UserUtil.hasLogined())
                    startActivity(new Intent(context, Activity_NoticeList.class));
                else {
                    Toast.makeText(context,"该操作需要您先登录",Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(context, Activity_Login.class),request_notice);
                }
                break;
            case R.id.share:
                // Shares fixed title, text, image and link through the share dialog; no login is
                // needed.
                M_Share m_share = new M_Share();
                m_share.setTitle("私人专属二手车");
                m_share.setContent("专属二手车-全国最专业的二手性能车批发平台！");
                m_share.setImage("http://7xnkg2.com2.z0.glb.qiniucdn.com/image/2015/11/17/1447760876881.png");
                m_share.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorririo.usedcar");
                ShareUtil.showShareDialog(context, m_share);
                break;

            case R.id.aboutUs:
                startActivity(new Intent(context, Activity_AboutUs.class));
                break;

            // Clears the bitmap helper cache, then deletes the local image folder on the main
            // thread before the delayed task is posted, so the 2000 ms delay only sets how long
            // the dialog stays up after deletion has finished.
            case R.id.clearCache:
                App.finalBitmapHelper.clearCache();
                progressDialog.show("请稍候……");
                delete(new File(S_WebBaseInfo.localImageRoot));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        ToastUtil.makeSuccessText(context, "清除成功", Toast.LENGTH_SHORT).show();
                    }
                }, 2000);
                break;
        }
    }

    /**
     * Deletes everything inside the given directory, subdirectories included, then the directory
     * itself, and repeats until deleting the directory succeeds. A missing path or a plain file
     * ends the loop at once.
     */
    private void delete(File file) {

        // The outer loop runs until deleting the directory itself succeeds; a missing path or a
        // plain file sets the flag at once.
        boolean isDelete = false;
        while (!isDelete) {
            if (file.isDirectory()) {
                if (file.listFiles().length > 0) {
                    // listFiles is read again on each pass, so the list shrinks as entries go and
                    // some are skipped. Example: with a, b, c, pass 0 deletes a, pass 1 deletes c,
                    // and the directory delete fails because b remains; the outer loop runs again
                    // and removes b.
                    for (int i = 0; i < file.listFiles().length; i++) {
                        File f = file.listFiles()[i];
                        // For a plain file the recursive call returns at once and f.delete()
                        // removes it; for a subdirectory the recursion has already removed it.
                        delete(f);
                        f.delete();
                    }
                }
                isDelete = file.delete();
            } else {
                isDelete = true;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录成功(17)后打开登录前所点的项
        if (resultCode == 17) {
            switch (requestCode) {
                case request_memberSet:
                    onClick(view_Mine.getImageButton_setting());
                    break;
                case request_image:
                    onClick(view_Mine.getImageView_head());
                    break;
                case request_order:
                    onClick(view_Mine.getTextView_myOrder());
                    break;
                case request_notice:
                    onClick(view_Mine.getTextView_notice());
                    break;
                case S_Constant.Ready:
                    onClick(view_Mine.getLl_mine_onSale());
                    break;
                case S_Constant.Already:
                    onClick(view_Mine.getLl_mine_alSale());
                    break;
                case S_Constant.Checking:
                    onClick(view_Mine.getLl_mine_disSale());
                    break;
            }
        }
        // Every result, whatever its request code, goes to the image helper; its callback gives a
        // bitmap and a file path, and the path is uploaded as a one-item list.
        SystemImageUtil.onHeadBitmapResultHelp(context, requestCode, resultCode, data, new SystemImageUtil.ImageFromSystemListener() {
            @Override
            public void setBitmap(Bitmap bitmap, String path) {
                List<String> list = new ArrayList<String>();
                list.add(path);
                QiniuUtil.UploadImage(context, list, new UFM_Image.ImageUploadListener() {
                    @Override
                    public void result(final FileExtra file) {
                        // After the upload, the new file URL is sent to the server; only on
                        // success is the local file shown as the avatar and the stored member
                        // saved with the new URL.
                        new TuMemberHeadImageUpdate(new UsedCarAjaxCallBack(context) {
                            @Override
                            public void resultSuccess(String jsonStr) {
                                super.resultSuccess(jsonStr);
                                view_Mine.getImageView_head().setImageBitmap(BitmapFactory.decodeFile(path));
                                ToastUtil.makeSuccessText(context, "上传头像成功", Toast.LENGTH_SHORT).show();
                                W_Member member = UserUtil.getMember();
                                member.setHeadImagePath(file.getFileUrl());
                                UserUtil.saveMember(context, member);

                            }
                        }, file.getFileUrl()).post();
                    }
                });
            }
        });
    }
}
