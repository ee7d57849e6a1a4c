/*
 * On an alarm broadcast it looks up the medication or task named by the intent's type and id. It
 * builds a reminder text only if that record is still pending. It deletes the alarm's own row
 * whether or not a reminder is built. It then posts any text as a high-importance notification
 * that opens MainActivity, with an id taken from the alarm's data URI.
 */
package com.branetix.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.activeandroid.query.Select;
import com.branetix.R;
import com.branetix.database.DBAlarms;
import com.branetix.database.DBMedication;
import com.branetix.database.DBTask;
import com.branetix.main.MainActivity;
import com.branetix.utils.Utils;

/**
 * Fires at a medication or task reminder time set by AlarmReceiver. It shows the reminder while the
 * medication is still not given or the task still scheduled, and deletes its DBAlarms row so
 * AlarmReceiver can set another. Rows wiped since the alarm was set are simply missing.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays null for an unknown type, a missing record or a record no longer pending, and then
        // no notification is posted.
        String message = null;
        if ("medication".equals(intent.getStringExtra("type"))) {
            DBMedication medication = new Select().from(DBMedication.class).where("medication_id = ?", intent.getStringExtra("medicationId")).executeSingle();
            // The constant comes first in equals, so a null status simply fails the test.
            if (medication != null && "0".equals(medication.status)) {
                message = "Medication reminder: " + medication.medicine_name + " (" + medication.quantity + ") due at " + medication.medicationtime;
            }
        } else if ("task".equals(intent.getStringExtra("type"))) {
            DBTask task = new Select().from(DBTask.class).where("task_id = ?", intent.getStringExtra("taskId")).executeSingle();
            if (task != null && task.task_status == 0) {
                message = "Task reminder: " + task.task_title + " due at " + task.datetime;
            }
        }
        // An intent without alarmId falls back to -1, which matches no row, so nothing is deleted.
        DBAlarms dbAlarms = new Select().from(DBAlarms.class).where("id = ?", intent.getLongExtra("alarmId", -1)).executeSingle();
        if (dbAlarms != null) {
            dbAlarms.delete();
        }
        Utils.appendLog("NotificationReceiver: " + intent.getDataString() + " => " + message);
        if (message != null) {
            // The data URI's hashCode gives a stable id, so a second alarm with the same URI
            // replaces the earlier notification instead of adding another one.
            sendNotification(context, message, intent.getDataString().hashCode());
        }
    }

    private void sendNotification(Context context, String message, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs for every reminder; calling it again with the same id does not create a second
            // channel.
            notificationManager.createNotificationChannel(new NotificationChannel("Futurity", "Futurity", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the notification id as the request code keeps one pending intent per distinct id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "Futurity")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
