/*
 * Single-method callback that receives a Fragment through setCloseDown; implementers decide what
 * happens to it.
 */
package com.dorririo.usedcar.helper;

import android.support.v4.app.Fragment;

public interface FragmentCloseListener
{
    public void setCloseDown(Fragment fragment);
}
