/*
 * Shows the cars matching the M_CarSearch passed in the "carSearch" extra, loading them through
 * Task_CarBrandHotSearch. The activity owns carList and SearchAdapter and hands both to the task,
 * which also gets this activity as its ITaskListener. onCompleted then toggles the empty and
 * no-network views and stops the refresh spinner. Pull-to-refresh and the refresh button call
 * excuteReset, while binding the last row calls excute again when needFresh is true. Tapping a row
 * opens Activity_CarDetail with that row's W_CarSaleInfoContent.
 */
package com.dorririo.usedcar.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.customview.Item_Buy;
import com.dorririo.usedcar.model.M_CarSearch;
import com.dorririo.usedcar.utils.task.ITaskListener;
import com.dorririo.usedcar.utils.task.Task_CarBrandHotSearch;
import com.dorririo.usedcar.view.View_SearchCarResult;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class Activity_SearchCarResult extends Activity_Base implements View.OnClickListener, AdapterView.OnItemClickListener, ITaskListener
{
	private View_SearchCarResult view_searchCarResult;
	private SearchAdapter adapter;
	private List<W_CarSaleInfoContent> carList;
	private Task_CarBrandHotSearch task_carBrandHotSearch;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		view_searchCarResult = new View_SearchCarResult(context);
		setContentView(view_searchCarResult.getView());

		initVariable();
		setListener();
	}

	private void initVariable()
	{
		carList = new ArrayList<W_CarSaleInfoContent>();
		adapter = new SearchAdapter();
		view_searchCarResult.getListView_result().setAdapter(adapter);

		// The extra must be present, because its title is read straight away.
		M_CarSearch m_carSearch = (M_CarSearch) getIntent().getSerializableExtra("carSearch");
		view_searchCarResult.getLayout_title().getTitleText().setText(m_carSearch.getTitle());
		task_carBrandHotSearch = new Task_CarBrandHotSearch(context, carList, m_carSearch, adapter, this);
		// The spinner is turned on before the first request and is switched off only in
		// onCompleted.
		view_searchCarResult.getRefreshLayout().setRefreshing(true);
		task_carBrandHotSearch.excute();
	}

	private void setListener()
	{
		view_searchCarResult.getLayout_title().getLeftBtn().setOnClickListener(this);
		view_searchCarResult.getListView_result().setOnItemClickListener(this);
		view_searchCarResult.getTextView_refresh().setOnClickListener(this);

		view_searchCarResult.getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				task_carBrandHotSearch.excuteReset();
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_leftBtn:
			finish();
			break;

		case R.id.refresh:// 重新刷新
			view_searchCarResult.getRefreshLayout().setRefreshing(true);
			// The spinner is set by hand here because the button, unlike a pull gesture, does not
			// turn it on.
			task_carBrandHotSearch.excuteReset();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// List positions count header views, so those are removed before indexing carList. With
		// one header, position 1 maps to index 0.
		position = position - view_searchCarResult.getListView_result().getHeaderViewsCount();
		startActivity(new Intent(context, Activity_CarDetail.class).putExtra("carInfo", carList.get(position)));
	}

	@Override
	public void onCompleted()
	{
		view_searchCarResult.getImageView_noResult().setVisibility(View.GONE);
		view_searchCarResult.getLayout_noNet().setVisibility(View.GONE);
		// Both placeholders are hidden first, then at most one is shown. An empty list with a
		// network shows the no-result image, and without a network shows the no-network layout.
		if (carList.size() == 0)
		{
			if (NetworkUtil.isNetworkAvailable(context))
				view_searchCarResult.getImageView_noResult().setVisibility(View.VISIBLE);
			else
				view_searchCarResult.getLayout_noNet().setVisibility(View.VISIBLE);
		}
		view_searchCarResult.getRefreshLayout().setRefreshing(false);
	}

	class SearchAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return carList.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Rows are built from carList directly in getView, so no item object is returned here.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			Item_Buy item;
			// Casting a recycled row to Item_Buy holds because this adapter only ever creates
			// Item_Buy rows.
			if (convertView == null)
			{
				item = new Item_Buy(context);
			}
			else
			{
				item = (Item_Buy) convertView;
			}

			item.setData(carList.get(position));

			// 在重新请求数据的标识为真，加载最后一个item的时候就刷新一次
			if (position == carList.size() - 1)
			{
				// With 20 rows loaded, binding row 19 (size minus 1) asks the task through
				// needFresh whether to start the next load.
				if (task_carBrandHotSearch.needFresh())
				{
					task_carBrandHotSearch.excute();
				}
			}
			return item;
		}
	}
}
