/*
 * Loads pages from TuTheCarSaleInfoInCheckListMine, appending each parsed page of car sale info to
 * the shared list and handing it to Task_Base's onSuccess.
 */
package com.dorririo.usedcar.utils.task;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.webinterface.TuTheCarSaleInfoInCheckListMine;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListMine;

import java.util.List;

public class Task_CarSaleInfoInCheckListMine extends Task_Base {

    public Task_CarSaleInfoInCheckListMine(Context context,List list,BaseAdapter adapter,ITaskListener listener) {
        super(context,list,adapter,listener);
    }

    @Override
    public void post(UsedCarAjaxCallBack usedCarAjaxCallBack, int pageNumber) {
        // The second request argument is passed as null; the page size comes from countPerPage.
        new TuTheCarSaleInfoInCheckListMine(usedCarAjaxCallBack,null,pageNumber,countPerPage).post();
    }

    @Override
    public void readDataFromDatabase() {
    }

    @Override
    public void onGetResult(String strResultString) {
        W_TheCarSaleInfoListMine theCarSaleInfoListMine;

        theCarSaleInfoListMine = TuTheCarSaleInfoInCheckListMine.getSuccessResult(strResultString);
        // Counters come from the reply, and items are appended, never replacing earlier pages.
        totalPage = theCarSaleInfoListMine.getTotalPage();
        pageNumber = theCarSaleInfoListMine.getPageNumber();
        list.addAll(theCarSaleInfoListMine.getTheCarSaleInfoList());

        // onSuccess gets just the new page, so an empty page can hand off to the next task.
        onSuccess(theCarSaleInfoListMine.getTheCarSaleInfoList());
    }
}
