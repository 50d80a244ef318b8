/*
 * Returns the device advertising ID from Google Play services for native callers, or null when the
 * lookup fails.
 */
package skyscraper;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GDPRConsent
{
    public static synchronized String getAdId(Context context)
    {
        try
        {
            // This is a blocking call; on the main thread it throws, which also yields null.
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        }
        catch (Exception e)
        {
            return  null;
        }
    }

    @Keep
    public static String getIdfa()
    {
        Context context = Cocos2dxActivity.getContext();
        return getAdId(context);
    }

}
