/*
 * Process-wide Application that keeps itself in a static field so getContext works, installs
 * MultiDex, and starts Analytics and IAPStore at launch. Its helpers run a task on a new
 * RunnableThread after a delay in ms. The task either runs directly or is handed to the UI or GL
 * thread of the current Cocos2dx activity.
 */
package skyscraper;

import android.content.Context;

import androidx.multidex.MultiDex;

import org.cocos2dx.lib.Cocos2dxActivity;

import skyscraper.analytics.Analytics;
import skyscraper.iap.IAPStore;
import skyscraper.utils.RunnableThread;

public class Application extends android.app.Application
{
    private static final String TAG = "Application";

    private static Application mInstance;
    public static Context getContext()
    {
        // Throws NullPointerException if called before onCreate has stored the instance.
        return mInstance.getApplicationContext();
    }

    /**
     * Posts the task to the GL thread from a new RunnableThread after sleepTimeout ms. Any
     * exception is swallowed, for example when the current context is not a Cocos2dxActivity, so
     * the task is then silently dropped.
     */
    public static void runOnGLThread(int sleepTimeout, final Runnable task)
    {
        if (task == null)
            return;

        final RunnableThread thread = new RunnableThread(sleepTimeout, new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(task);
                }
                catch (Exception e)
                {
                }
            }
        });
        thread.start();
    }
    /**
     * Works like runOnGLThread but hands the task to the UI thread; even a zero delay makes the
     * call asynchronous.
     */
    public static void runOnMainThread(int sleepTimeout, final Runnable task)
    {
        if (task == null)
            return;

        final RunnableThread thread = new RunnableThread(sleepTimeout, new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(task);
                }
                catch (Exception e)
                {
                }
            }
        });
        thread.start();
    }
    public static void runOnNewThread(int sleepTimeout, final Runnable runnable)
    {
        if (runnable == null)
            return;

        // The task runs on the new thread itself, and its exceptions are not caught here.
        final RunnableThread thread = new RunnableThread(sleepTimeout, runnable);
        thread.start();
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }
    @Override
    public void onCreate()
    {
        // Set before the init calls so that they can use getContext.
        mInstance = this;

        super.onCreate();

        Analytics.init(this);
        IAPStore.init(this);
    }
    @Override
    public void onTerminate()
    {
        super.onTerminate();
        IAPStore.onFinalize();
    }
}
