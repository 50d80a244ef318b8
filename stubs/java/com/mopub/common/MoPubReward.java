// Stand-in for the MoPub ad SDK (ad services are not rebuilt): the reward that a completed rewarded video gives.
package com.mopub.common;

public class MoPubReward
{
}
