// Stand-in for Unity's own com.unity3d.player.UnityPlayer, which no registry serves: only the call
// that this project makes. It logs what would reach the game (tag "Unity") instead of sending it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        // No script method runs here, unlike Unity, which calls the named method on that
        // GameObject.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
