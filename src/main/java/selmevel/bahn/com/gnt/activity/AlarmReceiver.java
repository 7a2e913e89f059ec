/*
 * Handles the repeating broadcast that MainBibleActivity schedules and posts a notification
 * announcing today's devotion. Tapping the notification opens DevotsDetailedActivity, and the
 * notification clears itself once tapped.
 */
package selmevel.bahn.com.gnt.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import selmevel.bahn.com.gnt.R;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent i = new Intent(context, DevotsDetailedActivity.class);
        // NEW_TASK is needed because the activity is started from a receiver's context rather than
        // an activity. CLEAR_TOP with SINGLE_TOP reuses an existing DevotsDetailedActivity instead
        // of stacking another.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0,i, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        Notification notification = mBuilder
                .setContentTitle("DEVOTION")
                .setContentText("Today's Devotion")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingNotificationIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each day's notification replace the previous one rather than adding
        // a second.
        notificationManager.notify(0, notification);
    }

}
