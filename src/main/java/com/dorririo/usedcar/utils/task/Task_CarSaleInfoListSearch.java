/*
 * Pages through TCarSaleInfoListSearch with a M_CarSaleInfo query object, appending each page of
 * results to the shared list and keeping the reply's time stamp. The query starts as a new
 * M_CarSaleInfo and can be swapped with the setter before loading.
 */
package com.dorririo.usedcar.utils.task;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSaleInfo;
import com.dorririo.usedcar.webinterface.TCarSaleInfoListSearch;
import com.dorririo.usedcar.webinterface.model.W_TheCarSaleInfoListSearch;

import java.util.List;

public class Task_CarSaleInfoListSearch extends Task_Base {

    private M_CarSaleInfo m_carSaleInfo;
    /**
     * Time stamp from the latest successful reply; null until one arrives.
     */
    private Long timeStamp;

    private Context context;

    public Task_CarSaleInfoListSearch(Context context,List list,BaseAdapter adapter,ITaskListener listener) {
        super(context,list,adapter,listener);
        m_carSaleInfo = new M_CarSaleInfo();
        this.context = context;
    }

    @Override
    public void post(UsedCarAjaxCallBack usedCarAjaxCallBack, int pageNumber) {
        // Reads m_carSaleInfo at send time, so a query set through the setter applies from the
        // next request.
        new TCarSaleInfoListSearch(usedCarAjaxCallBack,m_carSaleInfo,pageNumber,countPerPage).post();
    }

    @Override
    public void readDataFromDatabase() {
    }

    @Override
    public void onGetResult(String strResultString) {

        W_TheCarSaleInfoListSearch w_theCarSaleInfoListSearch;

        w_theCarSaleInfoListSearch = TCarSaleInfoListSearch.getSuccessResult(strResultString);
        pageNumber = w_theCarSaleInfoListSearch.getPageNumber();
        totalPage = w_theCarSaleInfoListSearch.getTotalPage();
        // Overwritten on every successful page, so it holds the newest reply's value.
        timeStamp = w_theCarSaleInfoListSearch.getTimeStamp();
        list.addAll(w_theCarSaleInfoListSearch.getTheCarSaleInfoList());

        onSuccess(w_theCarSaleInfoListSearch.getTheCarSaleInfoList());

    }

    /************************************ getter and setter ****************************************************/

    public M_CarSaleInfo getM_carSaleInfo() {
        return m_carSaleInfo;
    }

    /**
     * Replacing the query does not reset the page counters; excuteReset starts again from page 1.
     */
    public void setM_carSaleInfo(M_CarSaleInfo m_carSaleInfo) {
        this.m_carSaleInfo = m_carSaleInfo;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }
}
