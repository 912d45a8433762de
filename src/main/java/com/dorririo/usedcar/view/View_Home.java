/*
 * Inflates the home-screen layout once and keeps typed references to its widgets, so other code
 * can wire listeners and fill in data through the getters. The constructor looks up each widget by
 * id, tints the refresh spinner, and resizes the advert pager so that its height follows the
 * screen width. Every setter only replaces the stored reference. None of them touches the inflated
 * hierarchy, so a widget passed in is not put on screen.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.util.DensityUtil;
import com.dorririo.util.pageindicator.CirclePageIndicator;

public class View_Home {

    /**
     * Root of the inflated layout. Every other widget field is found inside it, and both getView
     * and getContainer return it.
     */
    private View  container;//主视图

    private TextView          button_home_location;// 首页地点设置按钮
    private LinearLayout      ll_home_search;//搜索按钮
    private ViewPager         viewPager_home_advertis;//首页轮显图
    private CirclePageIndicator cpi_home_num;//轮显图指示器
    private TextSwitcher textSwitcher_noti;//公告板
    private LinearLayout      ll_home_brand;//品牌选择按钮
    private TextView 		  textView_brandCount;//品牌数量
    private LinearLayout      ll_home_recommend;//推荐车辆按钮
    private LinearLayout      ll_home_valuation;//车辆评估按钮

    private ScrollView 			scrollView;//主滚动视图
    private SwipeRefreshLayout refreshLayout;//刷新布局
    private RelativeLayout     view_start;//启动界面
    private TextView textView_refresh;//刷新按钮

    /**
     * Any id missing from fragment_home leaves its field null, and the refresh-colour and pager
     * calls below would then throw a NullPointerException.
     */
    public View_Home(Context context) {
        // With a null root, the layout's own root layout attributes are not applied until
        // something attaches the view to a parent.
        container = LayoutInflater.from(context).inflate(R.layout.fragment_home,null);
        button_home_location=(TextView) container.findViewById(R.id.location);
        ll_home_search=(LinearLayout) container.findViewById(R.id.ll_home_search);
        viewPager_home_advertis =(ViewPager) container.findViewById(R.id.advertis);
        cpi_home_num=(CirclePageIndicator) container.findViewById(R.id.advertisNum);
        ll_home_brand =(LinearLayout) container.findViewById(R.id.ll_home_brand);
        textView_brandCount=(TextView) container.findViewById(R.id.brandCount);
        textSwitcher_noti=(TextSwitcher) container.findViewById(R.id.switcher);
        ll_home_recommend =(LinearLayout) container.findViewById(R.id.ll_home_recommend);
        ll_home_valuation =(LinearLayout) container.findViewById(R.id.ll_home_valuation);
        scrollView=(ScrollView) container.findViewById(R.id.scroll);
        refreshLayout=(SwipeRefreshLayout) container.findViewById(R.id.refresh);
        // Same single colour resource as the sold-car list spinner.
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.refresh));
        view_start=(RelativeLayout) container.findViewById(R.id.start);
        textView_refresh=(TextView)container.findViewById(R.id.refreshBtn);

        // The cast assumes the pager's direct parent is a FrameLayout. Any other parent type
        // throws ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager_home_advertis.getLayoutParams();//获取布局参数
        // Keeps a 640:310 ratio and multiplies before dividing, so integer division loses less
        // than one pixel: a width of 1080 gives 1080 * 310 / 640 = 523 (523.125 truncated).
        params.height = DensityUtil.getScreenWidth(context) * 310 / 640;//重定义轮播器高度
        // Setting the params back makes the pager lay out again with the new height.
        viewPager_home_advertis.setLayoutParams(params);
    }

    /**
     * Returns the same root as getContainer.
     */
    public View getView() {
        return  container;
    }

    public View getContainer() {
        return container;
    }

    /**
     * Replaces only the stored root. The widget fields still point into the layout inflated by the
     * constructor.
     */
    public void setContainer(View container) {
        this.container = container;
    }

    public TextView getButton_home_location() {
        return button_home_location;
    }

    public void setButton_home_location(TextView button_home_location) {
        this.button_home_location = button_home_location;
    }

    public LinearLayout getLl_home_search() {
        return ll_home_search;
    }

    public void setLl_home_search(LinearLayout ll_home_search) {
        this.ll_home_search = ll_home_search;
    }

    public ViewPager getViewPager_home_advertis() {
        return viewPager_home_advertis;
    }

    public void setViewPager_home_advertis(ViewPager viewPager_home_advertis) {
        this.viewPager_home_advertis = viewPager_home_advertis;
    }

    public CirclePageIndicator getCpi_home_num() {
        return cpi_home_num;
    }

    public void setCpi_home_num(CirclePageIndicator cpi_home_num) {
        this.cpi_home_num = cpi_home_num;
    }

    public LinearLayout getLl_home_brand() {
        return ll_home_brand;
    }

    public void setLl_home_brand(LinearLayout ll_home_brand) {
        this.ll_home_brand = ll_home_brand;
    }

    public LinearLayout getLl_home_recommend() {
        return ll_home_recommend;
    }

    public void setLl_home_recommend(LinearLayout ll_home_recommend) {
        this.ll_home_recommend = ll_home_recommend;
    }

    public TextView getTextView_brandCount() {
        return textView_brandCount;
    }

    public void setTextView_brandCount(TextView textView_brandCount) {
        this.textView_brandCount = textView_brandCount;
    }

    public LinearLayout getLl_home_valuation() {
        return ll_home_valuation;
    }

    public void setLl_home_valuation(LinearLayout ll_home_valuation) {
        this.ll_home_valuation = ll_home_valuation;
    }

    public TextSwitcher getTextSwitcher_noti() {
        return textSwitcher_noti;
    }

    public void setTextSwitcher_noti(TextSwitcher textSwitcher_noti) {
        this.textSwitcher_noti = textSwitcher_noti;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public RelativeLayout getView_start() {
        return view_start;
    }

    public void setView_start(RelativeLayout view_start) {
        this.view_start = view_start;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public TextView getTextView_refresh() {
        return textView_refresh;
    }

    public void setTextView_refresh(TextView textView_refresh) {
        this.textView_refresh = textView_refresh;
    }
}
