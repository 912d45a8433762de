/*
 * Shows a list of photo file paths in a swipeable pager and lets the user draw over the current
 * photo, saving each confirmed drawing as a new PNG. Two parallel lists share index positions:
 * photos keeps the paths passed in, and touchPhotos starts as a copy whose entries are replaced by
 * saved PNG paths. The adapter creates page fragments from touchPhotos and records live ones by
 * position, so a save can reload the page on screen. The left title action returns the original
 * list after confirmation, and the right one returns the edited list, both under "smeared".
 */
package com.dorririo.usedcar.activity.car;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.FragmentActivity_Base;
import com.dorririo.usedcar.contstant.S_WebBaseInfo;
import com.dorririo.usedcar.customview.TouchImageView;
import com.dorririo.usedcar.fragment.Fragment_Image;
import com.dorririo.usedcar.utils.DialogUtil;
import com.dorririo.usedcar.utils.ToastUtil;
import com.dorririo.usedcar.view.View_CarSmeared;
import com.dorririo.util.dialog.AloneTextDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Activity_CarSmeared extends FragmentActivity_Base implements View.OnClickListener {

    /**
     * 照片
     */
    private ArrayList<String> photos;

    /**
     * 改动后的
     */
    private ArrayList<String> touchPhotos;

    /**
     * 适配器
     */
    private ImagePageAdapter adapter;
    /**
     * Fragment列表
     */
    private Map<Integer ,Fragment_Image> fragments ;

    /**
     * Built in onCreate before initVariable and setListener, since both reach every view through
     * it.
     */
    private View_CarSmeared view_carSmeared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_carSmeared = new View_CarSmeared(context);
        setContentView(view_carSmeared.getView());
        // initVariable must run before setListener, because the page listener reads photos.size()
        // and the views it needs must already hold their adapter.
        initVariable();
        setListener();

    }

    /**
     * 初始化变量
     */
    private void initVariable() {
        photos = new ArrayList<>();
        touchPhotos = new ArrayList<>();
        fragments = new HashMap<Integer, Fragment_Image>();
        // The caller must put a Collection<String> of file paths under "smeared"; ArrayList.addAll
        // throws NullPointerException if the extra is absent.
        photos.addAll((Collection<String>) getIntent().getSerializableExtra("smeared"));
        // touchPhotos begins equal to photos, so a page never smeared still returns its original
        // path and both lists keep the same size.
        touchPhotos.addAll(photos);
        view_carSmeared.getLayout_title().getTitleText().setText("照片涂抹(1/"+photos.size()+")");
        adapter = new ImagePageAdapter(getSupportFragmentManager());
        view_carSmeared.getViewPager_image().setAdapter(adapter);

    }

    /**
     * 设置监听器
     */
    private void setListener() {
        view_carSmeared.getImageButton_cancel().setOnClickListener(this);
        view_carSmeared.getImageButton_sure().setOnClickListener(this);
        view_carSmeared.getImageButton_tumo().setOnClickListener(this);
        view_carSmeared.getViewPager_image().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                    // Positions are zero-based, so the second of five pages (position 1) shows
                    // 2/5.
                    view_carSmeared.getLayout_title().getTitleText().setText("照片涂抹(" + (position + 1) + "/" + photos.size() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The cancel button appears once a stroke begins and hides again when the drawing view
        // reports a reset.
        view_carSmeared.getTouch_draw().setImageLineListener(new TouchImageView.TouchImageLineListener() {
            @Override
            public void beginTouch() {
                view_carSmeared.getImageButton_cancel().setEnabled(true);
                view_carSmeared.getImageButton_cancel().setVisibility(View.VISIBLE);
            }

            @Override
            public void endTouch() {

            }

            @Override
            public void resetTouch() {
                view_carSmeared.getImageButton_cancel().setEnabled(false);
                view_carSmeared.getImageButton_cancel().setVisibility(View.INVISIBLE);
            }
        });

        view_carSmeared.getLayout_title().getLeftText().setOnClickListener(this);
        view_carSmeared.getLayout_title().getRightText().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tumo opens the drawing layer, yes saves it, cancel clears strokes and closes the layer,
        // the left title discards everything after confirmation, and the right title returns the
        // edits.
        switch (v.getId()) {
            case R.id.cancel:
                view_carSmeared.getTouch_draw().clearTouch();
                cancelTouchDraw();
                break;
            case R.id.tumo:
                // Disabled while the layer is open so it cannot be reopened; finishTouchDraw and
                // cancelTouchDraw enable it again.
                view_carSmeared.getImageButton_tumo().setEnabled(false);
                view_carSmeared.getImageButton_sure().setVisibility(View.VISIBLE);
                onTouchDraw();
                break;
            case R.id.yes:
                // The right title action, which returns the edited list, becomes visible after the
                // first confirm press.
                view_carSmeared.getLayout_title().getRightText().setVisibility(View.VISIBLE);
                finishTouchDraw();
                break;
            case R.id.title_leftTxt:
                DialogUtil.showDeleteTipDialog(context, "你确定要取消全部涂抹并退出吗？", new AloneTextDialog.AloneTextListener() {
                    @Override
                    public void onCommit() {
                        // The untouched originals go back, dropping every smear.
                        setResult(RESULT_OK,getIntent().putExtra("smeared",photos));
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.title_rightTxt:
                // Saved pages carry their new PNG paths here and the other pages their original
                // paths.
                setResult(RESULT_OK,getIntent().putExtra("smeared",touchPhotos));
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * 开始涂抹
     */
    public void onTouchDraw() {
        // Decodes from touchPhotos, so a page smeared earlier is drawn on again starting from its
        // last saved result.
        Bitmap bitmap = BitmapFactory.decodeFile(touchPhotos.get(view_carSmeared.getViewPager_image().getCurrentItem()));
        view_carSmeared.getTouch_draw().setImageBitmap(bitmap);
        view_carSmeared.getLayout_draw().setVisibility(View.VISIBLE);
    }


    /**
     * 点击确定涂抹
     */
    public void finishTouchDraw() {
        // When no bitmap comes back, nothing below runs and the drawing layer stays open.
        Bitmap bitmap = view_carSmeared.getTouch_draw().getDrawableCache();
        if (bitmap != null) {


            // The page index is read once so the saved path and the reloaded fragment refer to the
            // same page.
            int i = view_carSmeared.getViewPager_image().getCurrentItem();
            // The current time in milliseconds makes each save a new file instead of overwriting
            // an earlier smear of the same page.
            String path = S_WebBaseInfo.localImageRoot + "uzdCar"+ System.currentTimeMillis()+".png";

            try
            {
                // mkdirs creates the whole missing directory chain before the file is opened.
                if (!new File(S_WebBaseInfo.localImageRoot).exists())
                {
                    new File(S_WebBaseInfo.localImageRoot).mkdirs();
                }
                File file = new File(path);
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 has no effect. A write that fails
                // inside it (full storage) returns false and counts as a failed write.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                // The stream is flushed and closed before the result of compress is checked, so
                // the failure branch still finds it closed.
                fos.flush();
                fos.close();
                if (!written)
                    throw new IOException("not written");
                // Only a written file replaces the page's photo.
                touchPhotos.set(i,path);
                //回收bitmap的空间
                bitmap.recycle();
            }
            catch (IOException e)
            {
                //回收bitmap的空间
                bitmap.recycle();
                e.printStackTrace();
                ToastUtil.makeFailText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
            // Only asks the runtime to collect, following the bitmap recycle above.
            System.gc();


            // The current page is live, so its fragment is in the map and is pointed at the new
            // file, or back at the old one if the write failed.
            fragments.get(i).setImage(touchPhotos.get(i));
            // These four steps match cancelTouchDraw and return the screen to browsing mode after
            // a save.
            view_carSmeared.getLayout_draw().setVisibility(View.GONE);
            view_carSmeared.getImageButton_tumo().setEnabled(true);
            view_carSmeared.getImageButton_cancel().setVisibility(View.INVISIBLE);
            view_carSmeared.getImageButton_sure().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 取消涂抹
     */
    public void cancelTouchDraw() {
        // Only the drawing layer and the buttons change; the photo lists and pages stay as they
        // were.
        view_carSmeared.getLayout_draw().setVisibility(View.GONE);
        view_carSmeared.getImageButton_tumo().setEnabled(true);
        view_carSmeared.getImageButton_cancel().setVisibility(View.INVISIBLE);
        view_carSmeared.getImageButton_sure().setVisibility(View.INVISIBLE);
    }


    /**
     * 适配器
     */
    class ImagePageAdapter extends FragmentStatePagerAdapter {

        public ImagePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment whose "picture" argument is read from touchPhotos, so
            // a recreated page shows its latest saved edit.
            Fragment_Image image = new Fragment_Image();
            Bundle b = new Bundle();
            b.putSerializable("picture", touchPhotos.get(position));
            image.setArguments(b);
            return image;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages restored with the activity come back without getItem, so the map is filled here.
            Fragment_Image image = (Fragment_Image) super.instantiateItem(container, position);
            fragments.put(position,image);
            return image;
        }

        @Override
        public int getCount() {
            // The page count equals the photo count, because touchPhotos only has entries
            // replaced, never added or removed.
            return touchPhotos.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removing the entry keeps the map limited to pages that currently exist.
            fragments.remove(position);
        }

    }


}
