/*
 * Turns incoming Firebase data messages into system notifications that open MainActivity when
 * tapped. onMessageReceived parses the JSON held under the "message" data key and checks that a
 * first name is stored for the user. It may clear stored user data, then passes the text to
 * sendNotification. The static notificationId serves as both the notification id and the
 * PendingIntent request code, and it is bumped after each post so notifications stack rather than
 * replace one another.
 */
package com.branetix.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.branetix.R;
import com.branetix.main.MainActivity;
import com.branetix.utils.StoreUserData;
import com.branetix.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCMService";
    /**
     * Starts at zero in each process and rises by one per posted notification; being static, it is
     * shared by every instance of the service.
     */
    public static int notificationId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Messages with no data payload are only logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            try {
                // The "message" data value is itself a JSON string; malformed JSON or a missing
                // MessageType or message key throws JSONException, which lands in the catch below,
                // and no notification is shown.
                JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("message"));
                String type = jsonObject.getString("MessageType");
                String pushMessage = jsonObject.getString("message");
                String user_name = new StoreUserData(this.getApplicationContext()).getString(
                        "USER_FIRST_NAME");

                // An empty stored first name means no user is set up on this device, so the push
                // is dropped.
                if (user_name.length() > 0) {
                    // For a "reactivation" message the stored user data is wiped first, and the
                    // notification is still shown.
                    if (type.equals("reactivation")) {
                        new StoreUserData(this.getApplicationContext()).clearData(this
                                .getApplicationContext());
                    }
                    sendNotification(pushMessage);
                }


            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }


        }

    }

    private void sendNotification(String messageBody) {

        Utils.appendLog("Notification Received " + messageBody);

        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed so the tap
        // lands on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id as request code gives each notification its own PendingIntent, so
        // FLAG_ONE_SHOT spends only that one when it is tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        NotificationManager notificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);


        // From Android O every notification needs a channel, so the channel is registered and the
        // builder is recreated with its id; below O the channel-less builder made above is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "Futurity";
            NotificationChannel channel = new NotificationChannel(channelId, "Futurity",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Futurity");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setShowBadge(false);
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());


            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(this, channelId);
        }


        // On O and later, sound and vibration come from the channel, so setSound and setVibrate
        // here matter only on older versions; the pattern waits 100 ms, vibrates 500 ms, waits 100
        // ms and vibrates 500 ms.
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bitmap)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)  //dismiss the notification on click
                .setTicker(messageBody)
                .setVibrate(new long[]{100L, 500L, 100L, 500L})
                .setSound(defaultSoundUri)
                .setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle()
                        .bigText(messageBody))
                .setContentIntent(pendingIntent);

        notificationManager = (NotificationManager) this.getSystemService(Context
                .NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());

        // Incremented after posting, so the next message gets a new id and does not overwrite this
        // one.
        notificationId++;

    }
}
