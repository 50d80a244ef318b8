// Stand-in for AppLovin's privacy settings (ad services are not rebuilt): the consent is kept on the
// device, in the SDK's own SharedPreferences.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings
{
    public static void setHasUserConsent(boolean hasUserConsent, Context context)
    {
        context.getSharedPreferences("applovin", Context.MODE_PRIVATE).edit().putBoolean("consent", hasUserConsent).apply();
    }
}
