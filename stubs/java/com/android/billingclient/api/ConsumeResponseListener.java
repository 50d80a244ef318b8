// Stand-in for the Play Billing client (billing is a service, not rebuilt): IAPStore passes this listener as a lambda.
package com.android.billingclient.api;

public interface ConsumeResponseListener
{
    void a(e_2 result, String purchaseToken);
}
