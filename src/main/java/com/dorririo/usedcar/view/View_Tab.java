/*
 * Inflates the main tab screen: an upper FrameLayout for page content, a RadioGroup of four
 * RadioButtons at the bottom, and three TextViews for counts. The constructor only looks these
 * views up. Switching pages when a button is checked and writing numbers into the count texts are
 * done by callers through the getters.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorririo.usedcar.R;

/**
 * 
 * 首页
 * 
 * 布局文件：activity_tab.xml
 */
public class View_Tab
{
    private View        container;       // 根容器

    /**
     * Host for the page content above the tab bar; this class adds nothing to it.
     */
    private FrameLayout mainPage;      // 上部容器

    /**
     * Holds the tab buttons. As a RadioGroup, it allows at most one checked RadioButton among its
     * children at a time.
     */
    private RadioGroup  tab;           // 底部切换按钮

    private RadioButton indexMain;     // 首页

    private RadioButton indexBuy;      // 我要买车

    private RadioButton indexSale;     // 我要卖车

    private RadioButton indexMine;     // 我

    /**
     * The three count texts are plain TextViews. Their numbers are whatever text callers set, and
     * nothing here formats, hides or limits them.
     */
    private TextView    tipNewCarNum;  // 新车提示数量

    private TextView    tipRecommendNum;  // 推荐车提示数量

    private TextView    tipNoticeNum;  // 消息提示数量

    public View_Tab(Context context)
    {

        container = LayoutInflater.from(context).inflate(R.layout.activity_tab, null);

        mainPage = (FrameLayout) container.findViewById(R.id.mainPage);

        tab = (RadioGroup) container.findViewById(R.id.mainTab);

        indexMain = (RadioButton) container.findViewById(R.id.indexMain);

        indexBuy = (RadioButton) container.findViewById(R.id.indexBuy);

        indexSale = (RadioButton) container.findViewById(R.id.indexSale);

        indexMine = (RadioButton) container.findViewById(R.id.indexMine);

        tipNewCarNum = (TextView) container.findViewById(R.id.newCarNum);

        tipRecommendNum = (TextView) container.findViewById(R.id.recommendNum);

        tipNoticeNum = (TextView) container.findViewById(R.id.noticeNum);

    }

    public View getView()
    {
        return container;
    }

    public View getContainer()
    {
        return container;
    }

    /**
     * Replaces only the root reference. mainPage, tab and the other fields keep pointing into the
     * first inflated tree.
     */
    public void setContainer(View container)
    {
        this.container = container;
    }

    public FrameLayout getMainPage()
    {
        return mainPage;
    }

    public void setMainPage(FrameLayout mainPage)
    {
        this.mainPage = mainPage;
    }

    public RadioGroup getTab()
    {
        return tab;
    }

    public void setTab(RadioGroup tab)
    {
        this.tab = tab;
    }

    public RadioButton getIndexMain()
    {
        return indexMain;
    }

    public void setIndexMain(RadioButton indexMain)
    {
        this.indexMain = indexMain;
    }

    public RadioButton getIndexSale()
    {
        return indexSale;
    }

    public void setIndexSale(RadioButton indexSale)
    {
        this.indexSale = indexSale;
    }

    public TextView getTipNewCarNum()
    {
        return tipNewCarNum;
    }

    public void setTipNewCarNum(TextView tipNewCarNum)
    {
        this.tipNewCarNum = tipNewCarNum;
    }

    public RadioButton getIndexBuy()
    {
        return indexBuy;
    }

    public void setIndexBuy(RadioButton indexBuy)
    {
        this.indexBuy = indexBuy;
    }

    public RadioButton getIndexMine()
    {
        return indexMine;
    }

    public void setIndexMine(RadioButton indexMine)
    {
        this.indexMine = indexMine;
    }

    public TextView getTipNoticeNum()
    {
        return tipNoticeNum;
    }

    public void setTipNoticeNum(TextView tipNoticeNum)
    {
        this.tipNoticeNum = tipNoticeNum;
    }

    public TextView getTipRecommendNum()
    {
        return tipRecommendNum;
    }

    /**
     * Stores the argument in tipRecommendNum, the same field that getTipRecommendNum returns.
     */
    public void setTipRecommendNum(TextView tipRecommondNum)
    {
        this.tipRecommendNum = tipRecommondNum;
    }

}
