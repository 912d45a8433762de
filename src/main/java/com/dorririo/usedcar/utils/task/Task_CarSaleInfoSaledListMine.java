/*
 * Loads pages from TuTheCarSaleInfoSaledListMine and appends each parsed page of car sale info to
 * the shared list, leaving paging, chaining and notification to Task_Base.
 */
package com.dorririo.usedcar.utils.task;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoSaledListMine;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListMine;

import java.util.List;

public class Task_CarSaleInfoSaledListMine extends Task_Base{

    public Task_CarSaleInfoSaledListMine(Context context,List list,BaseAdapter adapter,ITaskListener listener) {
        super(context,list,adapter,listener);
    }

    @Override
    public void post(UsedCarAjaxCallBack usedCarAjaxCallBack, int pageNumber) {
        // Sends null as the second argument, along with the page and countPerPage.
        new TuTheCarSaleInfoSaledListMine(usedCarAjaxCallBack,null,pageNumber,countPerPage).post();
    }

    @Override
    public void readDataFromDatabase() {
    }

    @Override
    public void onGetResult(String strResultString) {
        W_TheCarSaleInfoListMine carSaleInfoListMine;

        carSaleInfoListMine = TuTheCarSaleInfoSaledListMine.getSuccessResult(strResultString);
        // Server totals drive hasMore; a totalPage of 0 ends paging at once.
        totalPage = carSaleInfoListMine.getTotalPage();
        pageNumber = carSaleInfoListMine.getPageNumber();
        // 如果list中有数据的话，不直接将其清楚，而是将新数据添加到列表
        list.addAll(carSaleInfoListMine.getTheCarSaleInfoList());

        // onSuccess sees only the new page, not the accumulated list.
        onSuccess(carSaleInfoListMine.getTheCarSaleInfoList());
    }
}
