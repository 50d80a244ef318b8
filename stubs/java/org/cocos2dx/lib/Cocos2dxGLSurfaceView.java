// Stand-in for the cocos2d-x engine's GL view: no GL is drawn; a thread of its own stands in for the
// renderer's thread and runs the queued tasks in order.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxGLSurfaceView extends GLSurfaceView
{
    private static Cocos2dxGLSurfaceView mInstance;

    private final Handler mGLThread;

    public Cocos2dxGLSurfaceView(Context context)
    {
        super(context);
        HandlerThread thread = new HandlerThread("GLThread");
        thread.start();
        mGLThread = new Handler(thread.getLooper());
        mInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance()
    {
        return mInstance;
    }

    @Override
    public void queueEvent(Runnable runnable)
    {
        mGLThread.post(runnable);
    }
}
