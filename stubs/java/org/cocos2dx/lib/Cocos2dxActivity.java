// Stand-in for the cocos2d-x engine's activity (the engine is a host, not rebuilt): it keeps the
// current activity, hands it to Cocos2dxHelper and shows a GL view whose thread runs queued tasks.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity
{
    private static Cocos2dxActivity sContext;

    private Cocos2dxGLSurfaceView mGLSurfaceView;
    private boolean mEnableVirtualButton = true;

    public static Context getContext()
    {
        return sContext;
    }

    public void setEnableVirtualButton(boolean value)
    {
        mEnableVirtualButton = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The virtual-button flag is read only once below, so it must be set before this;
        // cocos2d-x applies it again on resume and focus.
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);

        // With virtual buttons off, the navigation bar is hidden for the whole game.
        if (!mEnableVirtualButton)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        setContentView(mGLSurfaceView);
    }

    public void runOnGLThread(Runnable runnable)
    {
        mGLSurfaceView.queueEvent(runnable);
    }
}
