/*
 * Hosts the Cocos2dx game. Each overridden lifecycle callback, plus back presses, is forwarded to
 * Advertising after the base class has handled it, and onResume also notifies the in-app store.
 */
package skyscraper;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import c.f.a.c_2;

import org.cocos2dx.lib.Cocos2dxActivity;

import skyscraper.iap.IAPStore;

public class AppActivity extends Cocos2dxActivity
{
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        Advertising.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // A second instance on top of an existing task keeps the base setup but returns before
        // window setup and Advertising.onCreate; its other callbacks still forward to Advertising.
        if(!isTaskRoot())
        {
            return;
        }

        // Cutout mode exists only from API 28, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // Let the content extend into the display cutout area
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Runs fullscreen with the soft keyboard kept hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Advertising.onCreate();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Advertising.onDestroy();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        Advertising.onPause();
    }
    @Override
    protected void onRestart()
    {
        super.onRestart();
        Advertising.onRestart();
    }
    @Override
    protected void onResume ()
    {
        super.onResume ();
        // events
        c_2.f0 (this, "YOUR_APP_KEY").U ();
        IAPStore.onResume();
        Advertising.onResume();
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        Advertising.onStart();
    }
    @Override
    protected void onStop()
    {
        super.onStop();
        Advertising.onStop();
    }
}
