// Stand-in for the Play Billing client (billing is a service, not rebuilt), under the minified name that IAPStore calls:
// a result, whose code is 0 OK, 1 user cancelled, 7 already owned or 8 not owned.
package com.android.billingclient.api;

public class e_2
{
    /**
     * Holds only the code, whereas the library's BillingResult also carries a debug message.
     */
    private final int code;

    e_2(int code)
    {
        this.code = code;
    }

    public int a()
    {
        return code;
    }
}
