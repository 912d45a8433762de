/*
 * Shows the user's cars on sale in a paged, pull-to-refresh list, with batch delete and a per-row
 * "mark as sold" action. Task_CarSaleInfoInSalelistMine shares carList with CarListAdapter and
 * reports each load to onCompleted, which sets the spinner, the title's right text and the empty
 * or no-network placeholders. The title's right text toggles isDelete on and, on the second tap,
 * posts the selected table ids to TuTheCarSaleInfoOfMineDeleteBatch. Each row also receives
 * signListener. It asks for confirmation in a dialog and then calls signEvent, which posts
 * TuTheCarSaleInfoSignSaled and removes the car from the list on success.
 */
package com.dorririo.usedcar.activity.mine;

import android.app.Activity;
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
import com.dorririo.usedcar.customview.Item_MyCarBySale;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.DialogUtil;
import com.dorririo.usedcar.utils.task.ITaskListener;
import com.dorririo.usedcar.utils.task.Task_CarSaleInfoInSalelistMine;
import com.dorririo.usedcar.view.View_MyCarListBySale;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoOfMineDeleteBatch;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoSignSaled;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.util.NetworkUtil;
import com.dorririo.util.dialog.AloneTextDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 待售车辆列表
 */
public class Activity_MyCarListBySale extends Activity_Base implements
        View.OnClickListener, AdapterView.OnItemClickListener, ITaskListener {
    private View_MyCarListBySale view_myCarListBySale;
    private List<W_CarSaleInfoContent> carList;
    private CarListAdapter adapter;
    private Task_CarSaleInfoInSalelistMine task_carSaleInfoInSalelistMine;
    /**
     * Selection mode, false by default. It is read by getView for every row and by onItemClick to
     * decide between opening details and toggling selection.
     */
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_myCarListBySale = new View_MyCarListBySale(context);
        setContentView(view_myCarListBySale.getView());
        initVariable();
        setListener();
    }

    private void initVariable() {
        carList = new ArrayList<W_CarSaleInfoContent>();
        adapter = new CarListAdapter();
        view_myCarListBySale.getListView_carList().setAdapter(adapter);
        // The task receives carList, the adapter and this activity as listener, so its loads end
        // in onCompleted.
        task_carSaleInfoInSalelistMine = new Task_CarSaleInfoInSalelistMine(
                context, carList, adapter, this);
        // The spinner is shown by hand for the first load; onCompleted hides it.
        view_myCarListBySale.getRefreshLayout().setRefreshing(true);
        task_carSaleInfoInSalelistMine.excute();
    }

    private void setListener() {
        view_myCarListBySale.getRefreshLayout().setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // A swipe already shows the spinner, so only the reload is started.
                        task_carSaleInfoInSalelistMine.excuteReset();
                    }
                });
        view_myCarListBySale.getLayout_title().getLeftBtn()
                .setOnClickListener(this);
        view_myCarListBySale.getLayout_title().getRightText()
                .setOnClickListener(this);
        // The left button, the right text and the refresh text share onClick, which tells them
        // apart by view id.
        view_myCarListBySale.getTextView_refresh().setOnClickListener(this);
        view_myCarListBySale.getListView_carList().setOnItemClickListener(this);
    }



    @Override
    public void onCompleted() {
        // Spinner and both placeholders are cleared first, so at most one placeholder ends up
        // visible.
        view_myCarListBySale.getRefreshLayout().setRefreshing(false);
        view_myCarListBySale.getImageView_noResult().setVisibility(View.GONE);
        view_myCarListBySale.getLayout_noNet().setVisibility(View.GONE);
        // Rows present means deletion is possible, so the right text is enabled.
        if (carList.size() != 0) {
            view_myCarListBySale.getLayout_title().getRightText().setEnabled(true);
        } else {
            // For an empty list, the network decides the placeholder. Example: no rows while
            // offline shows layout_noNet and disables the right text.
            if (NetworkUtil.isNetworkAvailable(context)) {
                view_myCarListBySale.getImageView_noResult().setVisibility(View.VISIBLE);
            } else {
                view_myCarListBySale.getLayout_noNet().setVisibility(View.VISIBLE);
            }
            view_myCarListBySale.getLayout_title().getRightText().setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch relies on the title bar and refresh views having these ids; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.title_leftBtn:
                finish();
                break;
            case R.id.refresh:
                view_myCarListBySale.getRefreshLayout().setRefreshing(true);
                task_carSaleInfoInSalelistMine.excuteReset();
                break;
            case R.id.title_rightTxt:
                // The right text is a two-tap toggle. The first tap relabels it 确定 (confirm),
                // enters selection mode and rebinds the rows. The second tap runs deleteCars.
                if (isDelete) {
                    deleteCars();
                } else {
                    view_myCarListBySale.getLayout_title().getRightText()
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
        // Selection mode ends before the request, so rows return to normal mode whether or not the
        // delete succeeds.
        isDelete = false;
        List<Integer> tableIds = new ArrayList<Integer>();
        // The batch holds the table ids of every car whose selected flag was set through
        // onItemClick. Example: selecting 2 of 8 rows posts two ids.
        for (W_CarSaleInfoContent car : carList) {
            if (car.isSelected()) {
                tableIds.add(car.getTableId());
            }
        }
        // Nothing selected means no request is sent; only the label and rows are restored.
        if (tableIds.size() == 0) {
            view_myCarListBySale.getLayout_title().getRightText().setText("删除");
            adapter.notifyDataSetChanged();
        } else {
            new TuTheCarSaleInfoOfMineDeleteBatch(new UsedCarAjaxCallBack(context) {

                @Override
                public void resultSuccess(String jsonStr) {
                    // On success the list is reloaded from the task with the spinner showing, and
                    // the right text returns to an enabled delete label.
                    view_myCarListBySale.getRefreshLayout().setRefreshing(true);
                    task_carSaleInfoInSalelistMine.excuteReset();
                    view_myCarListBySale.getLayout_title().getRightText()
                            .setEnabled(true);
                    view_myCarListBySale.getLayout_title().getRightText()
                            .setText("删除");
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                    // A failed request also leaves the label and rows in normal mode.
                    view_myCarListBySale.getLayout_title().getRightText().setText("删除");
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
            Item_MyCarBySale item;
            if (convertView == null) {
                // New rows get this activity as well as the context.
                item = new Item_MyCarBySale(context,
                        Activity_MyCarListBySale.this);
            } else {
                // Recycling casts the convertView, so every row must be an Item_MyCarBySale.
                item = (Item_MyCarBySale) convertView;
            }
            // Each row gets the current mode and the shared signListener, so its "mark as sold"
            // control ends in the same confirmation dialog.
            item.setData(carList.get(position), isDelete,signListener);
            // Binding the last row asks the task for the next load when needFresh is true.
            // Example: with 15 rows, binding position 14 calls excute.
            if (position == carList.size() - 1
                    && task_carSaleInfoInSalelistMine.needFresh()) {
                task_carSaleInfoInSalelistMine.excute();
            }
            return item;
        }

    }
    /**
     * One listener serves every row; which car it acts on comes from the clicked view's tag, not
     * from a captured position.
     */
    View.OnClickListener signListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The prompt asks whether the car should be marked as sold; only onCommit acts, and
            // cancel does nothing.
            DialogUtil.showDeleteTipDialog(context, "您是否要将该车标记为已售",
                    new AloneTextDialog.AloneTextListener() {

                        @Override
                        public void onCommit() {
                            // The tag is read on commit and must hold the row's
                            // W_CarSaleInfoContent for the cast and for signEvent to work.
                            W_CarSaleInfoContent w = (W_CarSaleInfoContent) v.getTag();
                            signEvent(w);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header offset is applied, so the list position indexes carList directly.
        if (!isDelete) {
            startActivity(new Intent(context, Activity_CarDetail.class).putExtra("carInfo",
                    carList.get(position)));
        } else {
            // The flag is flipped on the shared car object, and deleteCars later collects it.
            boolean isSelect = carList.get(position).isSelected();
            carList.get(position).setIsSelected(!isSelect);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts only the car's table id. The UI changes only in resultSuccess.
     */
    private void signEvent(final W_CarSaleInfoContent w) {
        new TuTheCarSaleInfoSignSaled(new UsedCarAjaxCallBack(context) {

            @Override
            public void resultSuccess(String jsonStr) {
                // The base callback's success handling runs first; then the car is removed
                // locally.
                super.resultSuccess(jsonStr);
                // List.remove(Object) drops the first element equal to w, so the row disappears
                // without a reload only if the tag held that car from carList (or one equal to
                // it).
                carList.remove(w);
                adapter.notifyDataSetChanged();
            }

        }, w.getTableId()).post();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any request code counts; a RESULT_OK result reloads through excuteReset.
    	if(resultCode == Activity.RESULT_OK){
    		task_carSaleInfoInSalelistMine.excuteReset();
    	}
    }
}
