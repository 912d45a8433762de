/*
 * Checks for a new app version with the UMeng update agent and shows its update dialog when one
 * exists. The options and listeners are set before update(context) so they apply to this check;
 * the download listener callbacks do nothing.
 */
package com.dorririo.usedcar.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * 友盟自动更新设置工具
 */
public class UMengUpdateUtil {
    public static void checkUpdate(final Context context) {
        // Checks run on any network, and the agent's automatic popup is off so the listener
        // decides when to show the dialog.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                System.out.println("updateStatus===" + updateStatus);
                switch (updateStatus) {
                    case UpdateStatus.Yes: // has update
                        // Only UpdateStatus.Yes leads to a dialog; the cast requires the context
                        // passed to checkUpdate to be an Activity.
                        UmengUpdateAgent.showUpdateDialog((Activity) context, updateInfo);
                        break;
                }
            }
        });
        UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {

            @Override
            public void OnDownloadStart() {
            }

            @Override
            public void OnDownloadUpdate(int progress) {
            }

            @Override
            public void OnDownloadEnd(int result, String file) {
            }

        });

        UmengUpdateAgent.update(context);
    }
}
