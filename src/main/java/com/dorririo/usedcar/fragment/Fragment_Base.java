/*
 * Base fragment that, once attached, keeps the hosting activity as context and creates a
 * ProgressDialog for subclasses to use.
 */
package com.dorririo.usedcar.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorririo.util.ProgressDialog;

public class Fragment_Base extends Fragment {


    protected Context context;

    protected ProgressDialog progress;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
        progress = new ProgressDialog(context);
    }


}
