// Stand-in for the advertising id client (the ad services are not here): the device's advertising
// id is a random UUID made once and kept in the client's own SharedPreferences.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.UUID;

public class AdvertisingIdClient
{
    public static class Info
    {
        private final String id;

        Info(String id)
        {
            this.id = id;
        }

        public String getId()
        {
            return id;
        }
    }

    /** It blocks in the real client, so it refuses the main thread. */
    public static synchronized Info getAdvertisingIdInfo(Context context)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");

        SharedPreferences preferences = context.getSharedPreferences("adid", Context.MODE_PRIVATE);
        // Kept per app here, so apps differ; the real id is shared device-wide through Google Play
        // services.
        if (!preferences.contains("id"))
            preferences.edit().putString("id", UUID.randomUUID().toString()).commit();
        return new Info(preferences.getString("id", null));
    }
}
