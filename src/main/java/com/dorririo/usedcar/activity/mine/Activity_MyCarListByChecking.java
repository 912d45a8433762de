/*
 * Shows the user's cars under review in a paged, pull-to-refresh list and lets the user delete
 * several at once. Task_CarSaleInfoInCheckListMine shares carList with CarListAdapter and reports
 * each load to onCompleted, which updates the spinner, the title's right text and the empty or
 * no-network placeholders. isDelete is the mode that both onItemClick and getView read. When it is
 * off, a tap opens the car detail screen. When it is on, a tap flips the car's selection. The
 * title's right text switches the mode on, and a second tap sends the selected table ids to
 * TuTheCarSaleInfoOfMineDeleteBatch.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.customview.Item_MyCarByChecking;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.task.ITaskListener;
import com.dorririo.usedcar.utils.task.Task_CarSaleInfoInCheckListMine;
import com.dorririo.usedcar.view.View_MyCarListByChecking;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoOfMineDeleteBatch;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核中车辆列表
 */
public class Activity_MyCarListByChecking extends Activity_Base implements
        View.OnClickListener, AdapterView.OnItemClickListener, ITaskListener {
    private View_MyCarListByChecking view_myCarListByChecking;
    private List<W_CarSaleInfoContent> carList;
    private CarListAdapter adapter;
    private Task_CarSaleInfoInCheckListMine task_carSaleInfoInCheckListMine;
    /**
     * Selection mode, false by default. onClick sets it, deleteCars clears it before doing
     * anything else, and getView passes it to every row.
     */
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_myCarListByChecking = new View_MyCarListByChecking(context);
        setContentView(view_myCarListByChecking.getView());
        initVariable();
        setListener();
    }

    private void initVariable() {
        carList = new ArrayList<W_CarSaleInfoContent>();
        adapter = new CarListAdapter();
        view_myCarListByChecking.getListView_carList().setAdapter(adapter);
        // The task receives carList, the adapter and this activity as listener, so its loads end
        // in onCompleted.
        task_carSaleInfoInCheckListMine = new Task_CarSaleInfoInCheckListMine(
                context, carList, adapter, this);
        // The first load shows the spinner by hand; onCompleted hides it.
        view_myCarListByChecking.getRefreshLayout().setRefreshing(true);
        task_carSaleInfoInCheckListMine.excute();
    }

    private void setListener() {
        view_myCarListByChecking.getRefreshLayout()
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // A swipe shows its own spinner, so only the reload is started.
                        task_carSaleInfoInCheckListMine.excuteReset();
                    }
                });
        view_myCarListByChecking.getListView_carList().setOnItemClickListener(
                this);
        view_myCarListByChecking.getLayout_title().getLeftBtn()
                .setOnClickListener(this);
        view_myCarListByChecking.getLayout_title().getRightText()
                .setOnClickListener(this);
        // The left button, the right text and the refresh text all share onClick, which tells them
        // apart by view id.
        view_myCarListByChecking.getTextView_refresh().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch relies on the title bar and refresh views having these ids; a click from any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.title_leftBtn:
                finish();
                break;
            case R.id.refresh:
                view_myCarListByChecking.getRefreshLayout().setRefreshing(true);
                task_carSaleInfoInCheckListMine.excuteReset();
                break;
            case R.id.title_rightTxt:
                // The right text is a two-tap toggle. The first tap relabels it 确定 (confirm),
                // enters selection mode and rebinds the rows so they draw selection. The second
                // tap runs deleteCars.
                if (isDelete) {
                    deleteCars();
                } else {
                    view_myCarListByChecking.getLayout_title().getRightText()
                            .setText("确定");
                    isDelete = true;
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 删除车辆
     */
    private void deleteCars() {
        // The mode is left before the request, so rows rebind in normal mode whatever the result.
        isDelete = false;
        List<Integer> tableIds = new ArrayList<Integer>();
        // Only cars marked through onItemClick count, and their table ids form the batch. Example:
        // 5 rows with the first and fourth selected sends two ids.
        for (W_CarSaleInfoContent car : carList) {
            if (car.isSelected()) {
                tableIds.add(car.getTableId());
            }
        }
        // With nothing selected, no request is sent; the label goes back to 删除 (delete) and the
        // rows redraw out of selection mode.
        if (tableIds.size() == 0) {
            view_myCarListByChecking.getLayout_title().getRightText()
                    .setText("删除");
            adapter.notifyDataSetChanged();
        } else {
            new TuTheCarSaleInfoOfMineDeleteBatch(new UsedCarAjaxCallBack(context) {

                @Override
                public void resultSuccess(String jsonStr) {
                    // After a successful delete, the list is reloaded with the spinner on, and the
                    // right text is re-enabled with its delete label.
                    view_myCarListByChecking.getRefreshLayout().setRefreshing(
                            true);
                    task_carSaleInfoInCheckListMine.excuteReset();
                    view_myCarListByChecking.getLayout_title().getRightText()
                            .setEnabled(true);
                    view_myCarListByChecking.getLayout_title().getRightText()
                            .setText("删除");
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // A failed request also leaves the label and rows in normal mode.
                    view_myCarListByChecking.getLayout_title().getRightText().setText("删除");
                    adapter.notifyDataSetChanged();
                }

            }, tableIds).post();
        }
    }

    class CarListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // getView indexes carList directly; getItem and getItemId return fixed values.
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
            Item_MyCarByChecking item;
            if (convertView == null) {
                // New rows get this activity as well as the context.
                item = new Item_MyCarByChecking(context,
                        Activity_MyCarListByChecking.this);
            } else {
                // Recycling casts the convertView, so every row must be an Item_MyCarByChecking.
                item = (Item_MyCarByChecking) convertView;
            }
            // Every bound row receives isDelete, so notifyDataSetChanged is what makes a mode
            // change visible.
            item.setData(carList.get(position), isDelete);
            // Binding the last row asks the task for more when needFresh is true. Example: with 10
            // rows, position 9 triggers excute.
            if (position == carList.size() - 1
                    && task_carSaleInfoInCheckListMine.needFresh()) {
                task_carSaleInfoInCheckListMine.excute();
            }
            return item;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header offset is applied, so the list position indexes carList directly.
        if (!isDelete) {
            startActivity(new Intent(context, Activity_CarDetail.class).putExtra("carInfo",
                    carList.get(position)));
        } else {
            // The flag is flipped on the shared car object; deleteCars later collects these flags.
            boolean isSelect = carList.get(position).isSelected();
            carList.get(position).setIsSelected(!isSelect);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A RESULT_OK from the editor reloads the list from the first page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; any request code qualifies.
        if (resultCode == RESULT_OK) {
            task_carSaleInfoInCheckListMine.excuteReset();
        }
    }

    @Override
    public void onCompleted() {
        // Spinner and both placeholders are reset first, then the row count decides what is shown.
        view_myCarListByChecking.getRefreshLayout().setRefreshing(false);
        view_myCarListByChecking.getImageView_noResult().setVisibility(View.GONE);
        view_myCarListByChecking.getLayout_noNet().setVisibility(View.GONE);
        // With rows, deleting is possible, so the right text is enabled.
        if (carList.size() != 0) {
            view_myCarListByChecking.getLayout_title().getRightText().setEnabled(true);
        } else {
            // With an empty list, a live network shows the no-result image; otherwise the
            // no-network layout appears. Either way the right text is disabled, since there is
            // nothing to delete.
            if (NetworkUtil.isNetworkAvailable(context)) {
                view_myCarListByChecking.getImageView_noResult().setVisibility(View.VISIBLE);
            } else {
                view_myCarListByChecking.getLayout_noNet().setVisibility(View.VISIBLE);
            }
            view_myCarListByChecking.getLayout_title().getRightText().setEnabled(false);
        }
    }

}
