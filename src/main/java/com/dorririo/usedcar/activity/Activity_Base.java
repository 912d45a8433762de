/*
 * Base for plain Activities: keeps the activity itself as context and owns one ProgressDialog,
 * which subclasses show and dismiss through the IBaseActivity methods.
 */
package com.dorririo.usedcar.activity;

import android.content.Context;
import android.os.Bundle;
import android.app.Activity;

import com.dorririo.util.ProgressDialog;

/**
 * 所有Activity的基类：提供context和进度框
 */
public class Activity_Base extends Activity implements IBaseActivity {

	protected Context context;

	protected ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both fields are set before super.onCreate, so they are ready for subclasses as soon as
		// their own super call returns.
		context = this;
		progressDialog = new ProgressDialog(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	@Override
	public void showProgressDialog(final String text) {
		progressDialog.show(text);
	}

	@Override
	public void dismissDialog() {
		progressDialog.dismiss();
	}
}
