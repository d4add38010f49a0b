/*
 * Exposes the device phone number, time zone ID and UTC offset to Unity by sending each result as
 * a string to the AndroidListener object. One shared instance holds the Context, and setContext
 * must run before showMessage or GetMyPhoneNumber, since both use it.
 */
package com.belsavel.myphone;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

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
     * Every construction replaces the shared instance, so instance() returns the most recently
     * constructed object.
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

    public void GetFMToken(){

    }

    public void GetMyPhoneNumber(){
        Log.d("jar","GetMyPhoneNumber 0");
        // This runs outside the try, so a missing context fails here and no toast is shown.
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = "";
        try{
            Log.d("jar","GetMyPhoneNumber 1");
            number = tm.getLine1Number();
            // A null number is sent to Unity as an empty string.
            if( number == null ){
                number = "";
            }
            Log.d("jar",number);
        }catch(Exception e){
            Log.d("jar","GetMyPhoneNumber 2");
            Toast.makeText(context, "fail my number", Toast.LENGTH_SHORT).show();
            // On failure nothing is sent to Unity.
            return;
        }
        Log.d("jar","GetMyPhoneNumber 3");
        UnityPlayer.UnitySendMessage("AndroidListener", "MyPhoneNumber", number );
    }

    public void GetCurrentTimezone(){
        TimeZone timeZone = TimeZone.getDefault();
        UnityPlayer.UnitySendMessage("AndroidListener", "MyTimeZoneGetID", timeZone.getID() );
    }

    public void GetOffSet(){
        // 로컬시간 - 표준시 의 결과를 초 단위 반환
        // 로컬시간이 세계표준시에 비해 몇시간 빠른가 (음수값은 늦음)
        OffsetDateTime now = OffsetDateTime.now();
        ZoneOffset offset = now.getOffset();
        // For example, an offset of +09:00 gives 32400, and -05:00 gives -18000.
        int totalOffsetSec = offset.getTotalSeconds();
        UnityPlayer.UnitySendMessage("AndroidListener", "GetOffset", String.valueOf(totalOffsetSec) );
    }
}
