/*
 * Collects a used-car sale listing on one form screen and publishes it. onCreateView builds the
 * View_Sale widgets. initVariable fills the contact fields and hint text from the stored member,
 * and setListener wires the rows, check boxes and text watchers. Picker screens and dialogs opened
 * from onClick report back through onActivityResult or callbacks, which write both a label and the
 * M_CarSaleInfoPublish model; photos go through onSetPicture into photoList and the photo strip,
 * which must stay in the same order. The submit button runs commitResult, which validates, uploads
 * the photos behind a progress dialog and then has notiService post the model; on success
 * clearContent resets everything.
 */
package com.dorririo.usedcar.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.car.Activity_CarBrandFilter;
import com.dorririo.usedcar.activity.car.Activity_CarSmeared;
import com.dorririo.usedcar.activity.car.Activity_CityPublish;
import com.dorririo.usedcar.activity.car.Activity_Colors;
import com.dorririo.usedcar.activity.mine.Activity_Login;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListByChecking;
import com.dorririo.usedcar.activity.mine.Activity_MyCarListBySale;
import com.dorririo.usedcar.activity.picture.Activity_Albums;
import com.dorririo.usedcar.activity.picture.Activity_Camera;
import com.dorririo.usedcar.customview.Dialog_PublishPicture;
import com.dorririo.usedcar.customview.Dialog_TimePick;
import com.dorririo.usedcar.customview.Dialog_TradeTimes;
import com.dorririo.usedcar.customview.Item_image;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSaleInfoPublish;
import com.dorririo.usedcar.model.M_ScreenBrand;
import com.dorririo.usedcar.qiniu.FileExtra;
import com.dorririo.usedcar.qiniu.UFM_Image;
import com.dorririo.usedcar.utils.DialogUtil;
import com.dorririo.usedcar.utils.GetConfigParamUtil;
import com.dorririo.usedcar.utils.MyBoolean;
import com.dorririo.usedcar.utils.PublishWaitingUtil;
import com.dorririo.usedcar.utils.QiniuUtil;
import com.dorririo.usedcar.utils.SendCodeUtil;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.utils.ToastUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.view.View_Sale;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoPublish;
import com.dorririo.usedcar.webinterface.model.W_Base_City;
import com.dorririo.usedcar.webinterface.model.W_Base_Color;
import com.dorririo.usedcar.webinterface.model.W_Member;
import com.dorririo.util.MMThemeUtil;
import com.dorririo.util.NetworkUtil;
import com.dorririo.util.dialog.AloneTextDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for the form rows, the title buttons and the add-photo button
 * registered in setListener; onClick tells them apart by view id.
 */
public class Fragment_Sale extends Fragment_Base implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell which screen returned. Request_Color is
     * also the code given to the login screen, and onActivityResult relies on that to resubmit
     * after login.
     */
    private static final int Request_Local = 11, Request_address = 12, Request_Camera = 13, Request_Albums = 14,
            Request_Smeared = 15, Request_Brand = 16, Request_Color = 17;

    /**
     * Holds every widget of the form; it is created first in onCreateView because initVariable and
     * setListener both reach into it.
     */
    private View_Sale view_Sale;
    /**
     * Count of photo items in the strip, kept equal to photoList.size(). onSetPicture inserts new
     * items at this index, so they land after the existing photos and before the add button, which
     * is always the last child.
     */
    private int lastPhotoIndex = 0;//最后一张图片的位置
    /**
     * Remaining photo slots passed to the camera and album screens. It starts at 16, drops by each
     * batch size added, rises by one per removed photo and returns to 16 in clearContent; for
     * example, after adding 5 photos the pickers are told 11.
     */
    private Integer photoNum = 16;//照片选择数量
    /**
     * While false, the over-200 toast is suppressed; it goes false when the toast shows and back
     * to true one second later, so at most one such toast appears per second.
     */
    private boolean isToast = true;//编辑框数量限制的提示
    /**
     * Local photo paths in display order; commitResult uploads them and the first one becomes the
     * cover image.
     */
    private List<String> photoList;
    /**
     * Collects every chosen value for the listing; clearContent swaps in a fresh instance after a
     * successful publish.
     */
    private M_CarSaleInfoPublish m_carSaleInfoPublish;
    /**
     * Member name and phone last written into the contact fields; onResume compares the fields
     * against them to tell whether the user has edited them.
     */
    private String contactPhone, contactName;

    /**
     * Created in initVariable on the main thread. A message with what 0 dismisses the waiting
     * dialog, and onActivityResult posts the post-login resubmit through it.
     */
    private Handler resetHandle;
    /**
     * Progress bookkeeping for the waiting dialog: currentUpProgress is the percentage per step,
     * currentIndex is the number of steps reached, and the shown value is their product.
     */
    private int currentIndex = 0,//当前位置
            currentUpProgress = 0;//当前进度


    /**
     * The order matters: the view must exist before initVariable writes into its fields, and
     * listeners are attached after the initial texts are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_Sale = new View_Sale(context);

        initVariable();

        setListener();
        return view_Sale.getView();
    }

    /**
     * Creates the photo list and model, fills the contact fields and the hint text, and builds
     * resetHandle. A null member or a logged-out state gets the personal hints and leaves the
     * contact fields and contactName/contactPhone unset. A logged-in member gets hints chosen by
     * publish type, and any unrecognised type uses the platform hints.
     */
    private void initVariable() {
        photoList = new ArrayList<>();
        m_carSaleInfoPublish = new M_CarSaleInfoPublish();

        String hintTitle, hintContent;
        W_Member member = UserUtil.getMember();
        if (member == null || !UserUtil.hasLogined()) {//消费者
            hintTitle = GetConfigParamUtil.getPersonalCarSale(context).getSaleHintTitle();
            hintContent = GetConfigParamUtil.getPersonalCarSale(context).getSaleHint();
        } else {//用户类型：消费者personal，中介memberAgent，平台platform
            contactPhone = member.getPhoneNumber();
            contactName = member.getMemberName();
            view_Sale.getEditText_nickName().setText(member.getMemberName());
            view_Sale.getEditText_phone().setText(member.getPhoneNumber());
            if (UserUtil.getMember().getPublishType().equals("platform")) {
                hintTitle = GetConfigParamUtil.getPlatformCarSale(context).getSaleHintTitle();
                hintContent = GetConfigParamUtil.getPlatformCarSale(context).getSaleHint();
            } else if (UserUtil.getMember().getPublishType().equals("personal")) {
                hintTitle = GetConfigParamUtil.getPersonalCarSale(context).getSaleHintTitle();
                hintContent = GetConfigParamUtil.getPersonalCarSale(context).getSaleHint();
            } else if (UserUtil.getMember().getPublishType().equals("memberAgent")) {
                hintTitle = GetConfigParamUtil.getAgentCarSale(context).getSaleHintTitle();
                hintContent = GetConfigParamUtil.getAgentCarSale(context).getSaleHint();
            } else {
                hintTitle = GetConfigParamUtil.getPlatformCarSale(context).getSaleHintTitle();
                hintContent = GetConfigParamUtil.getPlatformCarSale(context).getSaleHint();
            }
        }
        // The tip shows the title on one line and the hint text below it.
        String tip = String.format("%1$s\n%2$s", hintTitle, hintContent);
        view_Sale.getTextView_tip().setText(tip);

        resetHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {//清除进度条
                    PublishWaitingUtil.destroy();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        String editName = view_Sale.getEditText_nickName().getText().toString();
        String editPhone = view_Sale.getEditText_phone().getText().toString();
        if ((editName.equals(contactName) && editPhone.equals(contactPhone)) || editName.equals("") && editPhone.equals("")) {
            W_Member member = UserUtil.getMember();
            if (member != null) {
                contactPhone = member.getPhoneNumber();
                contactName = member.getMemberName();
                view_Sale.getEditText_nickName().setText(member.getMemberName());
                view_Sale.getEditText_phone().setText(member.getPhoneNumber());
            }
        }

        if (UserUtil.hasLogined()) {
            String hintTitle, hintContent;
            if (UserUtil.getMember().getPublishType().equals("platform")) {
                hintTitle = GetConfigParamUtil.getPlatformCarSale(context).getSaleHintTitle();
                hintContent = GetConfigParamUtil.getPlatformCarSale(context).getSaleHint();
            } else if (UserUtil.getMember().getPublishType().equals("personal")) {
                hintTitle = GetConfigParamUtil.getPersonalCarSale(context).getSaleHintTitle();
                hintContent = GetConfigParamUtil.getPersonalCarSale(context).getSaleHint();
            } else if (UserUtil.getMember().getPublishType().equals("memberAgent")) {
                hintTitle = GetConfigParamUtil.getAgentCarSale(context).getSaleHintTitle();
                hintContent = GetConfigParamUtil.getAgentCarSale(context).getSaleHint();
            } else {
                hintTitle = GetConfigParamUtil.getPersonalCarSale(context).getSaleHintTitle();
                hintContent = GetConfigParamUtil.getPersonalCarSale(context).getSaleHint();
            }
            String tip = String.format("%1$s\n%2$s", hintTitle, hintContent);
            view_Sale.getTextView_tip().setText(tip);
        }
    }

    /**
     * Form rows, title buttons and the add button go to onClick. The three check boxes write
     * straight into the model, and the three text watchers enforce length and value limits as the
     * user types.
     */
    private void setListener() {
        view_Sale.getLl_carModel().setOnClickListener(this);
        view_Sale.getLl_local().setOnClickListener(this);
        view_Sale.getLl_address().setOnClickListener(this);
        view_Sale.getLl_carColor().setOnClickListener(this);
        view_Sale.getLl_tradeNum().setOnClickListener(this);
        view_Sale.getLl_registedTime().setOnClickListener(this);
        view_Sale.getLl_haveDrive().setOnClickListener(this);
        view_Sale.getLl_mortgage().setOnClickListener(this);

        view_Sale.getLayout_Title().getLeftBtn().setOnClickListener(this);
        view_Sale.getLayout_Title().getRightText().setOnClickListener(this);

        view_Sale.getImageView_Add().setOnClickListener(this);

        view_Sale.getCheckBox_businessInsure().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                m_carSaleInfoPublish.setIsBusinessInsure(isChecked);
            }
        });
        // Ticking shows the registration date row and unticking hides it; commitResult asks for a
        // date only while the box is ticked.
        view_Sale.getCheckBox_registed().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                m_carSaleInfoPublish.setIsRegisted(isChecked);
                if (isChecked) view_Sale.getLl_registedTime().setVisibility(View.VISIBLE);
                else view_Sale.getLl_registedTime().setVisibility(View.GONE);
            }
        });
        view_Sale.getCheckBox_trafficInsure().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                m_carSaleInfoPublish.setIsTrafficInsure(isChecked);
            }
        });

        // Caps the description at 200 characters.
        view_Sale.getEditText_description().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor range is read before any deletion so the cut can be placed just
                // before the cursor.
                int start = view_Sale.getEditText_description().getSelectionStart();
                int end = view_Sale.getEditText_description().getSelectionEnd();
                if (s.length() > 200) {
                    if (isToast) {
                        Toast.makeText(context, "字数超过200字，无法继续输入", Toast.LENGTH_SHORT).show();
                        isToast = false;
                        // Re-enables the toast after one second. The throttle only limits the
                        // message; the excess text is cut every time.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isToast = true;
                            }
                        }, 1000);
                    }
                    // Removes the characters over 200 that were just typed before the cursor. For
                    // example, 203 characters with the cursor at the end become 200, and one
                    // character typed into the middle of 200 is taken out again.
                    s.delete(start - (s.length() - 200), end);
                }
            }
        });

        // Keeps the price a plain decimal with at most two places and no greater than 3000.
        // Deleting from the Editable calls this watcher again with the shortened text, which is
        // then checked once more.
        view_Sale.getEditText_price().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int start = view_Sale.getEditText_price().getSelectionStart();
                int end = view_Sale.getEditText_price().getSelectionEnd();
                String str = s.toString();
                if (!str.equals("") && start > 0) {
                    // The rules are applied in order, and each failing rule removes the character
                    // just before the cursor. A leading ".", more than two decimals (".123" is
                    // longer than 3), and a leading zero not followed by "." (such as "05") are
                    // all refused. A cursor at 0 means the first character was deleted, with
                    // nothing before it to remove, so no rule runs.
                    if (str.indexOf(".") == 0) {
                        s.delete(start - 1, end);
                    } else if (str.indexOf(".") > 0 && str.substring(str.indexOf(".")).length() > 3) {
                        s.delete(start - 1, end);
                    } else if (str.indexOf("0") == 0 && str.length() > 1 && !str.substring(str.indexOf("0") + 1, (str.indexOf("0") + 2)).equals(".")) {
                        s.delete(start - 1, end);
                    } else {
                        // Reached only when the text passed the format rules. A trailing point is
                        // accepted by parseDouble, so "12." reads as 12.0.
                        Double price = Double.parseDouble(str);
                        // Exactly 3000 is allowed, but nothing may follow it: typing "." after
                        // "3000" gives "3000." (length 5, value 3000), and the point is removed
                        // again.
                        if (price == 3000 && str.length() > 4) {
                            Toast.makeText(context, "请填写3000万以下的价格", Toast.LENGTH_SHORT).show();
                            s.delete(start - 1, end);
                        } else if (price > 3000) {
                            Toast.makeText(context, "请填写3000万以下的价格", Toast.LENGTH_SHORT).show();
                            s.delete(start - 1, end);
                        }
                    }
                }
            }
        });

        // Applies the same format rules as the price field, with a limit of 10 instead of 3000.
        view_Sale.getEditText_mileAge().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int start = view_Sale.getEditText_mileAge().getSelectionStart();
                int end = view_Sale.getEditText_mileAge().getSelectionEnd();
                String str = s.toString();
                if (!str.equals("") && start > 0) {
                    if (str.indexOf(".") == 0) {
                        s.delete(start - 1, end);
                    } else if (str.indexOf(".") > 0 && str.substring(str.indexOf(".")).length() > 3) {
                        s.delete(start - 1, end);
                    } else if (str.indexOf("0") == 0 && str.length() > 1 && !str.substring(str.indexOf("0") + 1, (str.indexOf("0") + 2)).equals(".")) {
                        s.delete(start - 1, end);
                    } else {
                        Double mile = Double.parseDouble(str);
                        // As with the price, "10" is accepted but "10." is refused. A value such
                        // as "11" loses its last typed digit and becomes "1".
                        if (mile == 10 && str.length() > 2) {
                            Toast.makeText(context, "对不起，本平台只发布10万公里以内的车，请重新填写", Toast.LENGTH_SHORT).show();
                            s.delete(start - 1, end);
                        } else if (mile > 10) {
                            Toast.makeText(context, "对不起，本平台只发布10万公里以内的车，请重新填写", Toast.LENGTH_SHORT).show();
                            s.delete(start - 1, end);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Picker screens return through onActivityResult under the request
        // code passed here, while the dialogs write their results directly.
        switch (v.getId()) {
            case R.id.add:
                // More than 15 photos means the 16-photo limit is already reached, so the picture
                // dialog is not opened.
                if (photoList.size() > 15) {
                    Toast.makeText(context, "图片数量超出限制，最多可上传16张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog only chooses the source. photoNum tells the camera or album screen
                // how many more photos may be picked, and their lists come back through
                // onActivityResult.
                Dialog_PublishPicture dlg = new Dialog_PublishPicture(context);
                dlg.setListener(new Dialog_PublishPicture.PictureResultListener() {
                    @Override
                    public void toCamera() {
                        startActivityForResult(new Intent(context, Activity_Camera.class).putExtra("photoNum", photoNum), Request_Camera);
                    }

                    @Override
                    public void toAlbums() {
                        startActivityForResult(new Intent(context, Activity_Albums.class).putExtra("photoNum", photoNum), Request_Albums);
                    }
                });
                dlg.show();

                break;
            case R.id.ll_sale_carModel:
                startActivityForResult(new Intent(context, Activity_CarBrandFilter.class), Request_Brand);
                break;
            // The same city screen serves both the location and the viewing place; only the title
            // differs, and the request code decides which field the chosen city fills.
            case R.id.ll_sale_local://所在地
                startActivityForResult(new Intent(context, Activity_CityPublish.class).putExtra("title", "选择所在地"), Request_Local);
                break;
            case R.id.ll_sale_address://看车地点
                startActivityForResult(new Intent(context, Activity_CityPublish.class).putExtra("title", "选择看车地点"), Request_address);
                break;
            case R.id.ll_sale_Color:
                startActivityForResult(new Intent(context, Activity_Colors.class), Request_Color);
                break;
            case R.id.ll_sale_tradeNum://过户次数

                // The chosen number is stored in the model and shown as text at once; commitResult
                // refuses to submit while it is still null.
                Dialog_TradeTimes tradeDialog = new Dialog_TradeTimes(context);
                tradeDialog.setNumberCallBack(new Dialog_TradeTimes.NumberCallBack() {
                    @Override
                    public void setResult(Integer tradeNum) {
                        m_carSaleInfoPublish.setTradeTimes(tradeNum);
                        view_Sale.getTextView_tradeNum().setText(tradeNum + "");
                    }
                });
                tradeDialog.show();
                break;
            case R.id.ll_sale_registTime://上牌年月
                // The picked time arrives as a long, which is stored raw in the model and shown
                // through TimeUtil.
                Dialog_TimePick timeDialog = new Dialog_TimePick(context);
                timeDialog.setTimePickCallBack(new Dialog_TimePick.TimePickCallBack() {
                    @Override
                    public void setTime(long time) {
                        view_Sale.getTextView_registedTime().setText(TimeUtil.showRegistTime(time));
                        m_carSaleInfoPublish.setRegistedDatetime(time);
                    }
                });
                timeDialog.show();
                break;
            case R.id.ll_sale_haveDrive:
                // Position 0 is "有", so it maps to true, and "无" maps to false.
                MMThemeUtil.showAlert(context, new String[]{"有", "无"}, new MMThemeUtil.OnMMClickedListener() {
                    @Override
                    public void onSelect(int position) {
                        view_Sale.getTextView_haveDrive().setText(MyBoolean.isHaveFunc(position == 0));
                        m_carSaleInfoPublish.setIsHaveDriveLiciense(position == 0);
                    }
                });
                break;
            case R.id.ll_sale_mortgage:
                MMThemeUtil.showAlert(context, new String[]{"有", "无"}, new MMThemeUtil.OnMMClickedListener() {
                    @Override
                    public void onSelect(int position) {
                        view_Sale.getTextView_mortgage().setText(MyBoolean.isHaveFunc(position == 0));
                        m_carSaleInfoPublish.setIsMartgage(position == 0);
                    }
                });
                break;
            case R.id.title_rightTxt:
                // Without login, the login screen is opened under Request_Color; onActivityResult
                // resubmits when it returns with that same value as its result code.
                if (UserUtil.hasLogined())
                    commitResult();
                else {
                    Toast.makeText(context, "该操作需要您先登录", Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(context, Activity_Login.class), Request_Color);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first missing or invalid value with a toast.
     * Mileage, price, description, phone and name are copied into the model as they pass, so a
     * later failed check leaves the earlier values already set. When all checks pass, the waiting
     * dialog shows and the photos are uploaded; notiService posts the model once the uploads
     * report back.
     */
    private void commitResult() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.makeFailText(context, "网络错误", Toast.LENGTH_SHORT).show();
            return;
        }

        if (m_carSaleInfoPublish.getCarModelId() == null) {
            Toast.makeText(context, "请选择车型", Toast.LENGTH_SHORT).show();
            return;
        }
        // A city id of -1 counts as not chosen, the same as null.
        if (m_carSaleInfoPublish.getLocationCityId() == null || m_carSaleInfoPublish.getLocationCityId() == -1) {
            Toast.makeText(context, "请选择所在城市", Toast.LENGTH_SHORT).show();
            return;
        }
        if (m_carSaleInfoPublish.getTradeCityId() == null || m_carSaleInfoPublish.getTradeCityId() == -1) {
            Toast.makeText(context, "请选择看车城市", Toast.LENGTH_SHORT).show();
            return;
        }
        String mileAge = view_Sale.getEditText_mileAge().getText().toString();
        if (mileAge.equals("")) {
            Toast.makeText(context, "请填写车辆里程", Toast.LENGTH_SHORT).show();
            return;
        } else {
            m_carSaleInfoPublish.setTheMileage(Double.parseDouble(mileAge));
        }
        if (m_carSaleInfoPublish.getTheColorId() == null) {
            Toast.makeText(context, "请选择车身颜色", Toast.LENGTH_SHORT).show();
            return;
        }
        if (m_carSaleInfoPublish.getTradeTimes() == null) {
            Toast.makeText(context, "请选择过户次数", Toast.LENGTH_SHORT).show();
            return;
        }
        String price = view_Sale.getEditText_price().getText().toString();
        if (price.equals("")) {
            Toast.makeText(context, "请填写价格", Toast.LENGTH_SHORT).show();
            return;
        } else {
            m_carSaleInfoPublish.setPriceOurPlatform(Double.parseDouble(price));
        }
        String description = view_Sale.getEditText_description().getText().toString();
        if (description.equals("")) {
            Toast.makeText(context, "请填写车况描述", Toast.LENGTH_SHORT).show();
            return;
        } else {
            m_carSaleInfoPublish.setSellerContent(description);
        }
        // The registration date is required only while the registered box is ticked.
        if (m_carSaleInfoPublish.getIsRegisted()) {
            if (m_carSaleInfoPublish.getRegistedDatetime() == null) {
                Toast.makeText(context, "请选择上牌年月", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Empty and invalid numbers get the same message; only a number that passes
        // SendCodeUtil.validateOfPhone is stored.
        String phone = view_Sale.getEditText_phone().getText().toString();
        if (phone.equals("")) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (!SendCodeUtil.validateOfPhone(phone)) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            m_carSaleInfoPublish.setSellerPhone(phone);
        }
        String nickName = view_Sale.getEditText_nickName().getText().toString();
        if (nickName.equals("")) {
            Toast.makeText(context, "请填写联系人", Toast.LENGTH_SHORT).show();
            return;
        } else {
            m_carSaleInfoPublish.setSellerName(nickName);
        }

        PublishWaitingUtil.showDialogWaiting(context);

        final List<String> imageList = new ArrayList<>();
        // Each uploaded URL is written into the slot named by its tag, so the final list follows
        // that index order even if uploads finish out of order. Meanwhile imageList only counts
        // finished uploads.
        final String[] images = new String[photoList.size()];
        // Integer percentage per step, with two steps beyond one per photo. For example, 3 photos
        // give 100 / 5 = 20: the dialog shows 20 now, then 40, 60 and 80 as each upload finishes,
        // and success later shows 101. With no photos the step is 50.
        currentUpProgress = 100 / (photoList.size() + 2);
        // Step 1 is shown before any upload starts; the count restarts on every attempt.
        currentIndex = 1;
        PublishWaitingUtil.showProgress(currentUpProgress * currentIndex);

        QiniuUtil.UploadImage(context, photoList, new UFM_Image.ImageUploadListener() {
            @Override
            public void result(FileExtra fileExtra) {
                if (fileExtra != null) {
                    imageList.add(fileExtra.getFileUrl());
                    images[fileExtra.getTag()] = fileExtra.getFileUrl();
                    currentIndex += 1;
                    PublishWaitingUtil.showProgress(currentUpProgress * currentIndex);

                    // Once every photo has reported, the counting list is replaced by the ordered
                    // URLs. The first URL becomes the cover, and all of them are stored both as
                    // paths and as one string built by WordUtil.getImageStr.
                    if (imageList.size() == photoList.size()) {
                        imageList.clear();
                        imageList.addAll(Arrays.asList(images));

                        m_carSaleInfoPublish.setCoverImagePath(imageList.get(0));
                        m_carSaleInfoPublish.setImagePaths(imageList);
                        m_carSaleInfoPublish.setImagePathStr(WordUtil.getImageStr(imageList));

                        notiService();
                    }
                } else {
                    // A null result skips the image fields and posts the model straight away at 50
                    // per cent.
                    PublishWaitingUtil.showProgress(50);
                    notiService();
                }
            }
        });
    }

    /**
     * Posts the model to the server. On success the dialog is set to 101, and the follow-up waits
     * for the dialog to be dismissed: a success toast, then clearContent, then a second later
     * message 0 to resetHandle to destroy the waiting dialog. Both failure paths destroy the
     * dialog at once and show a failure toast.
     */
    private void notiService() {
        new TuTheCarSaleInfoPublish(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                PublishWaitingUtil.showProgress(101);
                PublishWaitingUtil.onDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ToastUtil.makeSuccessText(context, "发布成功", Toast.LENGTH_SHORT).show();
                        clearContent();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetHandle.sendEmptyMessage(0);
                            }
                        }, 1000);

                    }
                });
            }

            @Override
            public void resultFailure(String jsonStr) {
                PublishWaitingUtil.destroy();
                ToastUtil.makeFailText(context, "发布失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                PublishWaitingUtil.destroy();
                ToastUtil.makeFailText(context, "发布失败", Toast.LENGTH_SHORT).show();
                // Its own cleanup runs first, then the base class handles the failure as well.
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onEnd() {
                super.onEnd();
            }
        }, m_carSaleInfoPublish).post();
    }

    /**
     * Resets the form after a successful publish and opens the member's car list. Platform members
     * get their in-sale count raised and see the in-sale list; all others get the in-check count
     * raised and see the checking list. The updated member is saved before the screen opens.
     */
    private void clearContent() {
        // Children are removed from the end backwards, starting one before the last so the add
        // button stays. For example, three photos plus the button give four children, and indices
        // 2, 1 and 0 are removed.
        for (int i = view_Sale.getLl_addPhoto().getChildCount() - 2; i >= 0; i--) {//保留加号图片
            view_Sale.getLl_addPhoto().removeViewAt(i);
        }
        lastPhotoIndex = 0;
        photoNum = 16;
        currentIndex = 0;
        currentUpProgress = 0;
        photoList.clear();

        view_Sale.getTextView_carModel().setText(null);
        view_Sale.getTextView_address().setText(null);
        view_Sale.getTextView_local().setText(null);
        view_Sale.getEditText_mileAge().setText(null);
        view_Sale.getTextView_carColor().setText(null);
        view_Sale.getTextView_tradeNum().setText(null);
        view_Sale.getEditText_price().setText(null);
        view_Sale.getTextView_registedTime().setText(null);
        view_Sale.getEditText_description().setText(null);
        // Clearing restores the form defaults of the fresh model below: registered and traffic
        // insurance checked, business insurance unchecked, driving licence "有", mortgage "无".
        view_Sale.getCheckBox_registed().setChecked(true);
        view_Sale.getCheckBox_trafficInsure().setChecked(true);
        view_Sale.getCheckBox_businessInsure().setChecked(false);
        view_Sale.getTextView_haveDrive().setText("有");
        view_Sale.getTextView_mortgage().setText("无");

        // setChecked above fires the check box listeners, which write into the old model;
        // replacing it afterwards means the new listing starts from the model's own initial
        // values.
        m_carSaleInfoPublish = new M_CarSaleInfoPublish();

        W_Member member = UserUtil.getMember();
        if (member.getPublishType().equals("platform")) {
            member.setCarInSaleCount(member.getCarInSaleCount() + 1);
            UserUtil.saveMember(context, member);
            startActivity(new Intent(context, Activity_MyCarListBySale.class));
        } else {
            member.setCarInCheckCount(member.getCarInCheckCount() + 1);
            UserUtil.saveMember(context, member);
            startActivity(new Intent(context, Activity_MyCarListByChecking.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Request_Camera) {
                final ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("camera");
                // An empty or missing list ends here without a dialog. Otherwise the dialog
                // decides the route: commit sends the list to Activity_CarSmeared, whose result
                // comes back under Request_Smeared, and cancel adds the photos as they are.
                if (null == list || 0 == list.size()) return;
                DialogUtil.showTextDialog(context, new AloneTextDialog.AloneTextListener() {
                    @Override
                    public void onCommit() {
                        startActivityForResult(new Intent(context, Activity_CarSmeared.class).putExtra("smeared", list), Request_Smeared);
                    }

                    @Override
                    public void onCancel() {
                        onSetPicture(list);
                    }
                });
            }
            if (requestCode == Request_Albums) {
                final ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("photos");
                // Same handling as the camera result, for the list picked from the albums.
                if (null == list || 0 == list.size()) return;
                DialogUtil.showTextDialog(context, new AloneTextDialog.AloneTextListener() {
                    @Override
                    public void onCommit() {
                        startActivityForResult(new Intent(context, Activity_CarSmeared.class).putExtra("smeared", list), Request_Smeared);
                    }

                    @Override
                    public void onCancel() {
                        onSetPicture(list);
                    }
                });
            }
            if (requestCode == Request_Smeared) {
                // The list returned by Activity_CarSmeared goes straight into the photo strip.
                ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("smeared");
                onSetPicture(list);
            }
            if (requestCode == Request_Brand) {
                M_ScreenBrand m = (M_ScreenBrand) data.getSerializableExtra("carBrandResult");
                m_carSaleInfoPublish.setCarBrandId(m.getBrand().getId());
                m_carSaleInfoPublish.setCarSerialId(m.getSerial().getId());
                // Only the first model in the result's list is used, both for the id and for the
                // label.
                m_carSaleInfoPublish.setCarModelId(m.getModel().get(0).getId());
                // The label reads brand, then model year followed by "款", then series and model
                // name, separated by spaces.
                String carBrandModel = m.getBrand().getName()
                        + " " + m.getModelYear().getName()
                        + "款 " + m.getSerial().getName() + " "
                        + m.getModel().get(0).getName();
                view_Sale.getTextView_carModel().setText(carBrandModel);
            }
            if (requestCode == Request_Local) {
                W_Base_City city = (W_Base_City) data.getSerializableExtra("city");
                view_Sale.getTextView_local().setText(city.getTheName());
                // If no viewing place has been chosen yet, the location city fills it too, in both
                // the label and the trade city id; a viewing place already chosen is left alone.
                if (view_Sale.getTextView_address().getText().toString().equals("")) {
                    view_Sale.getTextView_address().setText(city.getTheName());
                    m_carSaleInfoPublish.setTradeCityId(city.getTableId());
                }
                m_carSaleInfoPublish.setLocationCityId(city.getTableId());
            }
            if (requestCode == Request_address) {
                W_Base_City city = (W_Base_City) data.getSerializableExtra("city");
                view_Sale.getTextView_address().setText(city.getTheName());
                m_carSaleInfoPublish.setTradeCityId(city.getTableId());
            }
            if (requestCode == Request_Color) {
                W_Base_Color color = (W_Base_Color) data.getSerializableExtra("color");
                view_Sale.getTextView_carColor().setText(color.getTheName());
                m_carSaleInfoPublish.setTheColorId(color.getTableId());
            }
        }
        // The login screen is started with Request_Color as its request code, so a login screen
        // that finishes with result code 17 (the same value) lands here and resubmits the form. A
        // RESULT_OK from that request goes through the colour branch above instead. The resubmit
        // is posted so that onResume first fills in the member's name and phone.
        if (resultCode == Request_Color && requestCode == Request_Color) {
            resetHandle.post(new Runnable() {
                @Override
                public void run() {
                    commitResult();
                }
            });
        }
    }


    /**
     * Appends a batch of paths to photoList and inserts one strip item per path. Each item gets a
     * click handler that removes it and a long-press handler that makes it the cover.
     */
    private void onSetPicture(List<String> list) {
        photoList.addAll(list);
        photoNum = photoNum - list.size();
        // Items are created from the last path to the first, and each is inserted at the same
        // index, pushing the earlier inserts right, so the strip ends up in list order. For
        // example, with 2 photos shown and [a, b, c] added, c goes to 2, then b to 2, then a to 2,
        // giving a, b, c at positions 2 to 4.
        for (int i = list.size() - 1; i >= 0; i--) {
            final Item_image item = new Item_image(context);
            item.setData(list.get(i));
            // Only the first photo of a batch added to an empty strip starts out as the cover.
            item.setCover(i == 0 && lastPhotoIndex == 0);
            item.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's position in the strip equals its index in photoList, because both
                    // keep the same order and the add button sits after all photos; so the same
                    // index removes the path.
                    int currentId = view_Sale.getLl_addPhoto().indexOfChild(item);
                    view_Sale.getLl_addPhoto().removeView(item);
                    photoList.remove(currentId);
                    lastPhotoIndex -= 1;
                    photoNum += 1;

                    // More than one child means at least one photo remains besides the add button;
                    // the new first photo becomes the cover.
                    if (view_Sale.getLl_addPhoto().getChildCount() > 1) {
                        Item_image face = (Item_image) view_Sale.getLl_addPhoto().getChildAt(0);
                        face.setCover(true);
                    }
                }
            });

            item.setLongListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtil.showCoverDialog(context, new AloneTextDialog.AloneTextListener() {
                        @Override
                        public void onCommit() {
                            // The old first item loses its cover mark before the move; if this
                            // item is already first, it loses the mark and regains it below.
                            Item_image face = (Item_image) view_Sale.getLl_addPhoto().getChildAt(0);
                            face.setCover(false);
                            int currentId = view_Sale.getLl_addPhoto().indexOfChild(item);
                            view_Sale.getLl_addPhoto().removeView(item);
                            view_Sale.getLl_addPhoto().addView(item, 0);
                            // The path is moved to the front of photoList as well, so the upload
                            // order keeps the new cover first.
                            String currentStr = photoList.get(currentId);
                            photoList.remove(currentId);
                            photoList.add(0, currentStr);
                            item.setCover(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return true;
                }
            });
            view_Sale.getLl_addPhoto().addView(item, lastPhotoIndex);
        }
        // lastPhotoIndex is raised only after the loop, because every item of the batch was
        // inserted at the old value.
        lastPhotoIndex += list.size();

        // Posted so the scroll runs after the current pass, once the strip includes the new items;
        // scrolling right brings the newest photos and the add button into view.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                view_Sale.gethScrollView().fullScroll(View.FOCUS_RIGHT);
            }
        });

    }

}
