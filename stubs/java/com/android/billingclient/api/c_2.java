// Stand-in for the Play Billing client (billing is a service, not rebuilt), under the minified name that IAPStore calls:
// the connection listener.
package com.android.billingclient.api;

public interface c_2
{
    void a(e_2 result);

    void b();
}
