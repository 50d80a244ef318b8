// Stand-in for the Play Billing client (billing is a service, not rebuilt): IAPStore passes this listener as a lambda.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener
{
    void a(e_2 result, List<j_2> details);
}
