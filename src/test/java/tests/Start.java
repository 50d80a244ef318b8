/*
 * Runs the app once under Robolectric and prints what happened. It first resets PlayStore to list
 * a single product, then prints the Application's class, package and app name. It takes
 * AppActivity through setup, prints whether the full-screen, hidden-soft-input and short-edges
 * cutout settings took effect, and then pauses, stops and destroys the activity. Finally it dumps
 * every ShadowLog entry as "tag: message".
 */
package tests;

import android.view.WindowManager;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.j_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import skyscraper.AppActivity;
import skyscraper.SystemUtils;

/**
 * The start, not a test: Robolectric, as the Android host, creates the manifest's Application and
 * takes AppActivity through its lifecycle, and this prints what the app did. The default test run
 * leaves it out; the README names its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start()
    {
        // PlayStore's state is static, so it is opened before the activity is built; the store
        // then lists coins and owns nothing.
        PlayStore.open(new j_2("coins", "1,99 EUR", 1990000, "EUR"));
        android.app.Application application = RuntimeEnvironment.getApplication();
        System.out.println(application.getClass().getName() + " created: package " + SystemUtils.getPackageName(application)
                + ", app name " + SystemUtils.getApplicationName(application));

        ActivityController<AppActivity> activity = Robolectric.buildActivity(AppActivity.class).setup();
        WindowManager.LayoutParams window = activity.get().getWindow().getAttributes();
        // The same three window checks that AppTest asserts, printed as booleans here.
        System.out.println("AppActivity resumed: FLAG_FULLSCREEN " + ((window.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
                + ", SOFT_INPUT_STATE_ALWAYS_HIDDEN " + ((window.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                + ", cutout SHORT_EDGES " + (window.layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES));
        activity.pause().stop().destroy();

        System.out.println("The log (android.util.Log), with what the stand-ins heard:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            System.out.println("  " + item.tag + ": " + item.msg);
    }
}
