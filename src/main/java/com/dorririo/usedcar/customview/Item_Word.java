/*
 * Shows one search word as a clickable text row.
 */
package com.dorririo.usedcar.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.webinterface.model.W_Base_Word;

public class Item_Word extends LinearLayout{
	private TextView textView_word;
	
	public Item_Word(Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.item_word, this,true);
		
		textView_word=(TextView) findViewById(R.id.word);
	}
	
	/**
	 * The listener goes on the TextView, with no tag, so a handler tells which word was tapped
	 * only from the clicked view's text.
	 */
	public void setData(W_Base_Word word,OnClickListener listener){
		textView_word.setText(word.getSearchWord());
		textView_word.setOnClickListener(listener);
	}
}
