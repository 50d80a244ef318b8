// Stand-in for the Play Billing client (billing is a service, not rebuilt), under the minified name that IAPStore calls:
// the purchases listener.
package com.android.billingclient.api;

import java.util.List;

public interface i_2
{
    void onPurchasesUpdated(e_2 result, List<h_2> purchases);
}
