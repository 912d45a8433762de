/*
 * Shows one photo album as a row with a micro thumbnail of its cover image and a label holding its
 * name and photo count. The constructor inflates the layout into this view, and setData fills it
 * using the Context's content resolver.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.model.M_PhotoAlbum;

/**
 * 图片相册
 */
@SuppressWarnings("deprecation")
public class Item_Album extends LinearLayout {

	private ImageView imageView_thumbnail; // 相册封面
	private TextView textView_albumName; // 相册名字

	public Item_Album(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_album, this, true);
		imageView_thumbnail = (ImageView) findViewById(R.id.albumHead);
		textView_albumName = (TextView) findViewById(R.id.albumName);
	}

	public void setData(Context context, M_PhotoAlbum m) {
		// The cover is looked up by image id in the media store thumbnails, at the small
		// MICRO_KIND size.
		Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(
				context.getContentResolver(), m.getImageId(),
				MediaStore.Images.Thumbnails.MICRO_KIND, null);
		imageView_thumbnail.setImageBitmap(bitmap);
		// For an album named Camera with 12 photos, the label reads Camera(12).
		textView_albumName.setText(m.getName() + "(" + m.getCount() + ")");
	}

}
