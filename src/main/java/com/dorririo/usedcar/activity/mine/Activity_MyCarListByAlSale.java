/*
 * Shows the user's sold cars in a paged, pull-to-refresh list, and a tap opens that car's detail
 * screen. initVariable hands one carList to both CarListAdapter and Task_CarSaleInfoSaledListMine,
 * with this activity as the task's ITaskListener, and starts the first load. The task reports back
 * through onCompleted, which stops the spinner and chooses between the list, an empty-result image
 * and a no-network layout. The next page is requested from getView when the last row is bound.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.customview.Item_MyCarByAlSale;
import com.dorririo.usedcar.utils.task.ITaskListener;
import com.dorririo.usedcar.utils.task.Task_CarSaleInfoSaledListMine;
import com.dorririo.usedcar.view.View_MyCarListByAlSale;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已售车辆列表
 */
public class Activity_MyCarListByAlSale extends Activity_Base implements ITaskListener,
        AdapterView.OnItemClickListener {
    private View_MyCarListByAlSale view_myCarList;
    /**
     * Backing rows for the list. The same instance goes to the adapter and to the task, and this
     * class never adds to it, so what the adapter shows and what onCompleted counts is whatever
     * ends up here.
     */
    private List<W_CarSaleInfoContent> carList;
    private CarListAdapter adapter;
    private Task_CarSaleInfoSaledListMine task_carSaleInfoSaledListMine;
    /**
     * Read only by onItemClick, where true turns a tap into a selection toggle instead of opening
     * the detail screen; it starts false.
     */
    private boolean isDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_myCarList = new View_MyCarListByAlSale(context);
        setContentView(view_myCarList.getView());
        initVariable();
        setListener();
    }

    private void initVariable() {
        carList = new ArrayList<W_CarSaleInfoContent>();
        adapter = new CarListAdapter();
        view_myCarList.getListView_carList().setAdapter(adapter);
        task_carSaleInfoSaledListMine = new Task_CarSaleInfoSaledListMine(
                context, carList, adapter, this);
        // The spinner is switched on by hand for the first load because no swipe started it;
        // onCompleted switches it off.
        view_myCarList.getRefreshLayout().setRefreshing(true);
        task_carSaleInfoSaledListMine.excute();
    }

    private void setListener() {
        view_myCarList.getLayout_title().getLeftBtn()
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        view_myCarList.getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A swipe already shows the spinner, so only the reload is started here.
                task_carSaleInfoSaledListMine.excuteReset();
            }
        });
        view_myCarList.getListView_carList()
                .setOnItemClickListener(this);
        view_myCarList.getTextView_refresh()
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A tap on the refresh text gets no spinner from the layout, so it is
                        // shown here before the reload.
                        view_myCarList.getRefreshLayout().setRefreshing(true);
                        task_carSaleInfoSaledListMine.excuteReset();
                    }
                });
    }

    @Override
    public void onCompleted() {
        // Both placeholders are hidden first, so at most the one chosen below is visible.
        view_myCarList.getRefreshLayout().setRefreshing(false);
        view_myCarList.getImageView_noResult().setVisibility(View.GONE);
        view_myCarList.getLayout_noNet().setVisibility(View.GONE);
        // A non-empty list enables the title's right text; an empty list disables it and shows
        // exactly one placeholder.
        if (carList.size() != 0) {
            view_myCarList.getLayout_title().getRightText().setEnabled(true);
        } else {
            // The network is checked only for an empty list, to tell "no cars" from "no
            // connection". Example: 0 rows and no connection shows layout_noNet and keeps the
            // right text disabled.
            if (NetworkUtil.isNetworkAvailable(context)) {
                view_myCarList.getImageView_noResult().setVisibility(View.VISIBLE);
            } else {
                view_myCarList.getLayout_noNet().setVisibility(View.VISIBLE);
            }
            view_myCarList.getLayout_title().getRightText().setEnabled(false);
        }
    }

    /**
     * Rows are reached by position in carList; getItem and getItemId return fixed values.
     */
    class CarListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return carList.size();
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
            Item_MyCarByAlSale item;
            if (convertView == null) {
                item = new Item_MyCarByAlSale(context);
            } else {
                // Recycled rows are reused by cast, so every row in this list must be an
                // Item_MyCarByAlSale.
                item = (Item_MyCarByAlSale) convertView;
            }
            item.setData(carList.get(position));
            // Binding the last row triggers the next load when needFresh allows it. Example: with
            // 20 rows, binding position 19 calls excute.
            if (position == carList.size() - 1
                    && task_carSaleInfoSaledListMine.needFresh()) {
                task_carSaleInfoSaledListMine.excute();
            }
            return item;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position includes header views, so they are subtracted before indexing
        // carList; with one header, a tap at position 3 reads carList.get(2).
        position = position - view_myCarList.getListView_carList().getHeaderViewsCount();
        if (!isDelete) {
            // The whole W_CarSaleInfoContent is passed under the key carInfo.
            startActivity(new Intent(context, Activity_CarDetail.class).putExtra("carInfo",
                    carList.get(position)));
        } else {
            // Selection is stored on the car object itself, so the rebind after
            // notifyDataSetChanged shows the new state.
            boolean isSelect = carList.get(position).isSelected();
            carList.get(position).setIsSelected(!isSelect);
            adapter.notifyDataSetChanged();
        }
    }
}
