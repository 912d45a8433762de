/*
 * Shows one gallery thumbnail with a selection marker, loaded from MediaStore by photo id.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.model.M_PhotoItem;

/**
 * 用于显示 照片缩略图 的 item
 * 
 *
 */
public class Item_photo extends RelativeLayout{
	private ImageView imageView_photo;
	private ImageView imageView_choice;
	
	public Item_photo(Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.item_photo, this,true);
			
		imageView_photo=(ImageView) findViewById(R.id.photo);
		imageView_choice=(ImageView) findViewById(R.id.choice);
	}
	
	/**
	 * MICRO_KIND asks for the smallest thumbnail, and the lookup runs on the calling thread; a
	 * null bitmap leaves the view empty. The marker's selected state follows photo.isSelect().
	 */
	public void setData(Context context,M_PhotoItem photo){
		Bitmap bitmap=MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), photo.getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
		imageView_photo.setImageBitmap(bitmap);
		
		imageView_choice.setSelected(photo.isSelect());
	}
}
