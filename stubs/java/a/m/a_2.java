// Stand-in for the multidex installer: from API 21 the platform loads every dex file itself, so
// there is nothing to install.
package a.m;

import android.content.Context;

public class a_2
{
    public static void f(Context context)
    {
    }
}
