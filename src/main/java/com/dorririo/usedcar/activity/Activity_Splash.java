/*
 * Opens the app with either a four-image guide, when testFirstUse reports first use of this
 * version code, or a single welcome image that moves on by itself after 2500 ms. onCreate must run
 * testFirstUse before initRes, because initRes picks the image set from isFirstUse, and initRes
 * before initForPager, because the adapter is built around the filled fragment list. The pager's
 * page listener writes cur, and the gesture detector, fed every touch from dispatchTouchEvent,
 * reads it to spot a leftward fling on the last page. Every exit path goes through startMain. It
 * opens Activity_Tab, passes the version code to FirstSharePreference.keep and finishes this
 * screen.
 */
package com.dorririo.usedcar.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.fragment.Fragment_Splash;
import com.dorririo.usedcar.helper.AppInitializer;
import com.dorririo.usedcar.utils.ioutils.FirstSharePreference;
import com.dorririo.usedcar.view.View_splash;

import java.util.ArrayList;
import java.util.List;

public class Activity_Splash extends FragmentActivity_Base implements Fragment_Splash.OnBtnTasteClickListener {
    /**
     * 封装View后的操作的辅助类
     */
    private View_splash view_splash;
    /**
     * 用于显示展示图片的fragment的List
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 是否第一次使用
     */
    private boolean isFirstUse = true;
    /**
     * 用于保存所有的图片资源的ID
     */
    private int[] reses;
    /**
     * viewPager当前应该显示的Fragment的下标
     */
    private int cur = 0;
    /**
     * 监听ViewPager中的fragment滑动时的事件  主要检测是否在最后一张图片  且向左滑动的情况
     */
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned instance is not kept; the call is made here only for what getInstance does
        // on first use.
        AppInitializer.getInstance(context);
        view_splash = new View_splash(context);
        isFirstUse = testFirstUse();                    //测试是否第一次使用程序  如果是第一次 ViewPager中显示四张图片
        initRes();                                      //初始化资源ID 和 fragments
        initForPager();                                 //初始化与viewPager相关操作
        setContentView(view_splash.getView());
        Animation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(1500); // 动画播放时长
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the single welcome page advances on a timer; the guide pages wait for a fling on
        // the last page or the button callback.
        if (!isFirstUse) {
            handler.postDelayed(toMain, 2500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the splash (Back, Home) cancels the pending move, so only one Activity_Tab starts.
        handler.removeCallbacks(toMain);
    }

    /**
     * Built while the activity is constructed on the main thread, so toMain runs on that thread.
     * onStop removes it by the same Runnable reference.
     */
    private Handler handler = new Handler();
    private Runnable toMain = new Runnable() {
        @Override
        public void run() {
            startMain();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeds the fling check below before the pager handles the touch.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 测试当前版本是否第一次使用。
     * true：第一次
     * false：非第一次
     *
     * @return 是true  否false
     */
    private boolean testFirstUse() {

        // Stays false if the package lookup fails, so the screen falls back to the single welcome
        // image and the timer.
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            result = FirstSharePreference.read(context, pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 初始化资源ID 和 fragments
     */
    private void initRes() {
        // Every page but the last gets false as its second argument. Only the last page gets
        // isFirstUse. With four guide images, indices 0 to 2 get false and index 3 gets true. With
        // the one welcome image, the loop runs zero times and that single page gets false.
        int i = 0;
        if (isFirstUse) {
            reses = new int[]{R.mipmap.bg_guidepage1, R.mipmap.bg_guidepage2, R.mipmap.bg_guidepage3, R.mipmap.bg_guidepage4};
        } else {
            reses = new int[]{R.mipmap.bg_welcome};
        }
        for (; i < reses.length - 1; i++) {
            fragments.add(Fragment_Splash.newInstance(reses[i], false, this));
        }
        fragments.add(Fragment_Splash.newInstance(reses[reses.length - 1], isFirstUse ? true : false, this));
    }

    /**
     * 初始化与viewPager相关操作
     */
    private void initForPager() {
        // The adapter keeps the same list object as this activity, so fragments.size() in onFling
        // matches the pager's page count.
        SplashFragmentAdapter adapter = new SplashFragmentAdapter(getSupportFragmentManager(), fragments);
        view_splash.getViewPager_splash().setAdapter(adapter);
        view_splash.getViewPager_splash().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Starts at 0 and only changes on a page change, so a fling on the first page is
                // judged against index 0.
                cur = position;                 //用于在手势操作回调时调用
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only onFling acts. The other callbacks return false, so the detector never consumes the
        // touch, and dispatchTouchEvent passes it on to the pager either way.
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The fling must cover more than a third of the screen width. On a 1080 px wide
                // screen that is 360 px, so a fling from x=900 to x=500 (400 px) counts.
                int width = displayMetrics.widthPixels / 3;

                // e1 minus e2 is positive only for a right-to-left fling, so flinging back toward
                // earlier pages never triggers this. With the single welcome page, cur is 0 and
                // the size is 1, so a long left fling there skips the 2500 ms wait.
                if (cur == fragments.size() - 1 && e1.getX() - e2.getX() > width) {
                    startMain();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBtnTasteClicked() {
        startMain();
    }

    /**
     * 进入主界面  并保存当前版本号
     */
    private void startMain() {
        // The next screen starts even if the version lookup below fails. In that case the version
        // code is simply not passed to keep.
        Intent startIntent = new Intent(context, Activity_Tab.class);
        startActivity(startIntent);
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            FirstSharePreference.keep(context, pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * A state adapter over a prebuilt list. getItem hands back the stored instance for a position
     * instead of creating a new fragment.
     */
    private class SplashFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public SplashFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
