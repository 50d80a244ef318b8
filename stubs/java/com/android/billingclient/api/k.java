// Stand-in for the Play Billing client (billing is a service, not rebuilt), under the minified name that IAPStore calls:
// the product details query.
package com.android.billingclient.api;

import java.util.List;

public class k
{
    final List<String> skus;

    private k(List<String> skus)
    {
        this.skus = skus;
    }

    public static a_2 c()
    {
        return new a_2();
    }

    public static class a_2
    {
        private List<String> skus;

        public a_2 b(List<String> skus)
        {
            this.skus = skus;
            return this;
        }

        /** Only in-app products are sold here. */
        public a_2 c(String type)
        {
            // The type is ignored here, where the Play Billing builder keeps it for the query.
            return this;
        }

        public k a()
        {
            return new k(skus);
        }
    }
}
