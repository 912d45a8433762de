/*
 * Lists the member's orders with pull-to-refresh, paging and delete. A Task_TheOrderListOfMine
 * shares orderList and the adapter with this activity: excute() loads the next page and
 * excuteReset() reloads from the start. The task reports back through onCompleted, which clears
 * the spinner and shows the empty or offline hint. The adapter asks for another page when the last
 * row is drawn and needFresh() allows it. Tapping an unpaid order opens the repay screen; any
 * other state opens Activity_MyOrderDetail.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.activity.car.Activity_OrderDetail;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.customview.Item_Order;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.DialogUtil;
import com.dorririo.usedcar.utils.task.ITaskListener;
import com.dorririo.usedcar.utils.task.Task_TheOrderListOfMine;
import com.dorririo.usedcar.view.View_MyOrderList;
import com.dorririo.usedcar.webinterface.TuTheOrderOfMineDelete;
import com.dorririo.usedcar.webinterface.model.W_TheOrder;
import com.dorririo.util.NetworkUtil;
import com.dorririo.util.dialog.AloneTextDialog;

import java.util.ArrayList;
import java.util.List;

public class Activity_MyOrderList extends Activity_Base implements View.OnClickListener, AdapterView.OnItemClickListener, ITaskListener {
    private View_MyOrderList view_myOrderList;
    private Task_TheOrderListOfMine task_theOrderListOfMine;
    private List<W_TheOrder> orderList;
    private OrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_myOrderList = new View_MyOrderList(context);
        setContentView(view_myOrderList.getView());
        initVariable();
        setListener();
    }

    private void initVariable() {
        orderList = new ArrayList<>();
        adapter = new OrderAdapter();
        view_myOrderList.getListView_orderList().setAdapter(adapter);
        // The task gets the same list and adapter instances, so it fills orderList directly; both
        // must be created before this line.
        task_theOrderListOfMine = new Task_TheOrderListOfMine(context, orderList, adapter, this);
        // The spinner is shown before the first load and is turned off only in showNoResult, when
        // the task calls onCompleted.
        view_myOrderList.getRefreshLayout().setRefreshing(true);
        task_theOrderListOfMine.excute();
        initOrderList();
    }

    private void initOrderList() {

        // Pull-to-refresh restarts from the first page instead of appending another one.
        view_myOrderList.getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                task_theOrderListOfMine.excuteReset();
            }
        });
    }

    /**
     * Hides both hints first, then shows one only when the list is empty. The no-result image
     * appears when the network is available, and the offline layout appears otherwise.
     */
    private void showNoResult() {
        view_myOrderList.getRefreshLayout().setRefreshing(false);
        view_myOrderList.getImageView_noResult().setVisibility(View.GONE);
        view_myOrderList.getLayout_noNet().setVisibility(View.GONE);
        if (orderList.size() == 0) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                view_myOrderList.getImageView_noResult().setVisibility(View.VISIBLE);
            } else {
                view_myOrderList.getLayout_noNet().setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

    }

    private void setListener() {
        view_myOrderList.getLayout_title().getLeftBtn().setOnClickListener(this);
        view_myOrderList.getListView_orderList().setOnItemClickListener(this);
        view_myOrderList.getTextView_refresh().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                // The refresh text restarts loading from the first page, the same way a pull does.
                task_theOrderListOfMine.excuteReset();
                break;
            case R.id.title_leftBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unpaid orders go to Activity_OrderDetail under "repay" with request code 11; every other
        // pay state opens the read-only detail screen.
        if (orderList.get(position).getPayState() == S_Constant.NonPay) {
            startActivityForResult(new Intent(context, Activity_OrderDetail.class).putExtra("repay", orderList.get(position)), 11);
        } else {
            startActivity(new Intent(context, Activity_MyOrderDetail.class).putExtra("orderDetail", orderList.get(position)));
        }

    }

    @Override
    public void onCompleted() {
        showNoResult();
    }

    /**
     * Reads orderList directly. getItem and getItemId return placeholders, so the item click looks
     * up orderList by position instead.
     */
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderList.size();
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
            Item_Order item_order;
            // Rows are recycled, and the cast holds because every row this adapter creates is an
            // Item_Order.
            if (convertView == null) {
                item_order = new Item_Order(context);
            } else {
                item_order = (Item_Order) convertView;
            }
            // deleteListener is shared by every row and later reads the order back from the
            // clicked view's tag.
            item_order.setData(orderList.get(position), deleteListener);
            // 显示到最后一行时加载下一页
            if (position == orderList.size() - 1 && task_theOrderListOfMine.needFresh()) {
                task_theOrderListOfMine.excute();
            }
            return item_order;
        }
    }

    /**
     * Deletes only on commit in the confirm dialog; cancel does nothing and the list is untouched.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            DialogUtil.showDeleteTipDialog(context, "确定删除订单吗？", new AloneTextDialog.AloneTextListener() {

                @Override
                public void onCommit() {
                    // The clicked view's tag must hold the W_TheOrder for that row, or the cast
                    // fails.
                    final W_TheOrder w = (W_TheOrder) v.getTag();
                    deleteEvent(w);

                }

                @Override
                public void onCancel() {
                }


            });


        }

    };

    /**
     * The row is removed locally only after the server reports success. remove() matches by
     * equals, and the list is then redrawn.
     */
    private void deleteEvent(final W_TheOrder w_theOrder) {
        new TuTheOrderOfMineDelete(new UsedCarAjaxCallBack(this.context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                orderList.remove(w_theOrder);
                adapter.notifyDataSetChanged();
            }
        }, w_theOrder.getTableId()).post();

    }
}
