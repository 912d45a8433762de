/*
 * Loads a list from the server one page at a time and chains tasks, so one list can draw on
 * several sources in turn. excute or excuteReset bumps the page counter, marks the task busy and
 * calls post(int). post(int) wraps the reply handling in a callback and hands it to the subclass's
 * post(callback, page). On success the subclass's onGetResult parses the reply, copies the page
 * counters, appends the items and calls onSuccess. onSuccess either notifies the listener and
 * adapter or moves on to nextTask. Failures roll the counter back and notify only the listener.
 */
package com.dorririo.usedcar.utils.task;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.util.NetworkUtil;

import java.util.List;

public abstract class Task_Base implements ITask{

    /**
     * Page size sent with each request; reset restores countPerPage to this 30.
     */
    private final int CustomCountPerPage = 30;
    /**
     * Last page loaded, 0 meaning none; bumped before each request and then overwritten by the
     * server's page number in onGetResult.
     */
    protected int pageNumber = 0;
    protected int countPerPage = CustomCountPerPage;
    /**
     * Total pages the server reported; -1 means not yet known, which hasMore treats as more to
     * load.
     */
    protected int totalPage = -1;
    /**
     * Next task in the chain, used when this one runs out of pages or returns an empty page; null
     * ends the chain.
     */
    protected Task_Base nextTask;
    /**
     * True from posting a request until its callback runs; isExcuting() ORs it down the chain.
     */
    protected boolean isExcuting=false;
    /**
     * Set by excuteReset so the success callback clears the list and resets the following tasks
     * before appending; excute clears it.
     */
    protected boolean needReset = false;
    protected Context context;
    protected List list;
    protected BaseAdapter adapter;
    protected ITaskListener listener;

    public Task_Base(Context context,List list,BaseAdapter adapter,ITaskListener listener){
        this.context = context;
        this.list = list;
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     *  从数据库读取数据，默认读取一页
     */
    public void readAllDataFromDatabase() {
        // Clears this list and lets the subclass fill it, then recurses so each later task in the
        // chain does the same.
        list.clear();
        // 从数据读取某页数据
        readDataFromDatabase();

        if(nextTask!=null){
            nextTask.readAllDataFromDatabase();
        }
    }

    @Override
    public void excute() {

        if(NetworkUtil.isNetworkAvailable(context)){

            // With no pages left here the request passes to nextTask; if there is none, nothing is
            // posted and the listener is not called.
            if(hasMore()){

                isExcuting = true;
                // Incremented before posting so the request asks for the next page, e.g. 2 after
                // page 1; a failure callback decrements it back.
                pageNumber ++;
                needReset = false;
                // 发出网络请求
                post(pageNumber);

            }else{

                if(nextTask!=null){

                    // 尝试从下一个任务请求数据
                    nextTask.excute();

                }

            }

        }else{

            // With no network the list is emptied, the listener told and the adapter notified.
            list.clear();
            onCompleted();
            notifyDataSetChanged();

        }

    }

    @Override
    public void excuteReset() {

        if(NetworkUtil.isNetworkAvailable(context)){

            isExcuting = true;
            pageNumber ++;
            // Clearing is deferred to the success callback, so the old rows stay in the list until
            // page 1 arrives.
            needReset = true;
            // 发出网络请求
            post(1);

        }else{

            list.clear();
            onCompleted();
            notifyDataSetChanged();

        }

    }

    /**
     *  发送网络请求
     * @param pageNumber
     */
    protected void post(int pageNumber){

        post(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String strResultString) {
                // Order matters: reset handling, then parsing; isExcuting stays true through
                // onGetResult, so a listener reached from onSuccess still sees this task busy.
                super.resultSuccess(strResultString);

                /***************************************************************
                 * needReset是否等于true的情况 ?
                 *
                 *1、当作用户刷新列表的时候，工作原理如下：
                 * 1.1、首先，发送reset消息给下一个任务，让其清理自己的列表；
                 * 1.2、然后，发出网络请求，获取用户最新的一页数据；
                 * 1.3、最后，自己的listView调用adapter.notifyDataSetChanged()
                 ***************************************************************/
                if (needReset) {
                    // Forced to 1 before parsing; onGetResult then overwrites it with the server's
                    // page number.
                    Task_Base.this.pageNumber = 1;
                    list.clear();
                    if (nextTask != null) {
                        // The following tasks are emptied and their counters reset, so later
                        // excute calls start them again from their first page.
                        nextTask.reset();
                    }
                }

                /***************************************************************
                 * 调用解析函数，解析服务器返回的消息；
                 * 保存列表页码，列表最大页数
                 ***************************************************************/
                onGetResult(strResultString);
                // 标记未启动多线程状态
                isExcuting = false;
                if(needReset&&list.size()==0){
                    // 因为清除了数据，并没有数据返回，尝试从下一个任务请求数据
                }
            }

            @Override
            public void resultFailure(String strResultString) {
                super.resultFailure(strResultString);
                System.out.println("resultFail--" + strResultString);
                // Failure notifies the listener but not the adapter, and leaves the list as it
                // was.
                onCompleted();
                // 标记未启动多线程状态
                isExcuting = false;
                // Undoes the increment made before posting, so a retry asks for the same page.
                Task_Base.this.pageNumber--;
            }

            @Override
            public void onFailure(Throwable t,int errorNo, String strMsg) {
                // Same handling as resultFailure.
                super.onFailure(t, errorNo, strMsg);
                System.out.println("onFailure--" + strMsg);
                onCompleted();
                // 标记未启动多线程状态
                isExcuting = false;
                Task_Base.this.pageNumber--;
            }
        }, pageNumber);
    }

    /**
     * Subclass parses the reply, sets pageNumber and totalPage, appends to list and should end by
     * calling onSuccess, since nothing else notifies the listener or adapter on success.
     */
    public abstract void onGetResult(String strResultString);
    public abstract void readDataFromDatabase();
    /**
     * Subclass builds its request from the given page and countPerPage and posts it with the
     * callback.
     */
    public abstract void post(UsedCarAjaxCallBack usedCarAjaxCallBack,int pageNumber);

    /**
     *  重置列表，递归调用
     */
    protected void reset(){
        // Back to the initial state, so hasMore is true again and the next excute asks for page 1;
        // the adapter is not notified here.
        pageNumber = 0;
        countPerPage = CustomCountPerPage;
        totalPage = -1;

        //清理当前列表
        list.clear();

        // 发送给下一个任务
        if(nextTask!=null){
            nextTask.reset();
        }
    }

    /************************************ getter and setter ***********************************************/
    public Task_Base getNextTask() {
        return nextTask;
    }

    public void setNextTask(Task_Base nextTask) {
        this.nextTask = nextTask;
    }

    /************************Listener invoke Function*****************************/
    /**
     * 1、首先调用onCompleted()
     * 2、再调用notifyDataSetChanged
     *    没有数据时，下一个任务需要重新读取数据
     * @param list 当前任务读取的一页数据
     */
    protected void onSuccess(List list){

        // 如果没有读取到数据，尝试从下一个任务读取数据
        if (list == null || list.size() == 0) {
            // Empty page with no next task reports completion with what the list already holds;
            // otherwise nextTask.excuteReset runs and that task, not this one, notifies the
            // listener.
            if (nextTask == null) {
                onCompleted();
                notifyDataSetChanged();
            } else {
                // 执行下一个任务
                nextTask.excuteReset();
            }
        } else {
            onCompleted();
            notifyDataSetChanged();
        }

    }

    /************************Listener invoke Function*****************************/
    /**
     * 1、如果listener不为空，通知监听器工作已完成
     */
    protected void onCompleted(){

        if(listener!=null){
            listener.onCompleted();
        }

    }

    /**
     * Example: totalPage -1 gives true; totalPage 3 gives true at pageNumber 2 and false at 3;
     * totalPage 0 gives false.
     */
    protected boolean hasMore(){
        // 是否还有下一页的数据？
        return totalPage == -1 || totalPage != 0 && pageNumber < totalPage;
    }

    /**
     * Checks this task and the immediate next task only; tasks further down the chain are not
     * consulted.
     */
    protected boolean allHaveMore(){
        if(nextTask == null){
            return hasMore();
        }else{
            return hasMore() || nextTask.hasMore();
        }
    }

    protected void notifyDataSetChanged(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Busy if this task or any later one in the chain is waiting for a reply.
     */
    protected boolean isExcuting(){
        if(nextTask == null){
            return isExcuting;
        }else{
            return isExcuting || nextTask.isExcuting();
        }
    }

    /**
     * True only when nothing in the chain is busy, more pages remain here or in the next task, and
     * the network is up, so a caller using it will not post while a request is pending.
     */
    public boolean needFresh(){
        return !isExcuting() && allHaveMore() && NetworkUtil.isNetworkAvailable(context);
    }
}
