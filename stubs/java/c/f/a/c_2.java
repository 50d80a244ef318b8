// Stand-in for the attribution SDK that AppActivity starts in onResume: the service is not here, so
// connecting logs a session start for the app key.
package c.f.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2
{
    private static final Map<String, c_2> instances = new ConcurrentHashMap<>();

    private final String appKey;

    private c_2(String appKey)
    {
        this.appKey = appKey;
    }

    public static c_2 f0(Context context, String appKey)
    {
        return instances.computeIfAbsent(appKey, c_2::new);
    }

    public void U()
    {
        Log.i("Attribution", "session start " + appKey);
    }
}
