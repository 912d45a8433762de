/*
 * Inflates the search screen layout and keeps references to its keyword input, its cancel text and
 * the tag container. A caller uses these to read the keyword, react to cancel and fill in tags;
 * nothing is wired here.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.customview.FlowLinearLayout;

/**
 * 
 * 搜索车辆
 * 
 * 布局文件 activity_searchcar.xml
 */
public class View_SearchCar
{
    private View            container;

    private EditText        editText_keyword;      // 关键字输入框

    private TextView        textView_cancel;             // 取消按钮

    /**
     * Declared as the custom FlowLinearLayout, so the view with id tags must be that class in the
     * layout, or the constructor's cast fails.
     */
    private FlowLinearLayout layout_tags;          // 标签容器

    public View_SearchCar(Context context)
    {
        container = LayoutInflater.from(context).inflate(R.layout.activity_searchcar, null);

        editText_keyword = (EditText) container.findViewById(R.id.keyword);

        textView_cancel = (TextView) container.findViewById(R.id.cancel);

        layout_tags = (FlowLinearLayout) container.findViewById(R.id.tags);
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
     * Replaces only the root. The three widget fields still point into the tree inflated at
     * construction.
     */
    public void setContainer(View container)
    {
        this.container = container;
    }

    public EditText getEditText_keyword()
    {
        return editText_keyword;
    }

    public void setEditText_keyword(EditText editText_keyword)
    {
        this.editText_keyword = editText_keyword;
    }

    public TextView getTextView_cancel()
    {
        return textView_cancel;
    }

    public void setTextView_cancel(TextView textView_cancel)
    {
        this.textView_cancel = textView_cancel;
    }

    public FlowLinearLayout getLayout_tags()
    {
        return layout_tags;
    }

    public void setLayout_tags(FlowLinearLayout layout_tags)
    {
        this.layout_tags = layout_tags;
    }
}
