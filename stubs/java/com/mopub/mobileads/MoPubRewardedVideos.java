// Stand-in for the MoPub ad SDK (ad services are not rebuilt): rewarded videos. With an ad unit id a video loads
// at once; shown, it plays to the end and is closed.
package com.mopub.mobileads;

import android.text.TextUtils;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MoPubRewardedVideos
{
    private static final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener)
    {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId)
    {
        if (TextUtils.isEmpty(adUnitId))
        {
            listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
            return;
        }
        loaded.add(adUnitId);
        listener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static boolean hasRewardedVideo(String adUnitId)
    {
        return loaded.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId)
    {
        // A video plays and rewards even when none was loaded; MoPub reports a playback error
        // then.
        loaded.remove(adUnitId);
        listener.onRewardedVideoStarted(adUnitId);
        listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        listener.onRewardedVideoClosed(adUnitId);
    }
}
