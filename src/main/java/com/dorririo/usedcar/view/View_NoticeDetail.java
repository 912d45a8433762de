/*
 * Inflates the notice detail screen and exposes its title, time and content text views for a
 * caller to fill. The title bar only has its left button made visible; its title text stays as the
 * layout provides unless a caller sets it through getLayout_title.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorririo.usedcar.R;

public class View_NoticeDetail{

	private View container;
	
	/**
	 * All three stay as the layout defines them until a caller writes them; no method here fills
	 * them.
	 */
	private TextView textView_title,textView_Time,textView_content;
	
	private Layout_Title layout_title;
	
	public View getView() {
		return container;
	}
	
	public View_NoticeDetail(Context context) {
		// Inflated with a null parent, so it is not attached until the caller adds getView.
		container = LayoutInflater.from(context).inflate(R.layout.activity_noticedetail, null);
		
		
		textView_title = (TextView) container.findViewById(R.id.notiTitle);
		textView_Time = (TextView) container.findViewById(R.id.notiTime);
		textView_content = (TextView) container.findViewById(R.id.notiContent);
		
		// Created over the inflated container, after the lookups above; no title text is set here.
		layout_title = new Layout_Title(container);
		layout_title.getLeftBtn().setVisibility(View.VISIBLE);
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Replaces only the stored root; the three text view fields keep pointing into the original
	 * tree.
	 */
	public void setContainer(View container) {
		this.container = container;
	}
	
	public Layout_Title getLayout_title() {
		return layout_title;
	}

	public void setLayout_title(Layout_Title layout_title) {
		this.layout_title = layout_title;
	}

	public TextView getTextView_content() {
		return textView_content;
	}

	public void setTextView_content(TextView textView_content) {
		this.textView_content = textView_content;
	}

	public TextView getTextView_Time() {
		return textView_Time;
	}

	public void setTextView_Time(TextView textView_Time) {
		this.textView_Time = textView_Time;
	}

	public TextView getTextView_title() {
		return textView_title;
	}

	public void setTextView_title(TextView textView_title) {
		this.textView_title = textView_title;
	}

}
