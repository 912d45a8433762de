/*
 * Builds the sold-car list screen. The constructor inflates the car-list layout and holds the list
 * and its swipe-refresh wrapper. It also holds an empty-result image and a no-network panel with
 * its refresh button. Finally it creates a Layout_Title whose heading is set and whose left button
 * is shown. The getters expose these widgets to the owning screen. The setters only swap stored
 * references.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_MyCarListByAlSale {

    private View container;//主视图布局

    private ListView listView_carList;//车辆列表

    private SwipeRefreshLayout refreshLayout;//刷新布局

    private ImageView imageView_noResult;//没有查询到结果时，显示图片

    private LinearLayout layout_noNet;//没有网络布局

    /**
     * Found by id refresh, while the SwipeRefreshLayout uses refreshLayout. The home screen maps
     * the same two roles to refresh and refreshBtn, the other way round.
     */
    private TextView textView_refresh;//刷新按钮

    private Layout_Title layout_title;//标题布局

    public View_MyCarListByAlSale(Context context) {
        container = LayoutInflater.from(context).inflate(R.layout.activity_mycarlist,null);
        listView_carList=(ListView)container.findViewById(R.id.mycarlist);
        refreshLayout=(SwipeRefreshLayout) container.findViewById(R.id.refreshLayout);
        // Uses the same colour resource as the home-screen spinner.
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.refresh));
        imageView_noResult=(ImageView) container.findViewById(R.id.noResult);
        layout_noNet=(LinearLayout)container.findViewById(R.id.noNet);
        textView_refresh=(TextView) container.findViewById(R.id.refresh);
        layout_title=new Layout_Title(container);
        // A literal heading, so it does not follow the device locale.
        layout_title.getTitleText().setText("已售车");
        layout_title.getLeftBtn().setVisibility(View.VISIBLE);
    }

    public View getView() {
        return  container;
    }

    public View getContainer() {
        return container;
    }

    /**
     * Replaces only the root. The list, refresh, placeholder and title fields still refer to the
     * layout inflated in the constructor.
     */
    public void setContainer(View container) {
        this.container = container;
    }

    public ListView getListView_carList() {
        return listView_carList;
    }

    public void setListView_carList(ListView listView_carList) {
        this.listView_carList = listView_carList;
    }

    public Layout_Title getLayout_title() {
        return layout_title;
    }

    public void setLayout_title(Layout_Title layout_title) {
        this.layout_title = layout_title;
    }

    public ImageView getImageView_noResult() {
        return imageView_noResult;
    }

    public void setImageView_noResult(ImageView imageView_noResult) {
        this.imageView_noResult = imageView_noResult;
    }

    public LinearLayout getLayout_noNet() {
        return layout_noNet;
    }

    public void setLayout_noNet(LinearLayout layout_noNet) {
        this.layout_noNet = layout_noNet;
    }

    public TextView getTextView_refresh() {
        return textView_refresh;
    }

    public void setTextView_refresh(TextView textView_refresh) {
        this.textView_refresh = textView_refresh;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
