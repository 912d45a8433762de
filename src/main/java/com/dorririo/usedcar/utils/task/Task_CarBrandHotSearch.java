/*
 * Loads pages of car sale info from TCarBrandHotSearch using the search criteria given at
 * construction and appends each page to the shared list. Page counters and chaining come from
 * Task_Base.
 */
package com.dorririo.usedcar.utils.task;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSearch;
import com.dorririo.usedcar.webinterface.TCarBrandHotSearch;
import com.dorririo.usedcar.webinterface.model.W_CarBrandHotSearch;

import java.util.List;

public class Task_CarBrandHotSearch extends Task_Base {

    /**
     * Criteria sent with every request; this class offers no setter, so it stays fixed after
     * construction.
     */
    private M_CarSearch m_carSearch;

    public Task_CarBrandHotSearch(Context context,List list,M_CarSearch m_carSearch,BaseAdapter adapter,ITaskListener listener) {
        super(context,list,adapter,listener);
        this.m_carSearch = m_carSearch;
    }

    @Override
    public void post(UsedCarAjaxCallBack usedCarAjaxCallBack, int pageNumber) {

        new TCarBrandHotSearch(usedCarAjaxCallBack, m_carSearch, pageNumber, countPerPage).post();

    }

    @Override
    public void readDataFromDatabase() {
    }

    @Override
    public void onGetResult(String strResultString) {
        W_CarBrandHotSearch w_carBrandHotSearch;

        w_carBrandHotSearch = TCarBrandHotSearch.getSuccessResult(strResultString);
        // The server's page number and total replace the local counter, so hasMore reflects what
        // the server reported.
        pageNumber = w_carBrandHotSearch.getPageNumber();
        totalPage = w_carBrandHotSearch.getTotalPage();

        // Add data to list
        list.addAll(w_carBrandHotSearch.getTheCarSaleInfoList());
        // Passes only this page's items, so onSuccess's empty check is about the new page, not the
        // whole list.
        this.onSuccess(w_carBrandHotSearch.getTheCarSaleInfoList());
    }
}
