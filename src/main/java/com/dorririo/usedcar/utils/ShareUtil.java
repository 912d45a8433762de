/*
 * Shows Dialog_share and routes each choice. The moments, WeChat and Weibo choices all send the
 * same plain text through the system chooser. The message choice opens an SMS draft.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorririo.usedcar.customview.Dialog_share;
import com.dorririo.usedcar.model.M_Share;

/**
 * 分享：弹出 Dialog_share。短信走系统短信；朋友圈、微信、微博交给系统分享（没有它们的分享 SDK）
 */
public class ShareUtil {

    public static void showShareDialog(final Context context, final M_Share share) {
        Dialog_share dialog = new Dialog_share(context);
        dialog.setListener(new Dialog_share.ShareListener() {
            @Override
            public void shareMomment() {
                send(context, share);
            }

            @Override
            public void shareWeixin() {
                send(context, share);
            }

            @Override
            public void shareSina() {
                send(context, share);
            }

            @Override
            public void shareMessage() {
                // "smsto:" with no number leaves the recipient to the user. The body is the
                // content, a space, then the url.
                context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                        .putExtra("sms_body", share.getContent() + " " + share.getUrl()));
            }
        });
        dialog.show();
    }

    private static void send(Context context, M_Share share) {
        // A text/plain send that any app can handle. The title goes in the subject, and the
        // content plus url go in the text.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, share.getTitle())
                .putExtra(Intent.EXTRA_TEXT, share.getContent() + " " + share.getUrl());
        // The chooser forces an app picker titled with the share title.
        context.startActivity(Intent.createChooser(intent, share.getTitle()));
    }
}
