// Stand-in for the MoPub ad SDK (ad services are not rebuilt): an interstitial. With an ad unit id it loads at
// once; shown, it is closed by the user straight after.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MoPubInterstitial
{
    public interface InterstitialAdListener
    {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private Map<String, Object> localExtras = new HashMap<>();
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setLocalExtras(Map<String, Object> extras)
    {
        localExtras = extras;
    }

    public Map<String, Object> getLocalExtras()
    {
        return localExtras;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener)
    {
        this.listener = listener;
    }

    public void load()
    {
        if (TextUtils.isEmpty(adUnitId))
        {
            listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            return;
        }
        ready = true;
        // The listener hears the load inside this call, before load returns, where MoPub loads
        // over the network and reports later.
        listener.onInterstitialLoaded(this);
    }

    public boolean isReady()
    {
        return ready;
    }

    public boolean show()
    {
        // Shown even when not ready, and always true; MoPub returns false then.
        ready = false;
        listener.onInterstitialShown(this);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialDismissed(this));
        return true;
    }
}
