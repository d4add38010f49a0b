package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer, which the game supplies at run time. It keeps each
 * message sent to the game, in order, and prints it, so a run shows what the game would receive.
 */
public class UnityPlayer {
    public static Activity currentActivity;
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message){
        String sent = gameObject + "." + method + " " + message;
        messages.add(sent);
        System.out.println(sent);
    }
}
