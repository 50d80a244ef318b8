// Stand-in for the MoPub ad SDK (ad services are not rebuilt): told when initialization has finished.
package com.mopub.common;

public interface SdkInitializationListener
{
    void onInitializationFinished();
}
