// Stand-in for the MoPub ad SDK (ad services are not rebuilt): its log settings.
package com.mopub.common.logging;

public class MoPubLog
{
    public enum LogLevel
    {
        /**
         * Only DEBUG exists here; MoPub's enum also has INFO and NONE.
         */
        DEBUG
    }
}
