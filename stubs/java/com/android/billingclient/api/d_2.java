// Stand-in for the Play Billing client (billing is a service, not rebuilt), under the minified name that IAPStore calls:
// the purchase flow's parameters.
package com.android.billingclient.api;

public class d_2
{
    final j_2 details;

    private d_2(j_2 details)
    {
        this.details = details;
    }

    public static Builder j()
    {
        return new Builder();
    }

    public static class Builder
    {
        private j_2 details;

        public Builder b(j_2 details)
        {
            this.details = details;
            return this;
        }

        public d_2 a()
        {
            return new d_2(details);
        }
    }
}
