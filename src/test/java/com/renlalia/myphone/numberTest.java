/*
 * Checks the com.renlalia bridge, whose phone-number call requests READ_PHONE_STATE and sends 0
 * while no number can be read. Each test resets the static message list and binds the shared
 * instance to a new Robolectric activity, then reads the recorded messages and the latest toast.
 */
package com.renlalia.myphone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class numberTest {
    private Activity activity;
    private number bridge;

    @Before
    public void setUp(){
        UnityPlayer.messages.clear();
        activity = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = activity;
        bridge = number.instance();
        bridge.setContext(activity);
    }

    @Test
    public void showMessageShowsToast(){
        bridge.showMessage("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneNumberAsksForPermissionThenSendsNumberOrZero(){
        bridge.GetMyPhoneNumber();
        // Without the permission, the call asks for exactly READ_PHONE_STATE, and the expected
        // list shows it still sends 0.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission granted but no line-1 number set, this call also sends 0; only after
        // the number is set does the real value go out.
        bridge.GetMyPhoneNumber();
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");
        bridge.GetMyPhoneNumber();
        assertEquals(Arrays.asList("AndroidListener.MyPhoneNumber 0", "AndroidListener.MyPhoneNumber 0",
                "AndroidListener.MyPhoneNumber 01012345678"), UnityPlayer.messages);
    }
}
