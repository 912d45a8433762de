/*
 * Lets the user pick a car color and returns it under "color" with RESULT_OK. The list starts with
 * a single "other" entry with id -1 while a progress dialog shows. The color list request then
 * runs, and on success its colors are inserted in front, so "other" ends up last. Rows are built
 * from colorList positions directly.
 */
package com.dorririo.usedcar.activity.car;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.customview.Item_Color;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.view.View_Colors;
import com.dorririo.usedcar.webinterface.TColorList;
import com.dorririo.usedcar.webinterface.model.W_Base_Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色列表
 */
public class Activity_Colors extends Activity_Base implements AdapterView.OnItemClickListener {

    private View_Colors view_colors;
    private ColorsAdapter adapter;
    private List<W_Base_Color> colorList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_colors = new View_Colors(context);
        setContentView(view_colors.getView());

        initVariable();
        setListener();
    }


    /**
     * 初始化变量
     */
    private void initVariable() {
        colorList = new ArrayList<>();
        // Added before the request so the list is never empty, and it keeps id -1 to stand apart
        // from server colors.
        colorList.add(new W_Base_Color(-1,"其他"));
        adapter = new ColorsAdapter();

        view_colors.getListView_colors().setAdapter(adapter);
        progressDialog.show("请稍等……");
        new TColorList(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                progressDialog.dismiss();
                // Inserting at index 0 puts the server colors ahead of the "other" entry, which
                // moves to the end.
                colorList.addAll(0, TColorList.getSuccessResult(jsonStr).getTheColorList());
                adapter.notifyDataSetChanged();
            }
        }).post();
    }


    /**
     * 设置监听器
     */
    private void setListener() {
        view_colors.getListView_colors().setOnItemClickListener(this);
        view_colors.getLayout_title().getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads colorList by position instead of through the adapter, so the tapped row and the
        // returned color stay matched after the insert.
        setResult(RESULT_OK, getIntent().putExtra("color", colorList.get(position)));
        this.finish();
    }


    class ColorsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return colorList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item_Color item_color;
            // A recycled row is cast back to Item_Color and refilled, so every row view this
            // adapter hands out must be an Item_Color.
            if (convertView == null) {
                item_color = new Item_Color(context);
            } else {
                item_color = (Item_Color) convertView;
            }
            item_color.setData(context, colorList.get(position));
            return item_color;
        }
    }
}
