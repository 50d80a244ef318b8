// Stand-in for the Play Billing client (billing is a service, not rebuilt), under the minified name that IAPStore calls:
// the consume parameters.
package com.android.billingclient.api;

public class f_2
{
    final String token;

    private f_2(String token)
    {
        this.token = token;
    }

    public static Builder c()
    {
        return new Builder();
    }

    public static class Builder
    {
        private String token;

        public Builder c(String token)
        {
            this.token = token;
            return this;
        }

        /** The developer payload plays no part in consuming here. */
        public Builder b(String developerPayload)
        {
            return this;
        }

        public f_2 a()
        {
            return new f_2(token);
        }
    }
}
