// Stand-in for the MoPub ad SDK (ad services are not rebuilt): the consent, kept with the SDK's state.
package com.mopub.common.privacy;

import android.content.SharedPreferences;

public class PersonalInfoManager
{
    private final SharedPreferences preferences;

    public PersonalInfoManager(SharedPreferences preferences)
    {
        this.preferences = preferences;
    }

    public void grantConsent()
    {
        preferences.edit().putBoolean("consent", true).apply();
    }
}
