/*
 * Bridges native game code to the MoPub ad SDK, and also passes consent to Unity Ads and AppLovin.
 * Each @Keep entry point hands its work to the UI thread through Application.runOnMainThread,
 * where one lazily created instance does the work and acts as the ad listener. To show an ad, the
 * code loads it and then shows it from the load callback once it is ready. Results go back through
 * the native methods: onAdLoading before a load, then onAdLoaded true once the ad is on screen or
 * false on failure, then onAdComplete and onAdClosed.
 */
package skyscraper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import c.a.c.a.a_2;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.unity3d.ads.metadata.MetaData;

import java.util.HashMap;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Advertising implements MoPubInterstitial.InterstitialAdListener, MoPubRewardedVideoListener
{
    private static final String TAG = "AdvertisingWrapper";

    private static Advertising instance;
    /**
     * Created on first use without locking; the entry points reach it only from tasks run on the
     * UI thread.
     */
    static public Advertising getInstance()
    {
        if (instance == null)
            instance = new Advertising();
        return instance;
    }


    @Keep
    public static void grantConsent()
    {
        // Returns at once because a new thread posts the task, so consent is applied some time
        // after this call returns.
        Application.runOnMainThread(0, () ->
        {
            getInstance().grantConsentInternal();
        });
    }
    private void grantConsentInternal()
    {
        Context context = Cocos2dxActivity.getContext();

        PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        // With no MoPub consent manager available, MoPub consent is skipped while the other SDKs
        // are still updated.
        if (personalInfoManager != null)
            personalInfoManager.grantConsent();

        Bundle extras = a_2.m("npa", "1");
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        MetaData data = new MetaData(context);
        data.set("gdpr.consent", true);
        data.commit();
        AppLovinPrivacySettings.setHasUserConsent(true, context);
    }

    @Keep
    public static void initializeSdk(String adUnitId)
    {
        Application.runOnMainThread(0, () ->
        {
            getInstance().initializeSdkInternal(adUnitId);
        });
    }
    private void initializeSdkInternal(String adUnitId)
    {
        Context context = Cocos2dxActivity.getContext();
        SdkConfiguration config = new SdkConfiguration.Builder(adUnitId)
                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                .build();
        // No completion listener is passed, so nothing here waits for or reports the end of MoPub
        // initialisation.
        MoPub.initializeSdk(context, config, null);
        // This is the only place the rewarded listener is set; until initializeSdk has run, the
        // rewarded callbacks below never reach this object.
        MoPubRewardedVideos.setRewardedVideoListener(this);

        AppLovinSdk.initializeSdk(context);
    }

    /**
     * Each lifecycle forwarder casts the current Cocos2dx context to Activity for MoPub, so each
     * expects that context to be the running activity.
     */
    public static void onBackPressed()
    {
        MoPub.onBackPressed((Activity)Cocos2dxActivity.getContext());
    }
    public static void onCreate()
    {
        MoPub.onCreate((Activity)Cocos2dxActivity.getContext());
    }
    public static void onDestroy()
    {
        MoPub.onDestroy((Activity)Cocos2dxActivity.getContext());
    }
    public static void onPause()
    {
        MoPub.onPause((Activity)Cocos2dxActivity.getContext());
    }
    public static void onRestart()
    {
        MoPub.onRestart((Activity)Cocos2dxActivity.getContext());
    }
    public static void onResume()
    {
        MoPub.onResume((Activity)Cocos2dxActivity.getContext());
    }
    public static void onStart()
    {
        MoPub.onStart((Activity)Cocos2dxActivity.getContext());
    }
    public static void onStop()
    {
        MoPub.onStop((Activity)Cocos2dxActivity.getContext());
    }


    // interstitial
    @Keep
    public static void showInterstitial(String adUnitId)
    {
        Application.runOnMainThread(0, () ->
        {
            getInstance().showInterstitialInternal(adUnitId);
        });
    }
    private void showInterstitialInternal(String adUnitId)
    {
        Context context = Cocos2dxActivity.getContext();
        HashMap<String, Object> extras = new HashMap<String, Object>();
        extras.put("adUnitId", adUnitId);

        // A new interstitial is built per call, and the ad unit id goes into its local extras
        // because the interstitial callbacks receive only the object and read the id back from
        // there.
        MoPubInterstitial interstitial = new MoPubInterstitial((Activity) context, adUnitId);
        interstitial.setLocalExtras(extras);
        interstitial.setInterstitialAdListener(this);

        // Native code is told about the load before it starts, so any later result for this unit
        // comes after this call.
        onAdLoading(adUnitId);
        interstitial.load();
    }
    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial)
    {
        // not support
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial)
    {
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        String adUnitId = String.valueOf(interstitial.getLocalExtras().get("adUnitId"));
        // For interstitials, dismissal counts as completion and is reported before the close.
        onAdComplete(adUnitId);
        onAdClosed(adUnitId);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode error)
    {
        String adUnitId = String.valueOf(interstitial.getLocalExtras().get("adUnitId"));
        onAdLoaded(adUnitId, false);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial)
    {
        // The ad is shown straight from the load callback; if it is not ready, the request ends as
        // a failed load.
        if (interstitial.isReady())
        {
            interstitial.show();
        }
        else
        {
            String adUnitId = String.valueOf(interstitial.getLocalExtras().get("adUnitId"));
            onAdLoaded(adUnitId, false);
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial)
    {
        String adUnitId = String.valueOf(interstitial.getLocalExtras().get("adUnitId"));
        // To native code, "loaded" true means the ad is on screen, not just fetched.
        onAdLoaded(adUnitId, true);
    }

    // rewarded video
    @Keep
    public static void showRewardedVideo(String adUnitId)
    {
        Application.runOnMainThread(0, () ->
        {
            getInstance().showRewardedVideoInternal(adUnitId);
        });
    }
    private void showRewardedVideoInternal(String adUnitId)
    {
        onAdLoading(adUnitId);
        // No listener is passed here; results arrive through the one set in initializeSdkInternal.
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);
    }
    @Override
    public void onRewardedVideoClicked(String adUnitId)
    {
        // not support
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId)
    {
        onAdClosed(adUnitId);
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitId, MoPubReward reward)
    {
        // One completion can cover several ad unit ids, and each one gets its own onAdComplete.
        for (String id : adUnitId)
        {
            onAdComplete(id);
        }
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode)
    {
        onAdLoaded(adUnitId, false);
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId)
    {
        // Follows the interstitial path: show on load, or report a failure when no video is
        // available.
        if (MoPubRewardedVideos.hasRewardedVideo(adUnitId))
        {
            MoPubRewardedVideos.showRewardedVideo(adUnitId);
        }
        else
        {
            onAdLoaded(adUnitId, false);
        }
    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode)
    {
        onAdLoaded(adUnitId, false);
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId)
    {
        onAdLoaded(adUnitId, true);
    }

    private static native void onAdLoading(String adUnitId);
    private static native void onAdLoaded(String adUnitId, boolean isLoaded);
    private static native void onAdComplete(String adUnitId);
    private static native void onAdClosed(String adUnitId);
}
