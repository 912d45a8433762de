/*
 * Handles push broadcasts by the action code in their extras. For a payload message it decodes the
 * bytes as JSON into M_Notification and runs the start-up loads if they have not run yet. It then
 * bumps one of three NotificationUtil counters, chosen by the notice type, shows a system
 * notification for the lower types, and rebroadcasts the type under notice.broadcast.action. For a
 * client-id message it hands the id to NotificationSharePreferenceUtil.keepClient. A static
 * counter gives each shown notification its own id and request code.
 */
package com.dorririo.usedcar.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dorririo.usedcar.App;
import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.mine.Activity_NoticeList;
import com.dorririo.usedcar.model.M_Notification;
import com.dorririo.usedcar.utils.NotificationUtil;
import com.dorririo.usedcar.utils.ioutils.NotificationSharePreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UsedCarGeXinPushReceiver extends BroadcastReceiver
{


    /**
     * Static, so it counts across receiver instances but restarts at 1 in a new process; notify
     * with an id still on screen replaces that notification.
     */
    private static int notificationId = 1;


    public static final String ACTION_NEW_MSG = "action_msg_all";


    public UsedCarGeXinPushReceiver()
    {

    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();

        if (bundle != null)
        {
            // getInt returns 0 when the key is missing, which matches neither case, so such
            // broadcasts are dropped.
            int ac = bundle.getInt("action");
            switch (ac)
            {
                case 10001:
                    // 获取透传数据
                    byte[] payload = bundle.getByteArray("payload");

                    bundle.getString("taskid");
                    bundle.getString("messageid");

                    if (payload != null)
                    {
                        // The bytes are decoded with the platform default charset.
                        String data = new String(payload);

                        System.out.println("data-----------" + data);

                        Gson gson = App.gson;
                        Type type = new TypeToken<M_Notification>(){}.getType();
                        M_Notification notice = gson.fromJson(data, type);
                        // A push can start the process without the splash; the counts need the start-up init.
                        AppInitializer.getInstance(context);

                        // Example: type 3 bumps the notice counter and shows a notification; 10
                        // bumps only the new-car counter; 11 bumps only the recommend counter; 12
                        // or above bumps nothing, but the broadcast below is still sent.
                        if(notice.getTheAssociatedType()<10)
                        {
                            NotificationUtil.addNotiNum();
                            noticeAction(context, notice);
                        }else if (notice.getTheAssociatedType()==10)
                        {
                            NotificationUtil.addNewCarNum();
                        }else if(notice.getTheAssociatedType()==11)
                        {
                            NotificationUtil.addRecommendNum();
                        }

                        // Sent for every parsed notice whatever branch ran, so a receiver
                        // registered for this action gets the type in the "notice" extra.
                        Intent broad = new Intent();
                        broad.setAction("notice.broadcast.action");
                        broad.putExtra("notice",notice.getTheAssociatedType());
                        context.sendBroadcast(broad);
                    }

                    break;
                case 10002:
                    // 获取ClientID(CID)
                    Log.d("hello", "isCieltId set: " + false);
                    String cid = bundle.getString("clientid");
                    System.out.println("cid------"+ cid );
                    NotificationSharePreferenceUtil.keepClient(context,cid);

                    break;
            }

        }
    }


    /**
     * Builds an auto-cancelling notification with the notice title as ticker and title and its
     * content as text; tapping it opens Activity_NoticeList. The distinct request code per call
     * gives each notification its own PendingIntent.
     */
    public void noticeAction(Context context, M_Notification notice)
    {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setTicker(notice.getTitle());
        builder.setContentTitle(notice.getTitle());
        builder.setSmallIcon(R.mipmap.ico);
        builder.setContentText(notice.getContent());
        builder.setAutoCancel(true);
        Intent i = new Intent(context,Activity_NoticeList.class);
        PendingIntent p = PendingIntent.getActivity(context, notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(p);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService((Context.NOTIFICATION_SERVICE));
        notificationManager.notify(notificationId, builder.build());
        // Incremented only after notify, so the next notice gets a fresh id and request code.
        notificationId++;

    }


}
