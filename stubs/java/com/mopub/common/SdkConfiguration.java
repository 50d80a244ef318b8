// Stand-in for the MoPub ad SDK (ad services are not rebuilt): the initialization settings.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public class SdkConfiguration
{
    final String adUnitId;

    private SdkConfiguration(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public static class Builder
    {
        private final String adUnitId;

        public Builder(String adUnitId)
        {
            this.adUnitId = adUnitId;
        }

        /** The stand-in logs every call whatever the level. */
        public Builder withLogLevel(MoPubLog.LogLevel logLevel)
        {
            return this;
        }

        public SdkConfiguration build()
        {
            return new SdkConfiguration(adUnitId);
        }
    }
}
