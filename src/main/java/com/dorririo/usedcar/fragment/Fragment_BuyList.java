/*
 * Shows the paged list of cars for sale with pull-to-refresh and four filters: brand, picked in
 * Activity_CarBrandScreen, and price, mileage and source, picked from popup lists. Each filter
 * change writes into m_carSaleInfo, hands it to Task_CarSaleInfoListSearch and restarts the
 * search; the task fills the shared carList, updates the adapter and calls back onCompleted.
 * Whether any filter is active is read from the four label texts. An unfiltered reload sets
 * isRefresh, so onCompleted records the new-car timestamp and clears the new-car tip through the
 * listener.
 */
package com.dorririo.usedcar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.OnRefreshTipListener;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.car.Activity_CarBrandScreen;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.adapter.ScreenAloneAdapter;
import com.dorririo.usedcar.customview.Item_Buy;
import com.dorririo.usedcar.model.M_CarSaleInfo;
import com.dorririo.usedcar.model.M_Screen;
import com.dorririo.usedcar.model.M_ScreenBrand;
import com.dorririo.usedcar.utils.GetConfigParamUtil;
import com.dorririo.usedcar.utils.NotificationUtil;
import com.dorririo.usedcar.utils.task.ITaskListener;
import com.dorririo.usedcar.utils.task.Task_CarSaleInfoListSearch;
import com.dorririo.usedcar.view.View_BuyList;
import com.dorririo.usedcar.webinterface.model.W_Base_ScreenObj;
import com.dorririo.usedcar.webinterface.model.W_Base_ScreenStr;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.usedcar.webinterface.model.W_Screen;
import com.dorririo.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 买车
 */
public class Fragment_BuyList extends Fragment_Base implements AdapterView.OnItemClickListener, ITaskListener {

    //买车列表内容
    private BuyListAdapter adapter;
    /**
     * Shared with the task, which fills it, and with BuyListAdapter, which reads it; both must
     * hold this same list.
     */
    private List<W_CarSaleInfoContent> carList;
    private Task_CarSaleInfoListSearch task_carSaleInfoListSearch;
    /**
     * Current filter criteria. Filter handlers change single fields in it, so a new choice keeps
     * the other filters.
     */
    private M_CarSaleInfo m_carSaleInfo;

    //view
    private View_BuyList view_BuyList;
    /**
     * Index 0 in each of these lists is the default entry, shown with the default label.
     */
    private ScreenAloneAdapter priceAdapter, mileAgeAdapter, resourceAdapter;

    //筛选条件
    private W_Screen w_screen;

    //重新加载列表
    private boolean isRefresh = false;
    /**
     * Told when an unfiltered load completes; null when the framework built the fragment with the
     * no-argument constructor.
     */
    private OnRefreshTipListener listener;

    /**
     * The context given here is replaced by the hosting activity when onAttach in Fragment_Base
     * runs.
     */
    public Fragment_BuyList(Context context, OnRefreshTipListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * For the framework when it recreates the fragment: context then comes from onAttach, and there
     * is no listener.
     */
    public Fragment_BuyList() {
    }

    /**
     * Every call builds a new view, list, task and filter object and starts a fresh load, so
     * filter choices do not survive a recreated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initVariable();
        setListener();
        return view_BuyList.getView();
    }

    //找控件，初始化
    private void initVariable() {
        carList = new ArrayList<>();
        adapter = new BuyListAdapter();

        view_BuyList = new View_BuyList(context);
        view_BuyList.getListView_buy().setAdapter(adapter);
        task_carSaleInfoListSearch = new Task_CarSaleInfoListSearch(context, carList, adapter, this);

        // The first load shows the spinner and is flagged as a refresh, so its completion updates
        // the new-car timestamp; it starts before the task is given any filter object.
        view_BuyList.getRefreshLayout().setRefreshing(true);
        isRefresh = true;
        task_carSaleInfoListSearch.excute();
        m_carSaleInfo = new M_CarSaleInfo();//初始化条件
        initSreen();
    }

    //初始化筛选条件
    private void initSreen() {

        w_screen = GetConfigParamUtil.getW_screen(context);
        priceAdapter = new ScreenAloneAdapter(context, w_screen.getSearchPrice());
        mileAgeAdapter = new ScreenAloneAdapter(context, w_screen.getSearchMileage());
        resourceAdapter = new ScreenAloneAdapter(context, w_screen.getSearchSource());

        view_BuyList.getListView_price().setAdapter(priceAdapter);
        view_BuyList.getListView_mileAge().setAdapter(mileAgeAdapter);
        view_BuyList.getListView_resource().setAdapter(resourceAdapter);
        //下拉刷新
        view_BuyList.getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull counts as a refresh only with no active filter, so reloading a filtered list
            // never clears the new-car tip.
            @Override
            public void onRefresh() {
                if (isUnfiltered())
                    isRefresh = true;
                task_carSaleInfoListSearch.excuteReset();
            }
        });
    }

    //设置监听事件
    private void setListener() {
        view_BuyList.getListView_buy().setOnItemClickListener(this);
        //品牌
        view_BuyList.getTextView_screenBrand().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10 is handled in onActivityResult.
                startActivityForResult(new Intent(context, Activity_CarBrandScreen.class), 10);
            }
        });

        //重新加载
        view_BuyList.getTextView_refresh().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the current filters and leaves isRefresh as it is.
                task_carSaleInfoListSearch.excuteReset();
            }
        });

        //筛选
        view_BuyList.getListView_price().setOnItemClickListener(this);
        view_BuyList.getListView_mileAge().setOnItemClickListener(this);
        view_BuyList.getListView_resource().setOnItemClickListener(this);
    }


    /**
     * One handler serves the car list and the three filter lists, told apart by the ListView id.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.buylist:
                // ListView positions count header rows, so with one header a tap at position 3
                // opens carList index 2.
                int listViewPositon = position - view_BuyList.getListView_buy().getHeaderViewsCount();
                startActivity(new Intent(context, Activity_CarDetail.class).putExtra("carInfo", carList.get(listViewPositon)));
                break;
            case R.id.screenPrice:
                priceAdapter.setSelection(position);
                priceAdapter.notifyDataSetChanged();
                // Position 0 is the default entry. Its label reverts to the default text, which
                // isUnfiltered reads as no filter, yet its value is still applied below.
                if (position == 0)
                    view_BuyList.getTextView_screenPrice().setText("价格");
                else
                    view_BuyList.getTextView_screenPrice().setText(w_screen.getSearchPrice().get(position).getName());
                view_BuyList.getTextView_screenPrice().hidePopup();
                // The chosen entry's low and up bounds go into m_carSaleInfo, which is handed back
                // to the task before the search restarts; isRefresh is not set, so this load
                // leaves the new-car tip alone.
                m_carSaleInfo.setDownPrice(w_screen.getSearchPrice().get(position).getValue().getLow());
                m_carSaleInfo.setUpPrice(w_screen.getSearchPrice().get(position).getValue().getUp());
                task_carSaleInfoListSearch.setM_carSaleInfo(m_carSaleInfo);
                view_BuyList.getRefreshLayout().setRefreshing(true);
                task_carSaleInfoListSearch.excuteReset();
                break;
            case R.id.screenMileAge:
                mileAgeAdapter.setSelection(position);
                mileAgeAdapter.notifyDataSetChanged();
                if (position == 0)
                    view_BuyList.getTextView_screenMileAge().setText("里程");
                else
                    view_BuyList.getTextView_screenMileAge().setText(w_screen.getSearchMileage().get(position).getName());
                view_BuyList.getTextView_screenMileAge().hidePopup();
                // Same steps as for price, applied to the mileage range.
                m_carSaleInfo.setDownMileage(w_screen.getSearchMileage().get(position).getValue().getLow());
                m_carSaleInfo.setUpMileage(w_screen.getSearchMileage().get(position).getValue().getUp());
                task_carSaleInfoListSearch.setM_carSaleInfo(m_carSaleInfo);
                view_BuyList.getRefreshLayout().setRefreshing(true);
                task_carSaleInfoListSearch.excuteReset();
                break;
            case R.id.screenResource:
                resourceAdapter.setSelection(position);
                resourceAdapter.notifyDataSetChanged();
                if (position == 0)
                    view_BuyList.getTextView_screenResource().setText("来源");
                else
                    view_BuyList.getTextView_screenResource().setText(w_screen.getSearchSource().get(position).getName());
                view_BuyList.getTextView_screenResource().hidePopup();
                // Source sets a single value rather than a low and up range.
                m_carSaleInfo.setPublishType(w_screen.getSearchSource().get(position).getValue());
                task_carSaleInfoListSearch.setM_carSaleInfo(m_carSaleInfo);
                view_BuyList.getRefreshLayout().setRefreshing(true);
                task_carSaleInfoListSearch.excuteReset();
                break;
            default:
                break;
        }
    }


    /**
     * Called by the task after each load. Both empty-state views are hidden first; one is shown
     * again only when the list is empty: the no-result image if the network is up, else the
     * no-network layout.
     */
    @Override
    public void onCompleted() {
        view_BuyList.getRefreshLayout().setRefreshing(false);
        view_BuyList.getImageView_noResult().setVisibility(View.GONE);
        view_BuyList.getLayout_noNet().setVisibility(View.GONE);
        if (carList.size() == 0) {
            view_BuyList.getListView_buy().setSelection(0);
            if (NetworkUtil.isNetworkAvailable(context))
                view_BuyList.getImageView_noResult().setVisibility(View.VISIBLE);
            else
                view_BuyList.getLayout_noNet().setVisibility(View.VISIBLE);
        }
        // Only loads flagged as unfiltered refreshes store the task's timestamp as the new-car
        // timestamp, dismiss the tip and scroll to the top; clearing the flag keeps later page
        // loads out of this branch.
        if (isRefresh) {
            //刷新小红点
            NotificationUtil.setNewCarTimeStamp(task_carSaleInfoListSearch.getTimeStamp());
            if(listener!=null)
                listener.dismissNewCarTipEvent();
            isRefresh = false;
            view_BuyList.getListView_buy().smoothScrollToPosition(0);
        }
    }

    /**
     * Handles the brand screen result. A non-null "all" extra clears every brand id and becomes
     * the label; unless that string equals the default brand label, isUnfiltered then counts brand
     * as set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    String carBrandResult = data.getStringExtra("all");
                    if (carBrandResult == null) {
                        // Serial and model ids are cleared before being set again, so a brand-only
                        // pick drops an earlier narrower choice. The label is the brand name, a
                        // space, then the serial name if present; model ids are gathered only when
                        // a serial is present.
                        M_ScreenBrand m_screenBrand = (M_ScreenBrand) data.getSerializableExtra("carBrandResult");
                        carBrandResult = m_screenBrand.getBrand().getName() + " ";
                        m_carSaleInfo.setCarBrandId(m_screenBrand.getBrand().getId());
                        m_carSaleInfo.setCarSerialId(null);
                        m_carSaleInfo.setCarModelId(null);
                        if (m_screenBrand.getSerial() != null) {
                            carBrandResult += m_screenBrand.getSerial().getName();
                            m_carSaleInfo.setCarSerialId(m_screenBrand.getSerial().getId());
                            if (m_screenBrand.getModel() != null) {
                                List<Integer> modelIds = new ArrayList<Integer>();
                                for (M_Screen m_screen : m_screenBrand.getModel()) {
                                    modelIds.add(m_screen.getId());
                                }
                                m_carSaleInfo.setCarModelId(modelIds);
                            }
                        }
                    } else {
                        m_carSaleInfo.setCarBrandId(null);
                        m_carSaleInfo.setCarSerialId(null);
                        m_carSaleInfo.setCarModelId(null);
                    }
                    view_BuyList.getTextView_screenBrand().setText(carBrandResult);
                    task_carSaleInfoListSearch.setM_carSaleInfo(m_carSaleInfo);
                    view_BuyList.getRefreshLayout().setRefreshing(true);
                    task_carSaleInfoListSearch.excuteReset();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 刷新买车列表
     */
    public void refreshBuyList() {
        // Acts only when there are new cars. If any filter is active, every label, selection and
        // the filter object go back to their defaults, so the reload is unfiltered and its
        // completion clears the tip.
        if (NotificationUtil.getNewCarNum() != 0) {
            isRefresh = true;      //刷新列表
            if (!isUnfiltered()) {
                //品牌初始化
                view_BuyList.getTextView_screenBrand().setText("品牌");
                //价格初始化
                view_BuyList.getTextView_screenPrice().setText("价格");
                //里程初始化
                view_BuyList.getTextView_screenMileAge().setText("里程");
                //来源初始化
                view_BuyList.getTextView_screenResource().setText("来源");

                priceAdapter.setSelection(0);
                mileAgeAdapter.setSelection(0);
                resourceAdapter.setSelection(0);
                priceAdapter.notifyDataSetChanged();
                mileAgeAdapter.notifyDataSetChanged();
                resourceAdapter.notifyDataSetChanged();

                m_carSaleInfo = new M_CarSaleInfo();
                task_carSaleInfoListSearch.setM_carSaleInfo(m_carSaleInfo);
            }
            view_BuyList.getRefreshLayout().setRefreshing(true);
            task_carSaleInfoListSearch.excuteReset();
        }
    }

    /**
     * Compares each label with its default text; returns true only when all four match.
     */
    public boolean isUnfiltered() {
        boolean isBrandDefault = "品牌".equals(view_BuyList.getTextView_screenBrand().getText()),
                isPriceDefault = "价格".equals(view_BuyList.getTextView_screenPrice().getText()),
                isMileAgeDefault = "里程".equals(view_BuyList.getTextView_screenMileAge().getText()),
                isResourceDefault = "来源".equals(view_BuyList.getTextView_screenResource().getText());

        return isBrandDefault && isPriceDefault && isMileAgeDefault && isResourceDefault;
    }


    /**
     * Rows are Item_Buy views, reused when the list passes one back as convertView.
     */
    private class BuyListAdapter extends BaseAdapter {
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
            Item_Buy item;
            if (convertView == null)
                item = new Item_Buy(context);
            else
                item = (Item_Buy) convertView;

            item.setData(carList.get(position));
            // Binding the last row starts another excute when the task's needFresh returns true,
            // so scrolling to the end loads more.
            if (position == (carList.size() - 1) && task_carSaleInfoListSearch.needFresh())
                task_carSaleInfoListSearch.excute();
            return item;
        }
    }

}
