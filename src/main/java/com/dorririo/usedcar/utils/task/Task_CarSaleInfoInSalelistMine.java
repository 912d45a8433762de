/*
 * Posts page requests through TuTheCarSaleInfoInSaleListMine and appends each parsed page of car
 * sale info to the shared list, then lets Task_Base decide whether to notify or move on.
 */
package com.dorririo.usedcar.utils.task;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoInSaleListMine;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoSaledListMine;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListMine;

import java.util.List;

public class Task_CarSaleInfoInSalelistMine extends Task_Base {

    public Task_CarSaleInfoInSalelistMine(Context context, List list, BaseAdapter adapter, ITaskListener listener) {
        super(context,list,adapter,listener);
    }

    @Override
    public void post(UsedCarAjaxCallBack usedCarAjaxCallBack, int pageNumber) {
        // null is passed as the second request argument; countPerPage sets the page size.
        new TuTheCarSaleInfoInSaleListMine(usedCarAjaxCallBack,null,pageNumber,countPerPage).post();
    }

    @Override
    public void readDataFromDatabase() {
    }

    @Override
    public void onGetResult(String strResultString) {
        W_TheCarSaleInfoListMine theCarSaleInfoListMine;

        theCarSaleInfoListMine = TuTheCarSaleInfoSaledListMine.getSuccessResult(strResultString);
        // totalPage and pageNumber take the reply's values, e.g. page 2 of 5 leaves hasMore true.
        totalPage = theCarSaleInfoListMine.getTotalPage();
        pageNumber = theCarSaleInfoListMine.getPageNumber();
        // 如果list中有数据的话，不直接将其清楚，而是将新数据添加到列表
        list.addAll(theCarSaleInfoListMine.getTheCarSaleInfoList());

        // An empty page here makes onSuccess try nextTask.
        onSuccess(theCarSaleInfoListMine.getTheCarSaleInfoList());
    }
}
