/*
 * Sets up a layout with four buttons and a text field and sends all four button clicks to onClick.
 * The city button sends ten brand-list requests. The album button opens Dialog_TimePick and writes
 * the picked time into the text field. The main button reads the field's text. The login button's
 * id matches no case, so its clicks do nothing. chatBroadcast toasts an integer error code from
 * its intent extra, which defaults to 3 when absent.
 */
package com.dorririo.usedcar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.customview.Dialog_TimePick;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.webinterface.TCarBrandRelateList;

public class MainActivity extends Activity_Base implements View.OnClickListener {


    private EditText editText_code;

    BroadcastReceiver chatBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
                int errCode = intent.getIntExtra("wechat", 3);
                Toast.makeText(context, "errcode=" + errCode, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the window is created with a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_main);

        Button mainBtn = (Button) findViewById(R.id.main);
        Button loginBtn = (Button) findViewById(R.id.login);
        Button cityBtn = (Button) findViewById(R.id.city);
        Button albumBtn = (Button)findViewById(R.id.album);
        editText_code  = (EditText)findViewById(R.id.code);

        mainBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        cityBtn.setOnClickListener(this);
        albumBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main:
                editText_code.getText().toString();
                break;
            case R.id.city:
                // Ten independent requests go out back to back. Nothing waits on or counts their
                // replies.
                for (int i = 0; i<10; i++) {
                    requestBrandList();
                }
                break;
            case R.id.album:
                Dialog_TimePick dialog_timePick = new Dialog_TimePick(context);
                dialog_timePick.setTimePickCallBack(new Dialog_TimePick.TimePickCallBack() {
                    @Override
                    public void setTime(long timestamp) {
                        // The picked timestamp is formatted by TimeUtil.showPublishTimer before it
                        // is shown in the field.
                        editText_code.setText(TimeUtil.showPublishTimer(timestamp));
                    }
                });
                dialog_timePick.show();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void requestBrandList() {
        // Each request passes 0L as its time argument. onFailure is overridden with an empty body
        // and does not call super, so failures produce no response here.
        new TCarBrandRelateList(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
            }
        }, 0L).post();
    }

}
