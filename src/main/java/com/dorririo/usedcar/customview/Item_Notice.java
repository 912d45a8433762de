/*
 * Renders one notice row. The constructor inflates and caches the views, and setData shows the
 * send time, an icon chosen by notice type, the title and the content. The content is black only
 * when the notice state is 1 and uses the hint colour otherwise. The notice rides on the delete
 * button's tag to the caller's listener.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.contstant.S_Constant;
import com.dorririo.usedcar.utils.TimeUtil;
import com.dorririo.usedcar.webinterface.model.W_Base_Notice;

public class Item_Notice extends LinearLayout{
	private TextView textView_typeTitle;
	private TextView textView_time;
	private ImageView imageView_type;
	private TextView textView_detail;
	private TextView textView_title;
	private ImageButton imageButton_delete;
	
	public Item_Notice(Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.item_notice, this,true);
		textView_typeTitle=(TextView) findViewById(R.id.tv_type);
		textView_time=(TextView) findViewById(R.id.time);
		imageView_type=(ImageView) findViewById(R.id.iv_type);
		textView_detail=(TextView) findViewById(R.id.detail);
		textView_title=(TextView) findViewById(R.id.title);
		imageButton_delete=(ImageButton) findViewById(R.id.delete);
	}
	
	public void setData(W_Base_Notice notice,OnClickListener listener){
		textView_time.setText(TimeUtil.showNoticeTime(notice.getSendDatetime()));
		// Only the order-message type gets the order icon; every other type falls to the system
		// icon.
		if(notice.getNoticeType()==S_Constant.orderMsg){
			imageView_type.setImageResource(R.mipmap.ico_myinf_order);
		}else{
			imageView_type.setImageResource(R.mipmap.ico_myinf_system);
		}
		
		textView_typeTitle.setText(notice.getTitle());
		textView_title.setText(notice.getContent());
		if(notice.getTheState()==1){
			// 0xff000000 is opaque black in ARGB; any state other than 1 uses the hint colour
			// resource.
			textView_title.setTextColor(0xff000000);
		}else{
			textView_title.setTextColor(getResources().getColor(R.color.text_hint));
		}
		// With the notice as the tag, one delete listener shared by all rows can tell which notice
		// to remove.
		imageButton_delete.setTag(notice);
		imageButton_delete.setOnClickListener(listener);
	}
}
