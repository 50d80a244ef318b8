// Stand-in for Unity Ads' metadata (ad services are not rebuilt): committed values are kept on the
// device, in the SDK's own SharedPreferences.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

public class MetaData
{
    private final SharedPreferences.Editor values;

    public MetaData(Context context)
    {
        values = context.getSharedPreferences("unityads", Context.MODE_PRIVATE).edit();
    }

    public void set(String key, Object value)
    {
        // Values become strings here; Unity Ads keeps them as JSON values.
        values.putString(key, String.valueOf(value));
    }

    public void commit()
    {
        values.apply();
    }
}
