// Stand-in for AdMob's ad request (ad services are not rebuilt): no ad is requested here.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest
{
    public static class Builder
    {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras)
        {
            // Extras are dropped here; AdMob's builder keeps them.
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
