/*
 * Hosts four fragments (home, buy list, sale, mine), switched by FragmentTabAdapter as the tab
 * group's check listener, and keeps three count badges on the tab bar: new cars, recommendations
 * and the member's notices. The new-car and recommendation badges are first set from cached counts
 * in NotificationUtil, then refreshed by server requests keyed on stored timestamps. They are also
 * set by the "notice.broadcast.action" broadcast, whose "notice" extra picks which badge changes.
 * Fragments given this activity as OnRefreshTipListener call back to show or dismiss badges. Back
 * must be pressed twice within 1500 ms to leave.
 */
package com.dorririo.usedcar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.dorririo.usedcar.OnRefreshTipListener;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.adapter.FragmentTabAdapter;
import com.dorririo.usedcar.db.DatabaseHelper;
import com.dorririo.usedcar.fragment.Fragment_BuyList;
import com.dorririo.usedcar.fragment.Fragment_Home;
import com.dorririo.usedcar.fragment.Fragment_Mine;
import com.dorririo.usedcar.fragment.Fragment_Sale;
import com.dorririo.usedcar.helper.AppInitializer;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.NotificationUtil;
import com.dorririo.usedcar.utils.UMengUpdateUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.view.View_Tab;
import com.dorririo.usedcar.webinterface.TCarSaleInfoCountAfterTime;
import com.dorririo.usedcar.webinterface.TCarSaleInfoRecomendedCountAfterTime;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoCountAfterTime;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoRecommendedCountAfterTime;

import java.util.ArrayList;
import java.util.List;

public class Activity_Tab extends FragmentActivity_Base implements OnRefreshTipListener {

    /**
     * Order matters: index 3 must stay Fragment_Mine, because the receiver casts fragments.get(3)
     * to it.
     */
    private List<Fragment> fragments;
    private FragmentTabAdapter fTAdapter;
    private View_Tab view_Tab;
    private boolean isToast;
    /**
     * Starts at 0, which matches no view id, so the first tap on any tab, Home included, takes the
     * switch branch rather than the refresh branch.
     */
    private int currentId;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra defaults to 12, which matches none of the branches and is ignored.
            // Any value below 10 counts as a member notice, 10 updates the new-car badge and 11
            // updates the recommendation badge.
            int noticeType = intent.getIntExtra("notice", 12);
            System.out.println("noticeType=====" + noticeType);
            if (noticeType < 10) {    //我的通知
                if (UserUtil.hasLogined()) {
                    // A null count starts at 1. Otherwise the count goes up by one, so a count of
                    // 4 becomes 5 and the badge shows "5". Nothing happens when no user is logged
                    // in.
                    if (UserUtil.getMember().getPushCount() != null) {
                        UserUtil.getMember().setPushCount(UserUtil.getMember().getPushCount() + 1);
                        // Fragment_Mine's own number is updated only while that tab is showing.
                        // The tab-bar badge is updated in every case.
                        if (fTAdapter.getCurrentTab() == 3)      //当前页为我的页 通知显示提示圆点
                            ((Fragment_Mine) fragments.get(3)).setNotiNum(UserUtil.getMember().getPushCount());
                        view_Tab.getTipNoticeNum().setVisibility(View.VISIBLE);
                        view_Tab.getTipNoticeNum().setText(UserUtil.getMember().getPushCount() == null ? "" : UserUtil.getMember().getPushCount() + "");
                    } else {
                        UserUtil.getMember().setPushCount(1);
                        view_Tab.getTipNoticeNum().setVisibility(View.VISIBLE);
                        view_Tab.getTipNoticeNum().setText(UserUtil.getMember().getPushCount() == null ? "" : UserUtil.getMember().getPushCount() + "");
                    }
                }
            } else if (noticeType == 10) {    //新车信息
                view_Tab.getTipNewCarNum().setVisibility(View.VISIBLE);
                // The broadcast leaves NotificationUtil's count unchanged and only shows what it
                // already holds.
                view_Tab.getTipNewCarNum().setText(NotificationUtil.getNewCarNum() + "");
            } else if (noticeType == 11) {   //推荐信息
                view_Tab.getTipRecommendNum().setVisibility(View.VISIBLE);
                view_Tab.getTipRecommendNum().setText(NotificationUtil.getRecommendNum() + "");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_Tab = new View_Tab(context);
        setContentView(view_Tab.getView());
        initVariable();
        // Unregistered in onDestroy, however the screen ends.
        IntentFilter filter = new IntentFilter("notice.broadcast.action");
        registerReceiver(broadcastReceiver, filter);
    }

    private void initVariable() {
        fragments = new ArrayList<>();
        Fragment_Home fragment_Home = new Fragment_Home(this);
        fragments.add(fragment_Home);
        Fragment_BuyList fragment_BuyList = new Fragment_BuyList(context, this);
        fragments.add(fragment_BuyList);
        Fragment_Sale fragment_Sale = new Fragment_Sale();
        fragments.add(fragment_Sale);
        Fragment_Mine fragment_Mine = new Fragment_Mine(this);
        fragments.add(fragment_Mine);

        // The helper instance is not kept here; the call only makes sure it has been obtained with
        // this context.
        DatabaseHelper.getHelper(context);

        // R.id.mainPage is the container the adapter swaps fragments into. The same adapter is
        // then registered as the tab group's check-change listener.
        fTAdapter = new FragmentTabAdapter(this, fragments, R.id.mainPage, view_Tab.getTab());
        view_Tab.getTab().setOnCheckedChangeListener(fTAdapter);
        UMengUpdateUtil.checkUpdate(context);
        // Tapping Home again while it is current refreshes the home fragment. Tapping it from
        // another tab records the new id and asks the server for fresh badge counts.
        view_Tab.getIndexMain().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentId == v.getId()) {
                    fragment_Home.onRefresh();
                } else {
                    showNewCarTipEvent();
                    showRecommendTipEvent();
                    currentId = v.getId();
                }
            }
        });

        // Same pattern for the buy list: a repeat tap reloads the list, and a switch refreshes
        // both counts.
        view_Tab.getIndexBuy().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentId == v.getId()) {
                    fragment_BuyList.refreshBuyList();
                } else {
                    currentId = v.getId();
                    showNewCarTipEvent();
                    showRecommendTipEvent();
                }
            }
        });
        // Sale and Mine have no refresh action, so only a change of tab does anything.
        view_Tab.getIndexSale().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentId != v.getId()) {
                    currentId = v.getId();
                    showNewCarTipEvent();
                    showRecommendTipEvent();
                }
            }
        });
        view_Tab.getIndexMine().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentId != v.getId()) {
                    showNewCarTipEvent();
                    showRecommendTipEvent();
                    currentId = v.getId();
                }
            }
        });
        // onResume runs right after onCreate and repeats these requests, so on launch each count
        // is requested twice.
        showNewCarTipEvent();
        showRecommendTipEvent();
        if (UserUtil.hasLogined())
            showNoticeTipEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNewCarTipEvent();
        showRecommendTipEvent();
        if (UserUtil.hasLogined()) {
            showNoticeTipEvent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the fragment the adapter reports as current. A result
        // meant for a hidden tab's fragment does not reach it here.
        if (fTAdapter.getCurrentFragment() != null) {
            fTAdapter.getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The first Back shows a hint and opens a 1500 ms window. A second Back inside that window
        // destroys AppInitializer and exits.
        if (!isToast) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            isToast = true;
            // Resets the flag after 1500 ms, so a second press after that shows the hint again
            // instead of exiting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isToast = false;
                }
            }, 1500);
        } else {
            // AppInitializer is destroyed before super.onBackPressed finishes the activity.
            AppInitializer.destroy();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void showNewCarTipEvent() {
        // The cached count is shown right away, and zero leaves the badge as it is. The server
        // count then replaces it only when it is non-null and non-zero. Example: with a cache of 3
        // the badge shows "3"; a reply of 5 shows "5" and stores 5. A reply of 0 leaves "3" on
        // screen.
        if (NotificationUtil.getNewCarNum() != 0) {
            view_Tab.getTipNewCarNum().setVisibility(View.VISIBLE);
            view_Tab.getTipNewCarNum().setText(NotificationUtil.getNewCarNum() + "");
        }
        new TCarSaleInfoCountAfterTime(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                W_CarSaleInfoCountAfterTime w = TCarSaleInfoCountAfterTime.getSuccessResult(jsonStr);
                if (w.getTheCarSaleInfoCount() != null && w.getTheCarSaleInfoCount() != 0) {
                    view_Tab.getTipNewCarNum().setVisibility(View.VISIBLE);
                    view_Tab.getTipNewCarNum().setText(w.getTheCarSaleInfoCount() + "");
                    NotificationUtil.resetNewCarNum(w.getTheCarSaleInfoCount());
                }
            }
        }, NotificationUtil.getNewCarTimeStamp()).post();
    }

    @Override
    public void dismissNewCarTipEvent() {
        view_Tab.getTipNewCarNum().setVisibility(View.INVISIBLE);
        // INVISIBLE hides the badge but keeps its layout space. Zeroing the cache stops the next
        // showNewCarTipEvent from bringing back the old number on its own.
        NotificationUtil.resetNewCarNum(0);
    }

    @Override
    public void showRecommendTipEvent() {
        if (NotificationUtil.getRecommendNum() != 0) {
            view_Tab.getTipRecommendNum().setVisibility(View.VISIBLE);
            view_Tab.getTipRecommendNum().setText(NotificationUtil.getRecommendNum() + "");
        }
        // Same flow as the new-car badge, but it uses the recommendation timestamp and cache.
        new TCarSaleInfoRecomendedCountAfterTime(new UsedCarAjaxCallBack(context) {
            @Override
            public void resultSuccess(String jsonStr) {
                super.resultSuccess(jsonStr);
                W_CarSaleInfoRecommendedCountAfterTime w = TCarSaleInfoRecomendedCountAfterTime.getSuccessResult(jsonStr);
                if (w.getTheCarSaleInfoCount() != null && w.getTheCarSaleInfoCount() != 0) {
                    view_Tab.getTipRecommendNum().setText(w.getTheCarSaleInfoCount() + "");
                    view_Tab.getTipRecommendNum().setVisibility(View.VISIBLE);
                    NotificationUtil.resetRecommendNum(w.getTheCarSaleInfoCount());
                }
            }
        }, NotificationUtil.getRecommentTimeStamp()).post();
    }

    @Override
    public void dismissRecommendTipEvent() {
        view_Tab.getTipRecommendNum().setVisibility(View.INVISIBLE);
        NotificationUtil.resetRecommendNum(0);
    }

    @Override
    public void showNoticeTipEvent() {
        if (UserUtil.hasLogined()) {
            // Only shows a positive count and never hides the badge. Hiding is left to
            // dismissNoticeTipEvent.
            if (UserUtil.getMember().getPushCount() != null && UserUtil.getMember().getPushCount() > 0) {
                view_Tab.getTipNoticeNum().setText(UserUtil.getMember().getPushCount() + "");
                view_Tab.getTipNoticeNum().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dismissNoticeTipEvent() {
        // Unlike the other two dismiss methods, this does not reset the stored count, so the next
        // showNoticeTipEvent shows the old number again.
        view_Tab.getTipNoticeNum().setVisibility(View.INVISIBLE);
    }
}
