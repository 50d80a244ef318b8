/*
 * Sends game analytics events to the Facebook app events logger. init must run first to create the
 * logger. After that, each sendEvent call decodes a FlatBuffers EventParams buffer into a Bundle
 * of string pairs and logs it under the event name.
 */
package skyscraper.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.facebook.appevents.AppEventsLogger;

import java.nio.ByteBuffer;

public class Analytics {

    private static final String TAG = "Analytics";

    private static AppEventsLogger logger;

    public static void init(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    @Keep
    public static void sendEvent(String eventName, byte[] params) {
        // Events that arrive before init are dropped without any error.
        if (logger == null)
            return;

        EventParams eventParams = EventParams.getRootAsEventParams(ByteBuffer.wrap(params));

        Bundle eventBundle = new Bundle();

        for(int i = 0; i < eventParams.itemsLength(); i++) {
            KeyValye keyValye = eventParams.items(i);
            eventBundle.putString(keyValye.key(), keyValye.value());
        }

        logger.logEvent(eventName, eventBundle);
    }

}
