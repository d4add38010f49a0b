/*
 * Reads the device phone number for Unity, asking for READ_PHONE_STATE first if it is not granted,
 * and sends the result as a string to AndroidListener. The telephony and permission calls use
 * Unity's current activity, while the stored Context is used only for toasts, so setContext must
 * run before showMessage or a failure.
 */
package com.renlalia.myphone;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

public class number {
    private static number instance = null;
    private Context context;

    public static number instance(){
        if (instance == null) {
            instance = new number();
        }
        return instance;
    }
    /**
     * Every construction replaces the shared instance that instance() returns.
     */
    public number(){
        instance = this;
    }
    public void  setContext(Context context) {
        this.context = context;
    }

    public void showMessage(String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void GetMyPhoneNumber()
    {
        Log.d("jar","GetMyPhoneNumber 0");
        TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // This default is sent unchanged when the permission is missing or the line number is
        // null.
        String number = "0";
        try{
            Log.d("jar","GetMyPhoneNumber 1");
            int permissionCheck = ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,
                    Manifest.permission.READ_PHONE_STATE);
            if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous, so this call still sends "0". A later call, made
                // after the user grants the permission, can read the number.
                ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[]{Manifest.permission.READ_PHONE_STATE},1);
                Log.d("jar","GetMyPhoneNumber 1_1");
            }else{
                Log.d("jar","GetMyPhoneNumber 1_2");
                String tmp = tm.getLine1Number();
                if( tmp != null ){
                    number = tmp;
                }
            }
            Log.d("jar","GetMyPhoneNumber 1_3");
        }catch(Exception e){
            Log.d("jar","GetMyPhoneNumber 2");
            Log.d("jar",e.getMessage());
            Toast.makeText(context, "fail my number", Toast.LENGTH_SHORT).show();
            // This return skips the Unity message, so the listener gets no reply on failure.
            return;
        }
        Log.d("jar","GetMyPhoneNumber 3");
        UnityPlayer.UnitySendMessage("AndroidListener", "MyPhoneNumber", number );
    }
}
