/*
 * Robolectric tests of SystemUtils' device queries, GDPRConsent.getIdfa's threading and UIAlert's
 * dialogs. Each test clears NativeSide.calls and sets up an AppActivity, and context is the
 * Robolectric Application. Before each query, shadows set the device state it reads: Build fields,
 * telephony, connectivity, the vibrator and package signatures. Alert results come back both as
 * recorded native calls, checked together with the thread they arrived on, and through
 * ShadowDialog.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import gamelib.NativeSide;

import java.security.MessageDigest;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import skyscraper.AppActivity;
import skyscraper.GDPRConsent;
import skyscraper.SystemUtils;
import skyscraper.UIAlert;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest
{
    private final Context context = RuntimeEnvironment.getApplication();
    private AppActivity activity;

    @Before
    public void start()
    {
        NativeSide.calls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static String offTheMainThread() throws Exception
    {
        // The call runs on a new thread, and get() blocks until it finishes; a throw there
        // surfaces wrapped in an ExecutionException.
        FutureTask<String> idfa = new FutureTask<>(GDPRConsent::getIdfa);
        new Thread(idfa).start();
        return idfa.get();
    }

    @Test
    public void advertisingIdIsKeptAndRefusedOnTheMainThread() throws Exception
    {
        // Off the main thread an id is returned, a second call gives the same id, and on the main
        // test thread the answer is null.
        String id = offTheMainThread();
        assertNotNull(id);
        assertEquals(id, offTheMainThread());
        assertNull(GDPRConsent.getIdfa());
    }

    @Test
    public void deviceQueriesGiveTheAppAndDeviceNames()
    {
        assertEquals("Skyscraper", SystemUtils.getApplicationName(context));
        assertEquals("skyscraper.game", SystemUtils.getPackageName(context));
        assertEquals("en", SystemUtils.getLocale());

        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G960F");
        ShadowBuild.setVersionRelease("10");
        // The format is "manufacturer model (release)".
        assertEquals("samsung SM-G960F (10)", SystemUtils.getDeviceInfo());
        assertEquals("SM-G960F", SystemUtils.getDeviceModel());
        ShadowBuild.setModel("samsung Galaxy");
        // A model that already begins with the manufacturer is not prefixed again, giving "samsung
        // Galaxy (10)" rather than "samsung samsung Galaxy (10)".
        assertEquals("samsung Galaxy (10)", SystemUtils.getDeviceInfo());
    }

    @Test
    public void countryComesFromACdmaNetworkElseTheFirstLocale()
    {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        // On a CDMA phone, the network country "BR" comes back in lower case as "br".
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        shadowOf(telephony).setNetworkCountryIso("BR");
        assertEquals("br", SystemUtils.getCountry());

        shadowOf(telephony).setNetworkCountryIso("");
        // With an empty network country, the region of the locale is used: the qualifiers fr-rCA
        // give "ca". The activity is rebuilt after each qualifier change.
        RuntimeEnvironment.setQualifiers("fr-rCA");
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("ca", SystemUtils.getCountry());

        RuntimeEnvironment.setQualifiers("fr");
        Robolectric.buildActivity(AppActivity.class).setup();
        // A locale without a region gives an empty string.
        assertEquals("", SystemUtils.getCountry());
    }

    @Test
    public void onlineOnlyWithAConnectedActiveNetwork()
    {
        // Robolectric's default active network counts as online, and removing it makes the query
        // return false.
        assertTrue(SystemUtils.isOnline());
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(SystemUtils.isOnline());
    }

    @Test
    public void openURLStartsAViewIntent()
    {
        assertTrue(SystemUtils.openURL("https://example.com/tower"));
        // The intent is read from the activity, so openURL starts it through this activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/tower"), intent.getData());
    }

    @Test
    public void vibrateRunsForTheGivenSeconds()
    {
        SystemUtils.setVibrate(0.5f);
        // Seconds are converted to milliseconds: 0.5 becomes 500.
        assertEquals(500, shadowOf(context.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void systemLogsHoldWhatTheAppLogged()
    {
        Log.i("Game", "floor 42 reached");
        // Log lines appear in "tag: message" form.
        assertTrue(SystemUtils.readSystemLogs().contains("Game: floor 42 reached"));
    }

    @Test
    public void hashKeyIsTheBase64Sha1OfTheSignature() throws Exception
    {
        Signature signature = new Signature("30820122300d06092a");
        // Replaces the package's signatures so that printHashKey reads this one.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[] { signature };
        SystemUtils.printHashKey(context);

        // Base64.DEFAULT ends the digest with a line break, and the logged message must match it
        // exactly.
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(signature.toByteArray()), Base64.DEFAULT);
        assertEquals("printHashKey() Hash Key: " + hash, ShadowLog.getLogsForTag("SystemUtils").get(0).msg);
    }

    @Test
    public void alertShowsItsPartsReportsTheButtonOnTheGLThreadAndClosesByTag()
    {
        // The two empty strings leave a button unlabeled; tag 7 identifies this dialog to isShow
        // and close.
        String id = UIAlert.show("Title", "Message", "No", "Yes", "", 7);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The returned id is the dialog's toString.
        assertEquals(dialog + "", id);
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Message", shadowOf(dialog).getMessage());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // The button whose label is empty is hidden.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        assertTrue(UIAlert.isShow(7));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        NativeSide.await(() -> NativeSide.calls.size() == 1);
        // -1 is AlertDialog.BUTTON_POSITIVE, so the clicked button's constant is reported. The
        // report arrives on the GLThread, after which tag 7 counts as closed.
        assertEquals("[alertDidDismiss[" + id + ", -1]]", NativeSide.calls.toString());
        assertEquals("GLThread", NativeSide.calls.get(0).thread);
        assertFalse(UIAlert.isShow(7));

        UIAlert.show("", "First", "", "OK", "", 8);
        // Two dialogs share tag 8, and close(8) must dismiss both, so no shown dialog may still be
        // showing.
        UIAlert.show("", "Second", "", "OK", "", 8);
        UIAlert.close(8);
        NativeSide.await(() -> !UIAlert.isShow(8));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }
}
