/*
 * Robolectric tests of how the app starts and runs. They cover AppActivity's window setup and its
 * early exit when it is not the task root, the forwarding of lifecycle callbacks to the MoPub and
 * Attribution logs, Application's three delayed-run helpers, and Analytics.sendEvent decoding a
 * FlatBuffers parameter list. Each test builds its own activity and reads results back from
 * ShadowLog by tag.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.google.flatbuffers.FlatBufferBuilder;

import gamelib.NativeSide;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import skyscraper.AppActivity;
import skyscraper.Application;
import skyscraper.analytics.Analytics;
import skyscraper.analytics.EventParams;
import skyscraper.analytics.KeyValye;
import skyscraper.utils.RunnableThread;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    private static List<String> log(String tag)
    {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startsTheManifestsApplicationAndAFullScreenActivity()
    {
        // Robolectric instantiates the Application class named in the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        LayoutParams window = activity.getWindow().getAttributes();
        // Tests only the FLAG_FULLSCREEN bit, since other window flags may be set as well.
        assertNotEquals(0, window.flags & LayoutParams.FLAG_FULLSCREEN);
        // Masked with SOFT_INPUT_MASK_STATE because softInputMode also carries the adjust bits.
        assertEquals(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN, window.softInputMode & LayoutParams.SOFT_INPUT_MASK_STATE);
        assertEquals(LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.layoutInDisplayCutoutMode);
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The Cocos2d-x base class must hand out this activity as its context.
        assertSame(activity, Cocos2dxActivity.getContext());
        // Each lifecycle callback logs its name followed by the activity's simple name.
        assertEquals(List.of("onCreate AppActivity", "onStart AppActivity", "onResume AppActivity"), log("MoPub"));
    }

    @Test
    public void skipsTheRestOfSetUpWhenNotTheTaskRoot()
    {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Set before create so onCreate already sees the activity as not being the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        LayoutParams window = controller.create().get().getWindow().getAttributes();

        // The soft-input state and cutout mode keep their defaults, and nothing reaches the MoPub
        // log, which shows that setup stopped early.
        assertNotEquals(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN, window.softInputMode & LayoutParams.SOFT_INPUT_MASK_STATE);
        assertNotEquals(LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.layoutInDisplayCutoutMode);
        assertEquals(List.of(), log("MoPub"));
    }

    @Test
    public void eachLifecycleCallbackReachesTheAdSdkAndResumeConnectsAttribution()
    {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // A second pass through the lifecycle: onRestart is followed by onStart and onResume
        // again.
        controller.pause().stop().restart().resume();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onBackPressed", "onPause", "onStop", "onDestroy"), log("MoPub").stream().map(msg -> msg.replace(" AppActivity", "")).collect(Collectors.toList()));
        // One session start per onResume, with the same app key both times.
        assertEquals(List.of("session start YOUR_APP_KEY", "session start YOUR_APP_KEY"), log("Attribution"));
    }

    @Test
    public void threadHelpersRunEachTaskOnceAfterTheDelayOnItsThread() throws Exception
    {
        Robolectric.buildActivity(AppActivity.class).setup();
        // A null task with zero delay is passed to each helper, and the test only needs these
        // calls not to throw.
        Application.runOnGLThread(0, null);
        Application.runOnMainThread(0, null);
        Application.runOnNewThread(0, null);

        // Uses a concurrent set because the three tasks add to it from different threads.
        Set<String> ran = new CopyOnWriteArraySet<>();
        long start = System.currentTimeMillis();
        // Each entry records where the task ran and whether at least 200 ms had passed, e.g. "GL
        // GLThread true".
        Application.runOnGLThread(200, () -> ran.add("GL " + Thread.currentThread().getName() + " " + (System.currentTimeMillis() - start >= 200)));
        Application.runOnMainThread(200, () -> ran.add("main " + (Looper.myLooper() == Looper.getMainLooper()) + " " + (System.currentTimeMillis() - start >= 200)));
        Application.runOnNewThread(200, () -> ran.add("new " + (Thread.currentThread() instanceof RunnableThread) + " " + (System.currentTimeMillis() - start >= 200)));
        NativeSide.await(() -> ran.size() == 3);
        // The extra 100 ms gives a late or repeated task time to run. A run that came too early or
        // on the wrong thread would add a different string, and the equality would fail.
        Thread.sleep(100);
        NativeSide.await(() -> true);

        assertEquals(Set.of("GL GLThread true", "main true true", "new true true"), ran);
    }

    @Test
    public void sendEventLogsOneStringParameterPerKeyUnlessSentBeforeInit()
    {
        // Initial size 0; the builder grows as items are added.
        FlatBufferBuilder builder = new FlatBufferBuilder(0);
        // "level" appears twice, and the logged line keeps the later value, giving level=4
        // score=120.
        int[] items = { item(builder, "level", "3"), item(builder, "score", "120"), item(builder, "level", "4") };
        EventParams.finishEventParamsBuffer(builder, EventParams.createEventParams(builder, EventParams.createItemsVector(builder, items)));
        Analytics.sendEvent("level_end", builder.sizedByteArray());
        assertEquals(List.of("level_end level=4 score=120"), log("AppEventsLogger"));

        // Clearing the static logger field imitates a send made before initialization, so the log
        // must stay at one entry.
        ReflectionHelpers.setStaticField(Analytics.class, "logger", null);
        Analytics.sendEvent("level_end", builder.sizedByteArray());
        assertEquals(1, log("AppEventsLogger").size());
    }

    private static int item(FlatBufferBuilder builder, String key, String value)
    {
        return KeyValye.createKeyValye(builder, builder.createString(key), builder.createString(value));
    }
}
