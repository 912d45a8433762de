/*
 * Extends ListView with a header row that is pulled down to start a refresh. The header starts out
 * of view, pushed up by a top padding equal to minus its measured height. The Touch listener
 * tracks drags that begin with the list at its top, moves the header by a damped distance from
 * calculate, and steps state among DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING.
 * Releasing past the threshold calls the OnRefreshListener. The caller must later call
 * onRefreshComplete, which animates the header back out of view through BarAnimation.
 */
package com.dorririo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PullToRefreshView extends ListView{

	private static final int RATIO = 3; // 实际的padding的距离与界面上偏移距离的比例

	// 创建滑动动画
	public class BarAnimation extends Animation {
		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			// Each frame moves currentPadding by interpolatedTime of the remaining gap to
			// targetPadding, so at interpolatedTime 1 it lands exactly on the target.
			currentPadding = (targetPadding - currentPadding) * interpolatedTime + currentPadding;

			mRefreshView.setPadding(0, (int) currentPadding, 0, 0);

			// 如果动画已经结束，根据状态显示或隐藏刷新进度条
			if (interpolatedTime == 1.0) {
				if (state==REFRESHING)mRefreshViewProgress.setVisibility(View.VISIBLE);
				else mRefreshViewProgress.setVisibility(View.INVISIBLE);
			}
		}
	}

	public final static int RELEASE_To_REFRESH = 0; // 松开刷新
	public final static int PULL_To_REFRESH = 1; // 下拉刷新
	public final static int REFRESHING = 2; // 正在刷新
	public final static int DONE = 3; // 刷新完成
	public final static int LOADING = 4;

	private boolean canReturn;
	/**
	 * Endpoints of the header padding animation; BarAnimation rewrites currentPadding as it runs.
	 */
	private float currentPadding, targetPadding;

	private LinearLayout mRefreshView;// 刷新状态区
	private TextView mRefreshViewText;// 刷新文本区
	private ProgressBar mRefreshViewProgress;// 刷新进度条

	private int headContentHeight;// 刷新状态区高度

	/**
	 * startY holds -1 while no gesture origin has been recorded.
	 */
	private int startY, tempY;// 初始坐标位置
	private int state,upX,startX;// 刷新状态
	private boolean isRefreshable = true;// 可刷新状态
	private boolean isBack;// 是否回弹
	protected BarAnimation anim;

	private OnRefreshListener refreshListener;
	private Context context;

	/**
	 * isRecoredUp marks that the current gesture started a pull at the top of the list and now
	 * drives the header.
	 */
	private boolean isRecoredUp,isRecoredDown;// 是否已记录起始位置
	int count = 0;
	/**
	 * Once set by delHeardView, touches no longer start a pull, although the header view stays
	 * added to the list.
	 */
	private boolean isRemoveHeader = false;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	// 初始化
	private void init(Context context) {
		this.context = context;
		startY = -1;

		anim = new BarAnimation();
		anim.setDuration(500);

		mRefreshView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_headercopy, null);
		mRefreshViewText = (TextView) mRefreshView.findViewById(R.id.pull_to_refresh_text);
		mRefreshViewProgress = (ProgressBar) mRefreshView.findViewById(R.id.pull_to_refresh_progress);

		addHeaderView(mRefreshView);// 设置头部状态区可见

		// 测量刷新头部区域
		mRefreshView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headContentHeight = mRefreshView.getMeasuredHeight();// 获取头部状区域高度
		// Measured before layout so the height is known at once. A top padding of minus that
		// height hides the header completely.
		mRefreshView.setPadding(0, -1 * headContentHeight, 0, 0);
		mRefreshView.invalidate();

		this.setOnTouchListener(new Touch());

	}

	public void delHeardView() {
		isRemoveHeader = true;
	}

	/**
	 * True only when the first adapter row is showing, its top edge is at or below the list's top
	 * padding, and dealy is negative. Touch passes startY minus tempY, which is negative when the
	 * finger has moved down. The call with 0 on ACTION_DOWN never passes, so a pull is recorded
	 * only during ACTION_MOVE.
	 */
	private boolean isHeard(int dealy) {
		boolean pullingAtTop = false;
		if (this.getChildAt(0) != null) {
			int firstTop = this.getChildAt(0).getTop();
			int effectivePaddingTop = this.getListPaddingTop();
			int spaceAbove = effectivePaddingTop - firstTop;
			if (this.getFirstVisiblePosition() == 0 && spaceAbove <= 0 && dealy < 0) {
				pullingAtTop = true;
			}
		}
		return pullingAtTop;
	}
	public int getState() {
		return state;
	}

	/**
	 * Stores the state without touching the header; changeHeaderViewByState has to run to show it.
	 */
	public void setState(int state) {
		this.state = state;
	}
	// 切换头部状态位置
	public void changeHeaderViewByState() {

		switch (state) { 
		case RELEASE_To_REFRESH:
			mRefreshViewText.setText(R.string.pull_to_refresh_release_label);
			
			break;

		case PULL_To_REFRESH:
			// A pull stops the hide animation, which would otherwise set the padding too.
			clearAnimation();
			mRefreshViewText.setText(R.string.pull_to_refresh_pull_label);
			break;

		case REFRESHING:

			clearAnimation();
			// A 90 px header animates to a padding of -90*2/3 = -60, leaving its lower 30 px in
			// view while refreshing.
			targetPadding = -headContentHeight * 2 / 3;// 动画的目标高度
			// Starting from the live padding lets the animation continue from wherever the drag
			// left the header.
			currentPadding = mRefreshView.getPaddingTop();
			startAnimation(anim);
			mRefreshViewProgress.setVisibility(View.VISIBLE);
			mRefreshViewText.setText(R.string.pull_to_refresh_refreshing_label);
			break;

		case DONE:

			clearAnimation();
			// Slides to -headContentHeight, fully hidden; when the animation ends, BarAnimation
			// hides the progress bar because state is no longer REFRESHING.
			targetPadding = -headContentHeight;// 回到刚开始的高度
			currentPadding = mRefreshView.getPaddingTop();
			startAnimation(anim);

			mRefreshViewText.setText(R.string.pull_to_refresh_tap_label);
			break;
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Setting a listener also re-enables pulling.
		isRefreshable = true;
	}
	/**
	 * Must be called when the work started by onRefresh ends. Until then, state stays REFRESHING
	 * and Touch ignores every pull.
	 */
	public void onRefreshComplete() {
		state = DONE;
		changeHeaderViewByState();
		invalidate();
	}

	// 刷新
	private void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}

	}

	// 刷新事件监听
	public interface OnRefreshListener {
		public void onRefresh();
	}

	public boolean isRefreshable() {
		return isRefreshable;
	}

	public void setRefreshable(boolean isRefreshable) {
		this.isRefreshable = isRefreshable;
	}

	// listview触屏监听
	class Touch implements OnTouchListener {

		/**
		 * Reset on each down and up, so the cancel event below reaches the list at most once per
		 * gesture.
		 */
		private boolean isFirst=true;
		public boolean onTouch(View v, MotionEvent event) {
			if (isRefreshable) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: 
					isFirst = true;
					startY = (int) event.getY();

					if (isHeard(0) && !isRecoredUp && !isRemoveHeader) {
						isRecoredUp = true;
					}

					break;

				case MotionEvent.ACTION_UP:
					isFirst = true;
					
					upX = (int) event.getX();
					// On release, a pull that never reached the threshold hides the header again.
					// A pull past the threshold switches to REFRESHING and calls onRefresh.
					if (state != REFRESHING && state != LOADING && isRecoredUp) {
						if (state == DONE) {
						}

						if (state == PULL_To_REFRESH) {
							state = DONE;
							changeHeaderViewByState();
						}

						if (state == RELEASE_To_REFRESH) {
							state = REFRESHING;
							changeHeaderViewByState();
							onRefresh();
						}

					}
					if (state != REFRESHING && state != LOADING && isRecoredDown) {
						if (state == DONE) {
						}

						if (state == PULL_To_REFRESH) {
							state = DONE;
						}

						if (state == RELEASE_To_REFRESH) {
							state = REFRESHING;
							onRefresh();
						}

					}
					// Clears all gesture tracking. startY of -1 lets the next ACTION_MOVE take a
					// fresh origin if no down event was seen.
					upX=0;
					startX=0;
					isRecoredDown = false;
					isRecoredUp = false;
					isBack = false;
					startY = -1;
					break;

				case MotionEvent.ACTION_MOVE:
					if (startY == -1) {
						startY = (int) event.getY();
					}
					if (startX == 0) {
						startX = (int) event.getX();
					}
						tempY = (int) event.getY();// 当前触点位置
						// The pull starts at the first move where the list is at its top and the
						// finger went down. startY is reset to this point, so the header offset is
						// measured from here and not from the original touch.
						if (!isRecoredUp && isHeard(startY - tempY) && !isRemoveHeader) {
							isRecoredUp = true;
							startY = tempY;
						}

					// While refreshing or loading, moves skip the header logic and reach the list
					// unchanged.
					if (state != REFRESHING && isRecoredUp&&state!=LOADING) {

						
						if (state == RELEASE_To_REFRESH) {
							canReturn = true;
							// The state flips between PULL_To_REFRESH and RELEASE_To_REFRESH when
							// the damped distance crosses headContentHeight/2. Dragging back to or
							// above the start point ends in DONE.
							if(calculate(tempY, startY)<headContentHeight/2&&tempY-startY>0){
								state = PULL_To_REFRESH; // 下拉
								changeHeaderViewByState();
							}else if((tempY-startY<=0)){
								state = DONE;
								changeHeaderViewByState();
							}
						}

						else if (state == PULL_To_REFRESH) {
							canReturn = true;
							if (calculate(tempY, startY) >= headContentHeight/2) {
								state = RELEASE_To_REFRESH;
								isBack = true;
								changeHeaderViewByState();
							} else if ((tempY - startY) <= 0) {
								state = DONE;
								changeHeaderViewByState();
							}

						}

						else if (state == DONE) {
							// From DONE, a downward or zero move begins a pull. An upward move
							// drops the recorded pull so the list scrolls normally.
							if ((tempY - startY) >= 0) {
								state = PULL_To_REFRESH; // 下拉
								changeHeaderViewByState();
							} else {
								isRecoredUp = false;
							}

						}

						if (state == PULL_To_REFRESH) {
							if(isFirst){
								isFirst = false;
								//发送cancel事件
								MotionEvent cancelEvent = MotionEvent.obtain(event);  
					            cancelEvent.setAction(MotionEvent.ACTION_CANCEL |  
					                    (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));  
					            onTouchEvent(cancelEvent);                               
							}
								// The header follows the finger, its padding rising from
								// -headContentHeight by the damped distance.
								mRefreshView.setPadding(0, -1 * headContentHeight + calculate(tempY, startY), 0,
									0);
						}

						if (state == RELEASE_To_REFRESH) {
								// Beyond the full header height the padding is held at 0, so the
								// header never drops below its natural place.
								if ((calculate(tempY, startY)-headContentHeight) <= 0) {
								mRefreshView.setPadding(0, calculate(tempY, startY)-headContentHeight, 0,
								0);
							} else {
								mRefreshView.setPadding(0, 0, 0, 0);
							}

						}
						// Either pull state sets canReturn, so those moves are consumed here and
						// never reach the list's onTouchEvent.
						if (canReturn) {
							canReturn = false;
							return true;
						}

					}
					break;
				}
			}
			// All other events, including every event while refreshing is off, go to the list's
			// normal touch handling.
			return onTouchEvent(event);
		}
	}
	/**
	 * Damps the drag as (d*1000)^0.9/800. For d = 100 px, 100000^0.9 is about 31623, and dividing
	 * by 800 gives 39, so a 100 px pull counts as 39 px. For a negative d, Math.pow returns NaN,
	 * which the cast turns into 0.
	 */
	private int calculate(int tempY, int startY) {
		return (int)(Math.pow((tempY-startY)*1000,0.9)/(500+300));
	}
	
}
