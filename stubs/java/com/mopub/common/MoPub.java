// Stand-in for the MoPub ad SDK (ad services are not rebuilt): initialization, consent and the activity
// lifecycle. It keeps its state on the device (its own SharedPreferences) and logs each call.
package com.mopub.common;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub
{
    private static final String TAG = "MoPub";

    private static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences("mopub", Context.MODE_PRIVATE);
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener)
    {
        // The listener is never called here, where MoPub reports the end of initialization to it;
        // the flag is stored, so it outlives the process, unlike MoPub's in-memory state.
        preferences(context).edit().putBoolean("initialized", true).apply();
        Log.i(TAG, "initializeSdk " + configuration.adUnitId);
    }

    /** Null until the SDK is initialized in this app. */
    public static PersonalInfoManager getPersonalInformationManager()
    {
        SharedPreferences preferences = preferences(ActivityThread.currentApplication());
        return preferences.getBoolean("initialized", false) ? new PersonalInfoManager(preferences) : null;
    }

    private static void lifecycle(String callback, Activity activity)
    {
        Log.i(TAG, callback + " " + activity.getClass().getSimpleName());
    }

    public static void onCreate(Activity activity) { lifecycle("onCreate", activity); }
    public static void onStart(Activity activity) { lifecycle("onStart", activity); }
    public static void onResume(Activity activity) { lifecycle("onResume", activity); }
    public static void onPause(Activity activity) { lifecycle("onPause", activity); }
    public static void onStop(Activity activity) { lifecycle("onStop", activity); }
    public static void onRestart(Activity activity) { lifecycle("onRestart", activity); }
    public static void onDestroy(Activity activity) { lifecycle("onDestroy", activity); }
    public static void onBackPressed(Activity activity) { lifecycle("onBackPressed", activity); }
}
