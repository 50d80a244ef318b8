// Stand-in for the billing library's warning log under its minified name.
package c.a.a.a;

import android.util.Log;

public class a_2
{
    public static void f(String tag, String msg)
    {
        Log.w(tag, msg);
    }
}
