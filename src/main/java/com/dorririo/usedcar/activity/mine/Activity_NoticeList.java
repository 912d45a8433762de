/*
 * Shows the member's notices, loading the whole list in one request on open, on pull and on the
 * refresh text. A successful load replaces the list and zeroes the notification and push counters.
 * The callback's onEnd then clears the spinner and shows the empty or offline hint. An unread
 * notice (state 1) is first marked read on the server and set to state 2, then opened; read ones
 * open directly. A delete is confirmed by dialog and applied locally only after the server
 * succeeds.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.customview.Item_Notice;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.DialogUtil;
import com.dorririo.usedcar.utils.NotificationUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.view.View_NoticeList;
import com.dorririo.usedcar.webinterface.TuNoticeListOfMine;
import com.dorririo.usedcar.webinterface.TuNoticeOfMineDelete;
import com.dorririo.usedcar.webinterface.TuNoticeRead;
import com.dorririo.usedcar.webinterface.model.W_Base_Notice;
import com.dorririo.usedcar.webinterface.model.W_NoticeListOfMine;
import com.dorririo.util.NetworkUtil;
import com.dorririo.util.dialog.AloneTextDialog;

import java.util.ArrayList;
import java.util.List;

public class Activity_NoticeList extends Activity_Base {
    private View_NoticeList view_noticeList;
    private NoticeAdapter adapter;
    private List<W_Base_Notice> noticeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_noticeList = new View_NoticeList(context);
        setContentView(view_noticeList.getView());
        initVariable();
        setListener();
    }

    private void initVariable() {
        noticeList = new ArrayList<W_Base_Notice>();
        adapter = new NoticeAdapter();
        view_noticeList.getListView_notice().setAdapter(adapter);
        initNoticeList();
    }

    private void initNoticeList() {
        // The spinner turns off in showNoResult, which runs from the callback's onEnd.
        view_noticeList.getRefreshLayout().setRefreshing(true);
        new TuNoticeListOfMine(new UsedCarAjaxCallBack(context) {

            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                W_NoticeListOfMine w_noticeListOfMine = TuNoticeListOfMine.getSuccessResult(jsonStr);
                // Clear plus addAll replaces the whole list, so repeated refreshes never duplicate
                // rows and there is no paging.
                noticeList.clear();
                noticeList.addAll(w_noticeListOfMine.getNoticeSendList());
                //清空消息
                NotificationUtil.resetNotiNum(0);
                // The member's push count is zeroed on every successful load, whether or not any
                // notice is still unread.
                UserUtil.getMember().setPushCount(0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Kept in onEnd rather than resultSuccess; the hint depends only on whether
                // noticeList is empty, not on the reply.
                showNoResult();
            }
        }).post();
    }


    /**
     * Unlike the order list, the spinner is cleared last and the adapter is not notified here.
     */
    private void showNoResult() {
        view_noticeList.getImageView_noResult().setVisibility(View.GONE);
        view_noticeList.getLayout_noNet().setVisibility(View.GONE);
        if (noticeList.size() == 0) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                view_noticeList.getImageView_noResult().setVisibility(View.VISIBLE);
            } else {
                view_noticeList.getLayout_noNet().setVisibility(View.VISIBLE);
            }

        }
        view_noticeList.getRefreshLayout().setRefreshing(false);
    }

    private void setListener() {
        view_noticeList.getLayout_title().getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view_noticeList.getListView_notice().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // State 1 is sent to the server as read first. The detail screen opens only inside
                // resultSuccess, so no detail opens until that call succeeds.
                if (noticeList.get(position).getTheState() == 1) {
                    new TuNoticeRead(new UsedCarAjaxCallBack(context) {
                        @Override
                        public void resultSuccess(String jsonStr) {
                            super.resultSuccess(jsonStr);
                            // The local state is set to 2 so the row redraws as read without
                            // reloading the list.
                            noticeList.get(position).setTheState(2);
                            adapter.notifyDataSetChanged();
                            startActivity(new Intent(context, Activity_NoticeDetail.class).putExtra("notice", noticeList.get(position)));
                        }
                    },noticeList.get(position).getTableId()).post();
                }else {
                    startActivity(new Intent(context, Activity_NoticeDetail.class).putExtra("notice", noticeList.get(position)));
                }
            }
        });
        view_noticeList.getTextView_refresh().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initNoticeList();
            }
        });
        view_noticeList.getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initNoticeList();
            }
        });
    }

    /**
     * Reads noticeList directly; getItem and getItemId return placeholders, so item clicks index
     * noticeList by position.
     */
    class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noticeList.size();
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
            Item_Notice item_notice;
            if (convertView == null) {
                item_notice = new Item_Notice(context);
            } else {
                item_notice = (Item_Notice) convertView;
            }
            // Every row shares deleteListener, which reads the notice back from the clicked view's
            // tag.
            item_notice.setData(noticeList.get(position), deleteListener);
            return item_notice;
        }

    }

    /**
     * Deletes only on commit in the confirm dialog; cancel does nothing.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            DialogUtil.showDeleteTipDialog(context, "确定删除该消息吗？", new AloneTextDialog.AloneTextListener() {

                @Override
                public void onCommit() {
                    // The clicked view's tag must hold the W_Base_Notice for that row, or the cast
                    // fails.
                    final W_Base_Notice w = (W_Base_Notice) v.getTag();
                    deleteEvent(w);

                }

                @Override
                public void onCancel() {
                }


            });


        }

    };

    private void deleteEvent(final W_Base_Notice w_base_notice) {
        new TuNoticeOfMineDelete(new UsedCarAjaxCallBack(this.context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                // The notice is removed from the list, matched by equals, only after the server
                // reports success; the list is then redrawn.
                noticeList.remove(w_base_notice);
                adapter.notifyDataSetChanged();
            }
        }, w_base_notice.getTableId()).post();

    }
}
