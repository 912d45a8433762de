/*
 * Builds the home screen: an advertisement pager, a text switcher that cycles notices, a brand
 * count and a list of recommended cars, with taps routed to the search, brand, valuation, city and
 * car-detail screens. When the network is available, cached home data is shown at once if any
 * exists; otherwise the data is fetched for the default city. A location lookup then runs and may
 * switch the city and fetch again, once. Each load goes from initHome to its callback, then to
 * initView, which sends MSG_SHOW. The handler then restarts a timer whose MSG_CHANGE ticks advance
 * both the ad page and the notice.
 */
package com.dorririo.usedcar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.baidu.location.BDLocation;
import com.dorririo.usedcar.App;
import com.dorririo.usedcar.OnRefreshTipListener;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Web;
import com.dorririo.usedcar.activity.car.Activity_CarBrandWheel;
import com.dorririo.usedcar.activity.car.Activity_CarDetail;
import com.dorririo.usedcar.activity.car.Activity_City;
import com.dorririo.usedcar.activity.car.Activity_GetCarPrice;
import com.dorririo.usedcar.activity.car.Activity_SearchCar;
import com.dorririo.usedcar.activity.mine.Activity_Login;
import com.dorririo.usedcar.baidu.LocationListener;
import com.dorririo.usedcar.customview.Item_Buy;
import com.dorririo.usedcar.customview.ScrollForeverTextView;
import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.CityUtil;
import com.dorririo.usedcar.utils.DialogUtil;
import com.dorririo.usedcar.utils.NotificationUtil;
import com.dorririo.usedcar.utils.UserUtil;
import com.dorririo.usedcar.utils.ioutils.HomeSharePreferenceUtil;
import com.dorririo.usedcar.view.View_Home;
import com.dorririo.usedcar.webinterface.THomePageDateGet;
import com.dorririo.usedcar.webinterface.model.W_Base_Advertisement;
import com.dorririo.usedcar.webinterface.model.W_Base_City;
import com.dorririo.usedcar.webinterface.model.W_Base_notification;
import com.dorririo.usedcar.webinterface.model.W_CarSaleInfoContent;
import com.dorririo.usedcar.webinterface.model.W_HomePageDateGet;
import com.dorririo.util.NetworkUtil;
import com.dorririo.util.dialog.TextDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页主要内容
 */
public class Fragment_Home extends Fragment_Base implements OnClickListener {

	/**
	 * Request code for the city picker; onActivityResult matches it to read the chosen city.
	 */
	private final static int request_city = 10;

	/**
	 * Message codes for homeHandle: MSG_CHANGE advances the rotation and MSG_SHOW restarts the
	 * rotation timer.
	 */
	private static final Integer MSG_CHANGE = 1;
	private static final Integer MSG_SHOW = 2;

	/**
	 * Notice texts refilled on each successful fetch; notiCount mirrors its size and notiCurrent
	 * indexes the text on screen.
	 */
	private List<String> notiStrList;

	private Integer notiCount = 0;
	private Integer notiCurrent = 0;

	private HomePicAdapter adapter;
	private List<W_Base_Advertisement> advertisementList;
	private View_Home view_Home;
	/**
	 * Static, so its value is shared by every instance; initView sets it to the adapter count (at
	 * most 5), and the ads rotate only when it is above 1.
	 */
	private static Integer adCount = 1;
	private Handler homeHandle;
	/**
	 * Replaced in restartRotationTimer because a cancelled java.util.Timer cannot be scheduled
	 * again.
	 */
	private Timer timer;

	private W_Base_City city;
	/**
	 * Stays true until a location result has been acted on, so later results neither reload nor
	 * show the failure dialog again.
	 */
	private boolean isFirstLoaction = true;
	private OnRefreshTipListener listener;

	/**
	 * Receives dismissRecommendTipEvent when a refresh-triggered load succeeds.
	 */
	public Fragment_Home(OnRefreshTipListener listener) {
		this.listener = listener;
	}

	/**
	 * For the framework when it recreates the fragment; the listener is then the activity.
	 */
	public Fragment_Home() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With the no-argument constructor the host context must implement OnRefreshTipListener,
		// or this cast throws ClassCastException.
		if (listener == null)
			listener = (OnRefreshTipListener) context;

		view_Home = new View_Home(context);

		initVariable();

		setListener();

		return view_Home.getView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops timer ticks from posting to the handler and detaches the location callback once
		// the views are gone.
		timer.cancel();
		App.baiduLocation.setmMyLocationListener(null);
	}

	private void initVariable() {
		advertisementList = new ArrayList<W_Base_Advertisement>();
		adapter = new HomePicAdapter(getChildFragmentManager());
		view_Home.getViewPager_home_advertis().setAdapter(adapter);

		view_Home.getCpi_home_num().setViewPager(view_Home.getViewPager_home_advertis());
		// The factory makes the views the switcher alternates between, each white 12dip scrolling
		// text.
		view_Home.getTextSwitcher_noti().setFactory(new ViewSwitcher.ViewFactory() {

			public View makeView() {
				ScrollForeverTextView mText = new ScrollForeverTextView(context);
				mText.setTextColor(0xFFffffff);
				mText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				return mText;
			}
		});

		timer = new Timer();
		homeHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The ad page advances 2 seconds after the tick, while the notice changes at once.
				if (msg.what == MSG_CHANGE) {

					// 顶部广告
					if (adCount > 1) {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								try {
									// The index wraps around, e.g. adCount 3 and current page 2
									// gives (2+1)%3 = 0, the first ad; any exception is printed
									// and the page stays.
									view_Home.getViewPager_home_advertis().setCurrentItem((view_Home.getViewPager_home_advertis().getCurrentItem() + 1) % adCount);
								} catch (Exception e) {
									System.out.println(e);
								}
							}
						}, 2000);
					}

					// 公告
					if (notiCount > 1) {
						// For example, notiCount 4 and notiCurrent 3 gives 0, back to the first
						// notice.
						notiCurrent = (notiCurrent + 1) % notiCount;
						view_Home.getTextSwitcher_noti().setText(notiStrList.get(notiCurrent));
					}

				}

				if (msg.what == MSG_SHOW) {
					restartRotationTimer();
				}
			}
		};

		notiStrList = new ArrayList<String>();
		// Default city with id -1, used until the cache or a location fix replaces it.
		city = new W_Base_City(-1, "全国");
		view_Home.getButton_home_location().setText(removeChar(city.getTheName()));

		// Without a network the start view stays visible and a dialog is shown whose commit
		// finishes the activity; no location lookup runs.
		if (NetworkUtil.isNetworkAvailable(context)) {
			W_HomePageDateGet w = HomeSharePreferenceUtil.read(context);
			if (w != null) {
				city = w.getCity();
				view_Home.getButton_home_location().setText(removeChar(city.getTheName()));
				view_Home.getView_start().setVisibility(View.GONE);
				initView(w.getAdvertisementList(), w.getCarBrandCount(), w.getTheCarSaleInfoPart().getTheCarSaleInfoList());
			} else {
				initHome(city);
			}
			// Registers the city with CityUtil so the location listener can compare a fix against
			// it.
			CityUtil.setCurCity(city);

			// The listener is set before startLocation so the first result reaches it.
			App.baiduLocation.setmMyLocationListener(myLocationListener);
			App.baiduLocation.startLocation();
		} else {
			view_Home.getView_start().setVisibility(View.VISIBLE);
			DialogUtil.showInitFailureDialog(context, new TextDialog.TextDialogListener() {

				@Override
				public void onCommit() {
					getActivity().finish();
				}

				@Override
				public void onCancel() {
				}
			});
		}
	}

	private void initHome(W_Base_City city) {
		view_Home.getButton_home_location().setText(removeChar(city.getTheName()));
		// Posts the request with the city's table id; the callbacks below run when the response
		// arrives.
		new THomePageDateGet(new UsedCarAjaxCallBack(context) {
			@Override
			public void resultSuccess(String jsonStr) {
				super.resultSuccess(jsonStr);
				W_HomePageDateGet w = THomePageDateGet.getSuccessResult(jsonStr);
				// Cached so the next start with a network can show this data without waiting for a
				// request.
				HomeSharePreferenceUtil.keep(context, w);

				List<W_Base_notification> list = w.getNotificationList();
				notiStrList.clear();
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						notiStrList.add(list.get(i).getTheContent());
					}
				}
				// notiCount must be set before initNotification and before initView restarts the
				// timer, since both read it.
				notiCount = notiStrList.size();
				initNotification();

				initView(w.getAdvertisementList(), w.getCarBrandCount(), w.getTheCarSaleInfoPart().getTheCarSaleInfoList());

				view_Home.getView_start().setVisibility(View.GONE);
				// Only a load shown with the refresh spinner records the recommendation timestamp
				// and clears the tip.
				if (view_Home.getRefreshLayout().isRefreshing()) {
					NotificationUtil.setRecommendTimeStamp(w.getTimestamp());
					listener.dismissRecommendTipEvent();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				view_Home.getView_start().setVisibility(View.VISIBLE);
				view_Home.getLl_home_recommend().removeAllViews();
			}

			@Override
			public void onEnd() {
				super.onEnd();
				// onEnd hides the spinner after both success and failure.
				view_Home.getRefreshLayout().setRefreshing(false);
			}
		}, city.getTableId()).post();
	}

	private void initNotification() {
		// With no notices nothing changes and the switcher keeps whatever it showed before.
		if (notiCount > 0) {
			view_Home.getTextSwitcher_noti().setInAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
			view_Home.getTextSwitcher_noti().setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
			view_Home.getTextSwitcher_noti().setText(notiStrList.get(0));
		}
	}

	/**
	 * Cuts the name at the first 市, then to at most 3 characters; e.g. a 7-character name followed
	 * by 市 becomes its first 3 characters.
	 */
	private String removeChar(String city) {
		String str = city;
		int i = city.indexOf("市");
		if (i > -1)
			str = str.substring(0, i);
		if (str.length() > 3) {
			str = str.substring(0, 3);
		}
		return str;
	}

	private void initView(final List<W_Base_Advertisement> advertisements, Integer count, final List<W_CarSaleInfoContent> carSaleInfoList) {
		// Returns without touching views when the fragment is detached, for example when a
		// response arrives after leaving.
		if (getFragmentManager() == null)
			return;
		advertisementList.clear();
		advertisementList.addAll(advertisements);
		adapter.notifyDataSetChanged();
		// The adapter caps the count at 5, so adCount never exceeds 5.
		adCount = adapter.getCount();
		view_Home.getTextView_brandCount().setText(count + "个品牌");
		int size = carSaleInfoList.size();
		view_Home.getLl_home_recommend().removeAllViews();
		Item_Buy item;
		for (int i = 0; i < size; i++) {
			item = new Item_Buy(context);
			item.setData(carSaleInfoList.get(i));
			// A final copy of the index, captured by the click listener to pick this item's car.
			final int j = i;
			item.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(context, Activity_CarDetail.class).putExtra("carInfo", carSaleInfoList.get(j)));
				}
			});
			view_Home.getLl_home_recommend().addView(item);
		}
		// Goes through the handler so the timer restart runs on the main thread after every load.
		homeHandle.sendEmptyMessage(MSG_SHOW);
	}

	/**
	 * Cancels the running timer and starts a new one only if the ads or the notices have more than
	 * one entry; with 1 ad and 0 notices the timer stays cancelled.
	 */
	private void restartRotationTimer() {

		TimerTask task = new TimerTask() {
			public void run() {
				homeHandle.sendEmptyMessage(MSG_CHANGE);
			}
		};

		timer.cancel();
		if (adCount > 1 || notiCount > 1) {
			timer = new Timer();
			timer.schedule(task, 3000, 5000); // 3秒后启动任务，之后每隔5秒执行一次
		}
	}

	/**
	 * 设置监听器
	 */
	private void setListener() {
		view_Home.getButton_home_location().setOnClickListener(this);
		view_Home.getLl_home_search().setOnClickListener(this);
		view_Home.getLl_home_brand().setOnClickListener(this);
		view_Home.getLl_home_valuation().setOnClickListener(this);

		view_Home.getScrollView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					View view = view_Home.getScrollView().getChildAt(0);
					// The bottom is reached when the child's height is at most scrollY plus the
					// view height, e.g. 2000 ≤ 1200 + 800; a user who is not logged in is then
					// sent to login.
					if (view.getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
						if (!UserUtil.hasLogined()) {
							getActivity().startActivity(new Intent(context, Activity_Login.class));
							getActivity().overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_out);
						}
					}
					break;
				}

				// Returns false so the scroll view still handles the touch itself.
				return false;
			}
		});

		view_Home.getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initHome(city);
			}
		});

		view_Home.getTextView_refresh().setOnClickListener(this);
	}

	/**
	 * 首页中的图片的适配器
	 */
	class HomePicAdapter extends FragmentStatePagerAdapter {
		/**
		 * Each page is a Fragment_Preview showing one ad image; tapping it acts on the ad's type.
		 */
		public HomePicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(final int position) {
			Fragment_Preview fragment_preview = new Fragment_Preview();
			Bundle b = new Bundle();
			b.putString("picture", advertisementList.get(position).getImagePath());
			fragment_preview.setArguments(b);
			fragment_preview.setListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// innerLink opens the URL in Activity_Web, outerLink hands it to the system
					// with ACTION_VIEW, and theCarSaleInfoId parses the source as an id for the
					// detail screen; any other type does nothing.
					if (advertisementList.get(position).getTheType().equals("innerLink")) {
						startActivity(new Intent(context, Activity_Web.class).putExtra("url", advertisementList.get(position).getTheSource()));
					} else if (advertisementList.get(position).getTheType().equals("outerLink")) {
						Uri uri = Uri.parse(advertisementList.get(position).getTheSource());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} else if (advertisementList.get(position).getTheType().equals("theCarSaleInfoId")) {
						// parseInt throws NumberFormatException when the source is not a number.
						Integer tableId = Integer.parseInt(advertisementList.get(position).getTheSource());
						W_CarSaleInfoContent w = new W_CarSaleInfoContent();
						w.setTableId(tableId);
						startActivity(new Intent(context, Activity_CarDetail.class).putExtra("carInfo", w));
					}
				}
			});
			return fragment_preview;
		}

		@Override
		public int getCount() {
			// Only the first 5 ads become pages.
			return advertisementList.size() <= 5 ? advertisementList.size() : 5;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a
			// new ad list replaces the old pages.
			return POSITION_NONE;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_home_search:
			startActivity(new Intent(context, Activity_SearchCar.class));
			break;
		case R.id.location:
			startActivityForResult(new Intent(context, Activity_City.class), request_city);
			break;
		case R.id.ll_home_valuation:
			startActivity(new Intent(context, Activity_GetCarPrice.class));
			break;
		case R.id.ll_home_brand:
			startActivity(new Intent(context, Activity_CarBrandWheel.class));
			break;
		// Reloads the current city with the spinner shown and starts a new location lookup.
		case R.id.refreshBtn:
			view_Home.getRefreshLayout().setRefreshing(true);
			initHome(city);
			App.baiduLocation.startLocation();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case request_city:
				W_Base_City city = (W_Base_City) data.getSerializableExtra("city");
				// Shows the full name, which initHome then replaces with the shortened one.
				view_Home.getButton_home_location().setText(city.getTheName());
				this.city = city;
				initHome(city);
				break;
			}
		}
	}

	public void onRefresh() {
		// Reloads only when the recommendation counter is nonzero.
		if (NotificationUtil.getRecommendNum() != 0) {
			view_Home.getRefreshLayout().setRefreshing(true);
			initHome(city);
		}
	}

	private LocationListener myLocationListener = new LocationListener() {
		public void onReceiveLocation(BDLocation location) {
			// A location type of 167 takes the failure branch; the dialog appears only for the
			// first result.
			if (location.getLocType() == 167) {
				if (isFirstLoaction) {
					DialogUtil.showInitFailureDialog(context);
					isFirstLoaction = false;
				}

			} else {

				// Skips a null code and the text "null", and applies only codes CityUtil knows;
				// parseInt throws on a non-numeric code.
				if (location.getCityCode() != null && !"null".equals(location.getCityCode())) {
					if (CityUtil.getCity(Integer.parseInt(location.getCityCode())) != null) {
						CityUtil.setCurCity(Integer.parseInt(location.getCityCode()));
					}
				}

				// Only the first fix whose city differs from the current one reloads; if it
				// matches, the flag stays true and a later fix can still switch.
				if (isFirstLoaction && !CityUtil.getCurCity().getTableId().equals(city.getTableId())) {
					city = CityUtil.getCurCity();
					initHome(CityUtil.getCurCity());
					isFirstLoaction = false;
				}
			}
			// Location stops after each result, so every startLocation yields one lookup.
			App.baiduLocation.stopLocation();
		}
	};
}
