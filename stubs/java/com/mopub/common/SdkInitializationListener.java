// Stand-in for the MoPub ad SDK (ad services are not rebuilt): the type of the initialization
// listener, which Advertising leaves out.
package com.mopub.common;

/**
 * Empty here; MoPub's declares onInitializationFinished.
 */
public interface SdkInitializationListener
{
}
