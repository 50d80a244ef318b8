// Stand-in for the MoPub ad SDK (ad services are not rebuilt): the error that its failed loads report.
package com.mopub.mobileads;

public enum MoPubErrorCode
{
    /**
     * Only NO_FILL here; MoPub's enum has many codes.
     */
    NO_FILL
}
