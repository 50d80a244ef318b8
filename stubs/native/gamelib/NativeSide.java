// Stand-in for the game's native library: Robolectric shadows of the native callbacks of Advertising,
// UIAlert and IAPStore. Each call is recorded in order, with its arguments and the name of the
// thread it came on, and printed: it is what the game would receive.
package gamelib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import skyscraper.Advertising;
import skyscraper.UIAlert;
import skyscraper.iap.IAPStore;

public class NativeSide
{
    public static class Call
    {
        public final String name, thread;
        public final Object[] args;

        Call(String name, Object... args)
        {
            this.name = name;
            this.args = args;
            thread = Thread.currentThread().getName();
        }

        @Override
        public String toString()
        {
            return name + Arrays.toString(args);
        }
    }

    public static final List<Call> calls = new CopyOnWriteArrayList<>();

    private static void record(String name, Object... args)
    {
        Call call = new Call(name, args);
        calls.add(call);
        System.out.println("native side heard " + call + " on " + call.thread);
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void await(BooleanSupplier done)
    {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); )
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out; the native side heard " + calls);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Implements(Advertising.class)
    public static class Ads
    {
        @Implementation protected static void onAdLoading(String adUnitId) { record("onAdLoading", adUnitId); }
        @Implementation protected static void onAdLoaded(String adUnitId, boolean isLoaded) { record("onAdLoaded", adUnitId, isLoaded); }
        @Implementation protected static void onAdComplete(String adUnitId) { record("onAdComplete", adUnitId); }
        @Implementation protected static void onAdClosed(String adUnitId) { record("onAdClosed", adUnitId); }
    }

    @Implements(UIAlert.class)
    public static class Alerts
    {
        @Implementation protected static void alertDidDismiss(String dialogId, int id) { record("alertDidDismiss", dialogId, id); }
    }

    @Implements(IAPStore.class)
    public static class Store
    {
        @Implementation protected static void onProductsHandler(byte[] products) { record("onProductsHandler", (Object) products); }
        @Implementation protected static void onPurchaseHandler(String storeId, int status) { record("onPurchaseHandler", storeId, status); }
        @Implementation protected static void onPurchasesRestored(Boolean success) { record("onPurchasesRestored", success); }
    }
}
