// Stand-in for the Play Billing client (billing is a service, not rebuilt), under the minified name that IAPStore calls:
// the client, which asks PlayStore, the store behind it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2
{
    private final i_2 purchasesListener;
    private boolean ready;

    private a_2(i_2 purchasesListener)
    {
        this.purchasesListener = purchasesListener;
    }

    public static a_3 e(Context context)
    {
        return new a_3();
    }

    public static class a_3
    {
        private i_2 purchasesListener;

        /** Pending purchases are always enabled here. */
        public a_3 b()
        {
            return this;
        }

        public a_3 c(i_2 listener)
        {
            purchasesListener = listener;
            return this;
        }

        public a_2 a()
        {
            return new a_2(purchasesListener);
        }
    }

    public void h(c_2 listener)
    {
        // Answers at once on the caller's thread, whereas the library connects asynchronously.
        ready = true;
        listener.a(new e_2(0));
    }

    public boolean c()
    {
        return ready;
    }

    public void b()
    {
        ready = false;
    }

    public h_2.a_2 f(String type)
    {
        // The type is ignored, so every owned purchase comes back, whereas the library's
        // queryPurchases returns only purchases of the requested type.
        return new h_2.a_2(0, PlayStore.owned());
    }

    public void g(k params, SkuDetailsResponseListener listener)
    {
        List<j_2> details = new ArrayList<>();
        for (String sku : params.skus)
        {
            j_2 listed = PlayStore.listed(sku);
            if (listed != null)
                details.add(listed);
        }
        listener.a(new e_2(0), details);
    }

    /** The answer reaches the purchases listener later, on the main thread. */
    public e_2 d(Activity activity, d_2 params)
    {
        PlayStore.purchase(params.details.d(), purchasesListener);
        return new e_2(0);
    }

    public void a(f_2 params, ConsumeResponseListener listener)
    {
        listener.a(new e_2(PlayStore.consume(params.token) ? 0 : 8), params.token);
    }
}
