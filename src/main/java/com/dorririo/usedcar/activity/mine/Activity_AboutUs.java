/*
 * Fills the about screen with the installed app's version name, the aboutus_company string and a
 * statement text from GetConfigParamUtil. It closes on the title's back button.
 */
package com.dorririo.usedcar.activity.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.utils.GetConfigParamUtil;
import com.dorririo.usedcar.view.View_AboutUs;

public class Activity_AboutUs extends Activity_Base
{
	private View_AboutUs view_aboutUs;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		view_aboutUs = new View_AboutUs(context);
		setContentView(view_aboutUs.getView());

		initVariable();
		setListener();
	}

	private void initVariable()
	{
		String versionName;
		try
		{
			PackageManager pm = context.getPackageManager();
			// Flag 0 asks only for basic package info. Its versionName is formatted into the
			// aboutus_version string and rendered as HTML.
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = String.format(getString(R.string.aboutus_version), pi.versionName);
			view_aboutUs.getTextView_version().setText(Html.fromHtml(versionName));

		} catch (PackageManager.NameNotFoundException e)
		{
			// If the lookup fails, the version text keeps what the layout set, and the lines below
			// still run.
			e.printStackTrace();
		}

		view_aboutUs.getTextView_company().setText(Html.fromHtml(getString(R.string.aboutus_company)));
		view_aboutUs.getTextView_tip().setText(GetConfigParamUtil.getAboutUsStatement(context));
	}

	private void setListener()
	{
		view_aboutUs.getLayout_title().getLeftBtn().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
