/*
 * Robolectric tests of Advertising's static entry points, judged by three kinds of output:
 * messages logged under each ad SDK's tag, the SharedPreferences file each network keeps, and the
 * calls recorded in NativeSide.calls. Every test starts with no recorded calls and an AppActivity
 * taken through setup. The initializeSdk helper must run before MoPub accepts consent and before a
 * rewarded video is tested. Interstitials are tested without it.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import gamelib.NativeSide;

import java.util.List;
import java.util.function.Consumer;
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
        // Cleared first so the count-based waits below (size() == 4, then == 2) see only this
        // test's calls.
        NativeSide.calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> log(String tag)
    {
        // Keeps only the messages, in the order they were logged, so tests can compare exact
        // lists.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static SharedPreferences preferences(String sdk)
    {
        // Mode 0 is MODE_PRIVATE, and each network has its own file: "applovin", "unityads" or
        // "mopub".
        return RuntimeEnvironment.getApplication().getSharedPreferences(sdk, 0);
    }

    private static void initializeSdk()
    {
        Advertising.initializeSdk("unit");
        // Initialization counts as done once the AppLovinSdk tag has logged anything, and later
        // assertions depend on that.
        NativeSide.await(() -> !log("AppLovinSdk").isEmpty());
    }

    @Test
    public void consentReachesMoPubOnceInitializedAndTheOtherNetworksAlways()
    {
        // Consent given before initialization reaches AppLovin and Unity Ads, but MoPub's flag
        // stays false.
        Advertising.grantConsent();
        NativeSide.await(() -> preferences("applovin").getBoolean("consent", false));
        // The null default makes a missing key fail the equality instead of matching.
        assertEquals("true", preferences("unityads").getString("gdpr.consent", null));
        assertFalse(preferences("mopub").getBoolean("consent", false));

        initializeSdk();
        // Consent is granted a second time after initialization, and only then does the test wait
        // for MoPub's flag.
        Advertising.grantConsent();
        NativeSide.await(() -> preferences("mopub").getBoolean("consent", false));
    }

    @Test
    public void initializeSdkStartsMoPubAndAppLovin()
    {
        initializeSdk();
        // Uses contains, because the MoPub tag also receives the activity lifecycle messages.
        assertTrue(log("MoPub").contains("initializeSdk unit"));
        // AppLovin is started with the package name, not with the "unit" id that was passed in.
        assertEquals(List.of("initializeSdk skyscraper.game"), log("AppLovinSdk"));
    }

    /** The ad is shown and closed; without an ad unit id it fails to load. */
    private static void assertShownAndClosedOrFailsWithoutAnAdUnit(Consumer<String> show, String adUnitId)
    {
        show.accept(adUnitId);
        NativeSide.await(() -> NativeSide.calls.size() == 4);
        // A shown ad yields exactly four calls, and %1$s repeats the single id in each one, e.g.
        // onAdLoaded[interstitial, true].
        assertEquals(String.format("[onAdLoading[%1$s], onAdLoaded[%1$s, true], onAdComplete[%1$s], onAdClosed[%1$s]]", adUnitId),
                NativeSide.calls.toString());

        NativeSide.calls.clear();
        // An empty ad unit id stops after loading, with onAdLoaded reporting false.
        show.accept("");
        NativeSide.await(() -> NativeSide.calls.size() == 2);
        assertEquals("[onAdLoading[], onAdLoaded[, false]]", NativeSide.calls.toString());
    }

    @Test
    public void interstitialIsLoadedShownAndClosedOrFailsWithoutAnAdUnit()
    {
        assertShownAndClosedOrFailsWithoutAnAdUnit(Advertising::showInterstitial, "interstitial");
    }

    @Test
    public void rewardedVideoIsLoadedShownAndClosedOrFailsWithoutAnAdUnit()
    {
        initializeSdk();
        assertShownAndClosedOrFailsWithoutAnAdUnit(Advertising::showRewardedVideo, "rewarded");
    }
}
