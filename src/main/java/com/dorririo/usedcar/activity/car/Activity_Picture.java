/*
 * Shows a full-screen, swipeable set of pictures whose addresses come in the "photos" extra,
 * starting at the "index" extra. The page listener keeps index and the "n/total" label in step
 * with the pager, and the cancel button hands the last index back to the caller. The save button
 * writes the cached bitmap of the current page as a JPEG under external storage and has it scanned
 * into the gallery.
 */
package com.dorririo.usedcar.activity.car;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.FragmentActivity_Base;
import com.dorririo.usedcar.fragment.Fragment_Picture;
import com.dorririo.usedcar.utils.ToastUtil;
import com.dorririo.usedcar.view.View_Pictures;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class Activity_Picture extends FragmentActivity_Base implements View.OnClickListener {

	private View_Pictures view_picture;
	/**
	 * 图片当前的下标
	 */
	private int index = 0;
	private List<String> photos;
	private PicturesAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view_picture = new View_Pictures(context);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(view_picture.getView());
		initVariable();
		setListener();
	}

	private void initVariable() {
		photos = getIntent().getStringArrayListExtra("photos");
		index = getIntent().getIntExtra("index", 0);
		adapter = new PicturesAdapter(getSupportFragmentManager());
		view_picture.getViewPager_pictures().setAdapter(adapter);
		view_picture.getViewPager_pictures().setCurrentItem(index);
		// Positions are 0-based, so the label shows index plus one: index 0 of 5 pictures shows
		// "1/5".
		view_picture.getTextView_tip().setText((index + 1) + "/" + photos.size());
	}

	private void setListener() {
		view_picture.getImageButton_cancel().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns the reused starting intent with the page last shown, so the caller can
				// follow the user's swipes.
				setResult(RESULT_OK, getIntent().putExtra("index", index));
				finish();
			}
		});
		view_picture.getViewPager_pictures().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				index = position;
				view_picture.getTextView_tip().setText((position + 1) + "/" + photos.size());
			}
		});
		view_picture.getButton_save().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.save) {
			// Reads the pager's current item rather than index, though both follow the same page.
			String imageUrl = photos.get(view_picture.getViewPager_pictures().getCurrentItem());
			// Only a bitmap already in the cache is saved; a missing cache entry makes compress
			// throw, which the catch turns into the failure message.
			Bitmap bitmap = App.finalBitmapHelper.getBitmapFromCache(imageUrl);
			String lowPath = Environment.getExternalStorageDirectory() + "/专属二手车/";
			File dir = new File(lowPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Named by the current time in milliseconds, so repeated saves do not overwrite each
			// other.
			String path = lowPath + System.currentTimeMillis() + ".jpg";
			File file;
			try {
				file = new File(path);
				try (FileOutputStream fos = new FileOutputStream(file)) {
					// Full quality; a false return is turned into an IOException so it reaches the
					// same failure message, and the try block closes the stream.
					if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos))
						throw new IOException("not written");
					fos.flush();
				}
				// Scanned once written, so the gallery indexes the saved picture.
				MediaScannerConnection.scanFile(context, new String[] { path }, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, Uri uri) {}
						});
				ToastUtil.makeSuccessText(context, "保存成功", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				ToastUtil.makeFailText(context, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class PicturesAdapter extends FragmentStatePagerAdapter {

		public PicturesAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// A fresh fragment per position, carrying its address under "image".
			Fragment_Picture fragment_Picture = new Fragment_Picture();
			Bundle bundle = new Bundle();
			bundle.putString("image", photos.get(position));
			fragment_Picture.setArguments(bundle);
			return fragment_Picture;
		}

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild its pages whenever the adapter reports a
			// change.
			return POSITION_NONE;
		}

	}

}
