/*
 * Shows one notice passed in the "notice" extra: its title, content and formatted send time. The
 * header reads as an order-bid title when the notice type equals S_Constant.orderMsg, and as a
 * system-message title for any other type. The back button only finishes.
 */
package com.dorririo.usedcar.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.view.View_NoticeDetail;
import com.dorririo.usedcar.webinterface.model.W_Base_Notice;

public class Activity_NoticeDetail extends Activity_Base {
    private View_NoticeDetail view_noticeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_noticeDetail = new View_NoticeDetail(context);
        setContentView(view_noticeDetail.getView());
        initVariable();
        setListener();
    }

    private void initVariable() {
        // Precondition: the caller must pass a W_Base_Notice under "notice", because its fields
        // are read at once.
        W_Base_Notice w_base_notice = (W_Base_Notice) getIntent().getSerializableExtra("notice");
        view_noticeDetail.getTextView_title().setText(w_base_notice.getTitle());
        view_noticeDetail.getTextView_content().setText(w_base_notice.getContent());
        view_noticeDetail.getTextView_Time().setText(TimeUtil.showOrderTime(w_base_notice.getSendDatetime()));
        if (w_base_notice.getNoticeType() == S_Constant.orderMsg) {
            view_noticeDetail.getLayout_title().getTitleText().setText("订单出价成功");
        }else {
            view_noticeDetail.getLayout_title().getTitleText().setText("系统消息");
        }
    }

    private void setListener() {
        view_noticeDetail.getLayout_title().getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
