// Stand-in for the bundle helper under its minified name: a Bundle that holds one string.
package c.a.c.a;

import android.os.Bundle;

public class a_2
{
    public static Bundle m(String key, String value)
    {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
