/*
 * Declares access to a screen's Context and ProgressDialog, plus calls to show it with text and to
 * dismiss it.
 */
package com.dorririo.usedcar.activity;

import android.content.Context;

import com.dorririo.util.ProgressDialog;

public interface IBaseActivity {

    Context getContext();

    ProgressDialog getProgressDialog();

    void showProgressDialog(final String text);

    void dismissDialog();
}
