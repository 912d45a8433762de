/*
 * Lets the user start a used-car search in one of two ways: typing a keyword and pressing the
 * keyboard's search action, or tapping one of the hot search words fetched from the server. Both
 * paths build an M_CarSearch with the same text as keyword and title. They pass it as the
 * "carSearch" extra to Activity_SearchCarResult. A progress dialog covers the hot-word request
 * until its onEnd callback.
 */
package com.dorririo.usedcar.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.customview.Item_Word;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.model.M_CarSearch;
import com.dorririo.usedcar.view.View_SearchCar;
import com.dorririo.usedcar.webinterface.THotSearchWordList;
import com.dorririo.usedcar.webinterface.model.W_Base_Word;
import com.dorririo.usedcar.webinterface.model.W_HotSearchWordList;

import java.util.List;

public class Activity_SearchCar extends Activity_Base implements View.OnClickListener
{
	private View_SearchCar view_searchCar;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		view_searchCar = new View_SearchCar(context);
		setContentView(view_searchCar.getView());

		initVariable();
		setListener();
	}

	private void initVariable()
	{
		// The dialog is dismissed only in the request callback's onEnd below, not in
		// resultSuccess.
		progressDialog.show("请稍候……");

		new THotSearchWordList(new UsedCarAjaxCallBack(context)
		{
			@Override
			public void resultSuccess(String jsonStr)
			{
				super.resultSuccess(jsonStr);
				W_HotSearchWordList w = THotSearchWordList.getSuccessResult(jsonStr);
				setHotWord(w.getHotSearchWordList());
			}

			@Override
			public void onEnd()
			{
				super.onEnd();
				progressDialog.dismiss();
			}
		}).post();
	}

	private void setListener()
	{
		view_searchCar.getTextView_cancel().setOnClickListener(this);

		view_searchCar.getEditText_keyword().setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Only the search action from the keyword field starts a search. An empty field is
				// not filtered out and still opens the result screen with an empty keyword.
				// Returning false leaves the event unconsumed.
				if (v == view_searchCar.getEditText_keyword() && actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					M_CarSearch m = new M_CarSearch();
					m.setKeyword(view_searchCar.getEditText_keyword().getText().toString());
					m.setTitle(view_searchCar.getEditText_keyword().getText().toString());
					startActivity(new Intent(context, Activity_SearchCarResult.class).putExtra("carSearch", m));
				}
				return false;
			}
		});
	}

	// 设置热门搜索关键字
	private void setHotWord(List<W_Base_Word> words)
	{
		// Tags are appended to whatever the layout already holds, and an empty list adds nothing.
		// Each tag's listener captures its own word, so tapping it searches exactly that word.
		for (final W_Base_Word word : words)
		{
			Item_Word item_word = new Item_Word(context);
			item_word.setData(word, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					M_CarSearch m = new M_CarSearch();
					m.setKeyword(word.getSearchWord());
					m.setTitle(word.getSearchWord());
					startActivity(new Intent(context, Activity_SearchCarResult.class).putExtra("carSearch", m));
				}
			});
			view_searchCar.getLayout_tags().addView(item_word);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The cancel text is the only view this activity registers with this listener.
		case R.id.cancel:
			finish();
			break;
		}
	}
}
