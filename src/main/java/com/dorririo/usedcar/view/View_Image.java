/*
 * Inflates the single-image layout and keeps a reference to its image widget so callers can set
 * the picture. The setters swap stored references only and leave the inflated hierarchy unchanged.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dorririo.usedcar.R;

public class View_Image {
    private View container;//里层视图

    private ImageView imageView_image;//显示图片的空间

    public View_Image(Context context){
        container = LayoutInflater.from(context).inflate(R.layout.fragment_image,null);

        // Stays null if the layout has no view with this id.
        imageView_image = (ImageView)container.findViewById(R.id.image);
    }

    public View getView() {
        return  container;
    }

    public View getContainer() {
        return container;
    }

    public void setContainer(View container) {
        this.container = container;
    }

    public ImageView getImageView_image() {
        return imageView_image;
    }

    public void setImageView_image(ImageView imageView_image) {
        this.imageView_image = imageView_image;
    }
}
