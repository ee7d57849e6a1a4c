package com.branetix.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.activeandroid.query.Select;
import com.branetix.database.DBAlarms;
import com.branetix.utils.Constants;
import com.branetix.utils.Utils;

import java.util.List;

/**
 * Broadcast hourly by MainActivity's alarm, on every Dashboard resume and after each offline pull.
 * It hands pending DBAlarms rows to AlarmManager, at most 200 set at once. The hourly alarm also
 * starts ConnectionReceiver's upload chain.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        setAlarmsForReceiver(context);
        // Only an alarm delivery carries EXTRA_ALARM_COUNT. The plain broadcasts come after pulls,
        // and ConnectionReceiver's own pull ends with one, so they must not start another upload.
        if (intent.getIntExtra(Intent.EXTRA_ALARM_COUNT, 0) > 0) {
            context.sendBroadcast(new Intent(context, ConnectionReceiver.class).putExtra("dataUpload", true));
        }
    }

    /**
     * Schedules the soonest rows with is_set "false" until 200 rows are "true", with the intent
     * NotificationReceiver expects. A row whose time has passed is dropped instead, since it would
     * never fire and free its place.
     */
    private void setAlarmsForReceiver(Context context) {
        int setCount = new Select().from(DBAlarms.class).where("is_set = ?", "true").execute().size();
        Utils.appendLog("AlarmReceiver: alarms set = " + setCount + " < " + Constants.ALARM_AT_ONCE);
        if (setCount >= Constants.ALARM_AT_ONCE) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        List<DBAlarms> lstAlarms = new Select().from(DBAlarms.class).where("is_set = ?", "false").orderBy("alarm_time ASC").limit(Constants.ALARM_AT_ONCE - setCount).execute();
        for (DBAlarms dbAlarms : lstAlarms) {
            if (dbAlarms.alarm_time <= System.currentTimeMillis() - (5 * 1000)) {
                dbAlarms.delete();
                continue;
            }
            Intent pushNotification = new Intent(context, NotificationReceiver.class);
            pushNotification.putExtra("type", dbAlarms.type);
            pushNotification.putExtra("date", dbAlarms.date);
            switch (dbAlarms.type) {
                case "medication":
                    pushNotification.putExtra("medicationId", dbAlarms.medicationId);
                    break;
                case "task":
                    pushNotification.putExtra("taskId", dbAlarms.taskId);
                    break;
            }
            pushNotification.setAction("caregiver");
            pushNotification.setData(Uri.parse(dbAlarms.alarm_uri));
            dbAlarms.is_set = "true";
            dbAlarms.save();
            pushNotification.putExtra("alarmId", dbAlarms.getId());
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, pushNotification, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, dbAlarms.alarm_time, pendingIntent);
            Utils.appendLog("AlarmReceiver: alarm set " + dbAlarms.alarm_uri + " at " + dbAlarms.alarm_time);
        }
    }
}
