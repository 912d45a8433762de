/*
 * Loads pages of car sale info from TuTheCarSaleInfoListMine, sending a state value fixed at
 * construction, appends them to the shared list and reports through Task_Base.
 */
package com.dorririo.usedcar.utils.task;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoListMine;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListMine;

import java.util.List;

/**
 * 车源信息列表
 */
public class Task_CarSaleInfoListMine extends Task_Base{

    /**
     * Sent as the second request argument on every page; it is an Integer, so it may be null.
     */
    private Integer state;

    /**
     *
     * @param context
     * @param list
     * @param state  请求的车源状态
     */
    public Task_CarSaleInfoListMine(Context context,List list,Integer state,BaseAdapter adapter,ITaskListener listener){
        super(context,list,adapter,listener);

        this.state = state;
    }

    @Override
    public void post(UsedCarAjaxCallBack usedCarAjaxCallBack, int pageNumber) {
        new TuTheCarSaleInfoListMine(usedCarAjaxCallBack,state,pageNumber,countPerPage).post();
    }

    @Override
    public void readDataFromDatabase() {
    }

    @Override
    public void onGetResult(String strResultString) {

        W_TheCarSaleInfoListMine theCarSaleInfoListMine;

        theCarSaleInfoListMine = TuTheCarSaleInfoListMine.getSuccessResult(strResultString);
        // Reply values overwrite the counter set by excute, so the next excute continues from the
        // server's page.
        pageNumber = theCarSaleInfoListMine.getPageNumber();
        totalPage = theCarSaleInfoListMine.getTotalPage();
        // 如果list中有数据的话，不直接将其清楚，而是将新数据添加到列表
        list.addAll(theCarSaleInfoListMine.getTheCarSaleInfoList());

        // Only the new page is checked for emptiness.
        onSuccess(theCarSaleInfoListMine.getTheCarSaleInfoList());
    }
}
