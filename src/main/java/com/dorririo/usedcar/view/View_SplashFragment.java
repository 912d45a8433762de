/*
 * Inflates the splash layout and holds its picture, its try-out button and that button's
 * container. A caller can show, hide or give a click handler to any of them.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorririo.usedcar.R;

/**
 * 
 * 闪屏界面视图组件包装类
 * <p>
 * 布局文件 fragment_splash
 * <p>
 * ImageView iv_imageContent, 闪屏图片内容
 * <p>
 * ImageButton ibtn_taste, 体验按钮
 * <p>
 * LinearLayout mLl_btnContainer 体验按钮容器
 */
public class View_SplashFragment
{
    private View        container;                        // 视图容器

    private ImageView   iv_imageContent;                 // 闪屏图片内容

    private ImageButton ibtn_taste;                      // 体验按钮

    /**
     * Stored as mLl_btnContainer but read and written through getLl_btnContainer and
     * setLl_btnContainer.
     */
    private LinearLayout mLl_btnContainer;               // 体验按钮容器

    public View_SplashFragment(Context context)
    {
        // Inflated with a null root, so the splash view is returned unattached and the caller must
        // add it to a parent.
        container = LayoutInflater.from(context).inflate(R.layout.fragment_splash, null);

        iv_imageContent = (ImageView) container.findViewById(R.id.iv_splash_pic);

        ibtn_taste = (ImageButton) container.findViewById(R.id.ibtn_splash_taste);

        mLl_btnContainer = (LinearLayout) container.findViewById(R.id.ll_splash_taste);
    }

    /**
     * The only accessor for the root here, since there is no getContainer. setContainer does not
     * refresh the three widget fields.
     */
    public View getView()
    {
        return container;
    }

    public void setContainer(View container)
    {
        this.container = container;
    }

    public ImageButton getIbtn_taste()
    {
        return ibtn_taste;
    }

    public void setIbtn_taste(ImageButton ibtn_taste)
    {
        this.ibtn_taste = ibtn_taste;
    }

    public ImageView getIv_imageContent()
    {
        return iv_imageContent;
    }

    public void setIv_imageContent(ImageView iv_imageContent)
    {
        this.iv_imageContent = iv_imageContent;
    }

    public LinearLayout getLl_btnContainer()
    {
        return mLl_btnContainer;
    }

    public void setLl_btnContainer(LinearLayout mLl_btnContainer)
    {
        this.mLl_btnContainer = mLl_btnContainer;
    }

}
