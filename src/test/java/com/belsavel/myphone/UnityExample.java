/*
 * Runs both number bridges once against a Robolectric activity and prints what they do instead of
 * asserting, so the output must be read by eye. The system properties phone and message set the
 * line-1 number and the toast text, and message defaults to hello.
 */
package com.belsavel.myphone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Does the game's part; its inputs are in README.md. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run(){
        Activity activity = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = activity;
        String phone = System.getProperty("phone");
        if (phone != null) {
            // Without the phone property the telephony shadow keeps its own line-1 value.
            shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
        }
        String message = System.getProperty("message", "hello");

        number belsavel = number.instance();
        belsavel.setContext(activity);
        belsavel.showMessage(message);
        // Prints the latest toast, which is the one showMessage has just raised.
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        belsavel.GetFMToken();
        belsavel.GetMyPhoneNumber();
        belsavel.GetCurrentTimezone();
        belsavel.GetOffSet();

        com.renlalia.myphone.number renlalia = com.renlalia.myphone.number.instance();
        renlalia.setContext(activity);
        renlalia.showMessage(message);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        // This first call runs before READ_PHONE_STATE is granted, so the pair of calls shows the
        // bridge with and without the permission.
        renlalia.GetMyPhoneNumber();
        // The user taps Allow, then the game asks again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        renlalia.GetMyPhoneNumber();
    }
}
