/*
 * Inflates the search result screen and keeps its result list, its empty-result image, its
 * no-network panel with a refresh text, and the swipe refresh container. The constructor also
 * colours the refresh spinner from a resource and shows the title bar's left button. Choosing
 * which of the list, the empty image or the no-network panel is visible is left to the caller
 * through the getters.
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

/**
 * 
 * 搜索结果
 * 
 * 布局文件 activity_searchcarresult.xml
 */
public class View_SearchCarResult
{
    private View                container;

    private ListView            listView_result;     // 结果集合

    private ImageView           imageView_noResult;       // 无结果显示

    private LinearLayout        layout_noNet;            // 无网络提示

    private TextView            textView_refresh;           // 刷新按钮

    private Layout_Title        layout_title;         // 标题栏

    private SwipeRefreshLayout  refreshLayout;       // 刷新容器

    public View_SearchCarResult(Context context)
    {
        container = LayoutInflater.from(context).inflate(R.layout.activity_searchcarresult, null);

        listView_result = (ListView) container.findViewById(R.id.carResult);

        // The refresh layout is found first because the next line calls a method on it. If id
        // refreshLayout were missing, the constructor would throw NullPointerException there.
        refreshLayout = (SwipeRefreshLayout) container.findViewById(R.id.refreshLayout);
        
        // The colour is read once from the context's resources and passed as the only colour. The
        // spinner therefore uses that single colour rather than cycling through several.
        refreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.refresh));

        imageView_noResult = (ImageView) container.findViewById(R.id.noResult);

        layout_noNet = (LinearLayout) container.findViewById(R.id.noNet);

        textView_refresh = (TextView) container.findViewById(R.id.refresh);

        // Built after inflation because Layout_Title is given the root. Its left button is then
        // made visible, while the title text is not set here.
        layout_title = new Layout_Title(container);
        
        layout_title.getLeftBtn().setVisibility(View.VISIBLE);
    }

    public View getView()
    {
        return container;
    }

    public View getContainer()
    {
        return container;
    }

    public void setContainer(View container)
    {
        this.container = container;
    }

    public ListView getListView_result()
    {
        return listView_result;
    }

    public void setListView_result(ListView listView_result)
    {
        this.listView_result = listView_result;
    }

    public Layout_Title getLayout_title()
    {
        return layout_title;
    }

    public void setLayout_title(Layout_Title layout_title)
    {
        this.layout_title = layout_title;
    }

    public ImageView getImageView_noResult()
    {
        return imageView_noResult;
    }

    public void setImageView_noResult(ImageView imageView_noResult)
    {
        this.imageView_noResult = imageView_noResult;
    }

    public LinearLayout getLayout_noNet()
    {
        return layout_noNet;
    }

    public void setLayout_noNet(LinearLayout layout_noNet)
    {
        this.layout_noNet = layout_noNet;
    }

    public TextView getTextView_refresh()
    {
        return textView_refresh;
    }

    public void setTextView_refresh(TextView textView_refresh)
    {
        this.textView_refresh = textView_refresh;
    }

    public SwipeRefreshLayout getRefreshLayout()
    {
        return refreshLayout;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout)
    {
        this.refreshLayout = refreshLayout;
    }
}
