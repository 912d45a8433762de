/*
 * Loads pages of orders from TuTheOrderListOfMine and appends each parsed page to the shared list,
 * with paging and notification handled by Task_Base.
 */
package com.dorririo.usedcar.utils.task;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.TuTheOrderListOfMine;
import com.dorririo.usedcar.webinterface.model.W_TheOrderListOfMine;

import java.util.List;

public class Task_TheOrderListOfMine extends Task_Base {

    public Task_TheOrderListOfMine(Context context,List list, BaseAdapter adapter, ITaskListener listener) {
        super(context,list,adapter,listener);
    }

    @Override
    public void post(UsedCarAjaxCallBack usedCarAjaxCallBack, int pageNumber) {
        // This request takes only the page and countPerPage, with no extra filter argument.
        new TuTheOrderListOfMine(usedCarAjaxCallBack,pageNumber,countPerPage).post();
    }

    @Override
    public void readDataFromDatabase() {
    }

    @Override
    public void onGetResult(String strResultString) {
        W_TheOrderListOfMine theOrderListOfMine;

        theOrderListOfMine = TuTheOrderListOfMine.getSuccessResult(strResultString);
        totalPage = theOrderListOfMine.getTotalPage();
        // The server's page number replaces the one excute incremented, keeping later requests in
        // step with the reply.
        pageNumber = theOrderListOfMine.getPageNumber();
        // 如果list中有数据的话，不直接将其清楚，而是将新数据添加到列表
        list.addAll(theOrderListOfMine.getTheOrderList());

        // An empty order page makes onSuccess hand off to nextTask when one is set.
        onSuccess(theOrderListOfMine.getTheOrderList());
    }
}
