/*
 * Inflates the custom camera layout and collects its parts: the camera preview and focus overlay,
 * the back, flash and shutter buttons, a picture row, a horizontal scroll view, and cancel and
 * finish buttons. It only finds views and attaches no listeners or camera behaviour, so the owning
 * screen drives everything through the getters. Unlike the other screens, it builds no title bar,
 * so its layout needs no title ids.
 */
package com.dorririo.usedcar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dorririo.usedcar.R;
import com.dorririo.util.camera.CameraView;
import com.dorririo.util.camera.FocusView;

/**
 * 自定义相机
 * 
 */

public class View_Camera {

	private View container;
	private CameraView cameraView;
	private FocusView focusView;
	private ImageButton imageButton_back, imageButton_flash,
			imageButton_takeCamera;
	/**
	 * There are two LinearLayout fields: layout_Pictures comes from R.id.pictures and layout comes
	 * from R.id.layout. They are separate views and are not interchangeable.
	 */
	private LinearLayout layout_Pictures;
	private HorizontalScrollView hScrollView;
	private Button button_cancel, button_finish;
	private LinearLayout layout;

	public View_Camera(Context context) {

		// No parent is given, so the view stays detached until the caller attaches what getView
		// returns.
		container = LayoutInflater.from(context).inflate(
				R.layout.activity_camera, null);
		// These casts require the sf_camera and sf_focus elements to be these custom classes. Any
		// other type throws a ClassCastException here, inside the constructor.
		cameraView = (CameraView) container.findViewById(R.id.sf_camera);
		focusView = (FocusView)container.findViewById(R.id.sf_focus);
		imageButton_back = (ImageButton) container.findViewById(R.id.back);
		imageButton_flash = (ImageButton) container.findViewById(R.id.flash);
		layout_Pictures = (LinearLayout) container.findViewById(R.id.pictures);
		imageButton_takeCamera = (ImageButton) container
				.findViewById(R.id.takeCamera);
		button_cancel = (Button) container.findViewById(R.id.cancel);
		button_finish = (Button) container.findViewById(R.id.finish);
		layout = (LinearLayout) container.findViewById(R.id.layout);
		hScrollView = (HorizontalScrollView) container.findViewById(R.id.hScroll);
	}

	public View getView() {
		return container;
	}

	public View getContainer() {
		return container;
	}

	/**
	 * Swapping the root does not refresh any child field. They keep pointing into the first
	 * inflated layout.
	 */
	public void setContainer(View container) {
		this.container = container;
	}

	public CameraView getCameraView() {
		return cameraView;
	}

	public void setCameraView(CameraView cameraView) {
		this.cameraView = cameraView;
	}

	public ImageButton getImageButton_back() {
		return imageButton_back;
	}

	public void setImageButton_back(ImageButton imageButton_back) {
		this.imageButton_back = imageButton_back;
	}

	public ImageButton getImageButton_flash() {
		return imageButton_flash;
	}

	public void setImageButton_flash(ImageButton imageButton_flash) {
		this.imageButton_flash = imageButton_flash;
	}

	public LinearLayout getLayout_Pictures() {
		return layout_Pictures;
	}

	public void setLayout_Pictures(LinearLayout layout_Pictures) {
		this.layout_Pictures = layout_Pictures;
	}

	public ImageButton getImageButton_takeCamera() {
		return imageButton_takeCamera;
	}

	public void setImageButton_takeCamera(ImageButton imageButton_takeCamera) {
		this.imageButton_takeCamera = imageButton_takeCamera;
	}

	public Button getButton_cancel() {
		return button_cancel;
	}

	public void setButton_cancel(Button button_cancel) {
		this.button_cancel = button_cancel;
	}

	public Button getButton_finish() {
		return button_finish;
	}

	public void setButton_finish(Button button_finish) {
		this.button_finish = button_finish;
	}

	public LinearLayout getLayout() {
		return layout;
	}

	public void setLayout(LinearLayout layout) {
		this.layout = layout;
	}

	public HorizontalScrollView gethScrollView() {
		return hScrollView;
	}

	public void sethScrollView(HorizontalScrollView hScrollView) {
		this.hScrollView = hScrollView;
	}

	public FocusView getFocusView() {
		return focusView;
	}

	public void setFocusView(FocusView focusView) {
		this.focusView = focusView;
	}
}
