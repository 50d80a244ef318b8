// Stand-in for the Play Billing client (billing is a service, not rebuilt), under the minified name that IAPStore calls:
// a product's details, as the store lists them.
package com.android.billingclient.api;

public class j_2
{
    private final String sku, price, currency;
    private final long micros;

    public j_2(String sku, String price, long micros, String currency)
    {
        this.sku = sku;
        this.price = price;
        this.micros = micros;
        this.currency = currency;
    }

    public String a() { return price; }
    public long b() { return micros; }
    public String c() { return currency; }
    public String d() { return sku; }
}
