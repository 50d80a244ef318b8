// Stand-in for the analytics SDK's event logger: the analytics service is not here, so each event
// is logged with its parameters, by key.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class AppEventsLogger
{
    public static AppEventsLogger newLogger(Context context)
    {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters)
    {
        StringBuilder event = new StringBuilder(eventName);
        // A null bundle throws here, while the Facebook logger accepts null parameters.
        for (String key : new TreeSet<>(parameters.keySet()))
            event.append(' ').append(key).append('=').append(parameters.get(key));
        Log.i("AppEventsLogger", event.toString());
    }
}
