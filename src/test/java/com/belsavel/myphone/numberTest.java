/*
 * Checks the com.belsavel bridge under Robolectric through the messages recorded by
 * UnityPlayer.UnitySendMessage and the latest toast. Each test starts from an emptied message list
 * and a fresh activity bound to the shared instance. The default time zone is put back afterwards
 * because one test changes it.
 */
package com.belsavel.myphone;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class numberTest {
    /**
     * Captured when the test object is built, before any test alters the default, so tearDown can
     * restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private number bridge;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp(){
        // The message list is static, so without clearing it the messages of earlier tests would
        // break the list assertions.
        UnityPlayer.messages.clear();
        Activity activity = Robolectric.setupActivity(Activity.class);
        UnityPlayer.currentActivity = activity;
        bridge = number.instance();
        bridge.setContext(activity);
        telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @After
    public void tearDown(){
        TimeZone.setDefault(zone);
    }

    @Test
    public void showMessageShowsToast(){
        bridge.showMessage("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneNumberIsSentOrOnlyToastedWhenReadingFails(){
        telephony.setLine1Number(null);
        bridge.GetMyPhoneNumber();
        telephony.setLine1Number("01012345678");
        bridge.GetMyPhoneNumber();
        // The null number arrives as an empty message, which gives the trailing space in the first
        // expected entry; with the permission denied, the third call sends nothing and only shows
        // the failure toast.
        telephony.setReadPhoneStatePermission(false);
        bridge.GetMyPhoneNumber();
        assertEquals("fail my number", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("AndroidListener.MyPhoneNumber ",
                "AndroidListener.MyPhoneNumber 01012345678"), UnityPlayer.messages);
    }

    @Test
    public void timezoneAndOffsetAreTheDefaultZones(){
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+5"));
        bridge.GetCurrentTimezone();
        bridge.GetOffSet();
        // Etc/GMT+5 is five hours behind UTC and the offset is sent in seconds: -5 × 3600 =
        // -18000.
        assertEquals(Arrays.asList("AndroidListener.MyTimeZoneGetID Etc/GMT+5", "AndroidListener.GetOffset -18000"),
                UnityPlayer.messages);
    }
}
