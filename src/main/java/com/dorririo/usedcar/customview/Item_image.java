/*
 * Shows one photo with a delete button and a cover badge. setData decodes a local file at reduced
 * size, and setNetData loads a remote path through the app's bitmap helper. setCover toggles the
 * badge, and the caller supplies the click listener for delete and the long-press listener for the
 * photo.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;

/**
 * 用于显示 照片的 item
 *
 */
public class Item_image extends LinearLayout{
	private ImageView imageView;
	private ImageButton imageButton_del;
	private ImageView coverImage; 
	
	public Item_image(Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.item_image, this,true);
			
		imageView=(ImageView) findViewById(R.id.photo);
		imageButton_del=(ImageButton) findViewById(R.id.del);
		coverImage=(ImageView) findViewById(R.id.cover);
	}
	
	/**
	 * The old image is cleared first. inSampleSize 4 decodes at a quarter of the width and height,
	 * so a 4000x3000 file becomes 1000x750, one sixteenth of the pixels. If the file can't be
	 * decoded, decodeFile returns null and the view stays empty.
	 */
	public void setData(String uri){
		imageView.setImageDrawable(null);
		BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inTempStorage = new byte[100 * 1024];
        ops.inSampleSize=4;
        ops.inPurgeable = true;
		imageView.setImageBitmap(BitmapFactory.decodeFile(uri, ops));
	}
	
	public void setNetData(String path){
		App.finalBitmapHelper.display(imageView, path);
	}
	
	public void setCover(boolean isCover){
		if(isCover){
			coverImage.setVisibility(VISIBLE);
		}else{
			coverImage.setVisibility(GONE);
		}
	}
	
	public void setListener(OnClickListener listener) {
		imageButton_del.setOnClickListener(listener);
	}
	
	public void setLongListener(OnLongClickListener listener){
		imageView.setOnLongClickListener(listener);
	}
}
