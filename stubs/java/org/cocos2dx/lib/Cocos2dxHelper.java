// Stand-in for the cocos2d-x engine's helper: it holds the activity that Cocos2dxActivity gives it.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper
{
    private static Activity sActivity;

    public static void init(Activity activity)
    {
        sActivity = activity;
    }

    public static Activity getActivity()
    {
        return sActivity;
    }
}
