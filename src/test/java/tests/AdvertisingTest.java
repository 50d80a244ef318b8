package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import gamelib.NativeSide;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import skyscraper.AppActivity;
import skyscraper.Advertising;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest
{
    @Before
    public void start()
    {
        NativeSide.calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> log(String tag)
    {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static SharedPreferences preferences(String sdk)
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences(sdk, 0);
    }

    private static void initializeSdk()
    {
        Advertising.initializeSdk("unit");
        NativeSide.await(() -> !log("AppLovinSdk").isEmpty());
    }

    @Test
    public void consentReachesMoPubOnceInitializedAndTheOtherNetworksAlways()
    {
        Advertising.grantConsent();
        NativeSide.await(() -> preferences("applovin").getBoolean("consent", false));
        assertEquals("true", preferences("unityads").getString("gdpr.consent", null));
        assertFalse(preferences("mopub").getBoolean("consent", false));

        initializeSdk();
        Advertising.grantConsent();
        NativeSide.await(() -> preferences("mopub").getBoolean("consent", false));
    }

    @Test
    public void initializeSdkStartsMoPubAndAppLovin()
    {
        initializeSdk();
        assertTrue(log("MoPub").contains("initializeSdk unit"));
        assertEquals(List.of("initializeSdk skyscraper.game"), log("AppLovinSdk"));
    }

    @Test
    public void interstitialIsLoadedShownAndClosedOrFailsWithoutAnAdUnit()
    {
        Advertising.showInterstitial("interstitial");
        NativeSide.await(() -> NativeSide.calls.size() == 4);
        assertEquals("[onAdLoading[interstitial], onAdLoaded[interstitial, true], onAdComplete[interstitial], onAdClosed[interstitial]]",
                NativeSide.calls.toString());

        NativeSide.calls.clear();
        Advertising.showInterstitial("");
        NativeSide.await(() -> NativeSide.calls.size() == 2);
        assertEquals("[onAdLoading[], onAdLoaded[, false]]", NativeSide.calls.toString());
    }

    @Test
    public void rewardedVideoIsLoadedShownAndClosedOrFailsWithoutAnAdUnit()
    {
        initializeSdk();
        Advertising.showRewardedVideo("rewarded");
        NativeSide.await(() -> NativeSide.calls.size() == 4);
        assertEquals("[onAdLoading[rewarded], onAdLoaded[rewarded, true], onAdComplete[rewarded], onAdClosed[rewarded]]",
                NativeSide.calls.toString());

        NativeSide.calls.clear();
        Advertising.showRewardedVideo("");
        NativeSide.await(() -> NativeSide.calls.size() == 2);
        assertEquals("[onAdLoading[], onAdLoaded[, false]]", NativeSide.calls.toString());
    }
}
