// Stand-in for the Play Billing client (billing is a service, not rebuilt), under the minified name that IAPStore calls:
// a purchase, and the owned purchases that a query returns.
package com.android.billingclient.api;

import java.util.List;

public class h_2
{
    private final String sku, json, token, signature;

    /**
     * Sku and token are passed apart from the JSON here; Play Billing's purchase parses them from
     * it.
     */
    h_2(String sku, String json, String token, String signature)
    {
        this.sku = sku;
        this.json = json;
        this.token = token;
        this.signature = signature;
    }

    /** The developer payload: none is given here. */
    public String a() { return ""; }
    public String b() { return json; }
    /** 1 is purchased. */
    public int c() { return 1; }
    public String d() { return token; }
    public String e() { return signature; }
    public String f() { return sku; }

    public static class a_2
    {
        private final int code;
        private final List<h_2> purchases;

        a_2(int code, List<h_2> purchases)
        {
            this.code = code;
            this.purchases = purchases;
        }

        public List<h_2> a() { return purchases; }
        public int b() { return code; }
    }
}
