// Stand-in for the store behind the billing client (on a device, the store app): the products it
// lists and the purchases owned. It answers unpaid; only a test's own call makes it pay.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlayStore
{
    private static final Map<String, j_2> listed = new LinkedHashMap<>();
    private static final Map<String, h_2> owned = new LinkedHashMap<>();
    private static PrivateKey signingKey;
    private static boolean holdAnswers;

    /** The store for this run: it lists these products, owns nothing and answers unpaid. */
    public static synchronized void open(j_2... products)
    {
        listed.clear();
        owned.clear();
        signingKey = null;
        holdAnswers = false;
        for (j_2 product : products)
            listed.put(product.d(), product);
    }

    /** From now on purchases are paid, each signed with this key. */
    public static synchronized void pay(PrivateKey key)
    {
        signingKey = key;
    }

    /** From now on the purchase flow's answers are held back, as when the app is stopped. */
    public static synchronized void holdAnswers()
    {
        holdAnswers = true;
    }

    static synchronized j_2 listed(String sku)
    {
        return listed.get(sku);
    }

    static synchronized List<h_2> owned()
    {
        return new ArrayList<>(owned.values());
    }

    static synchronized boolean consume(String token)
    {
        return owned.values().removeIf(p -> p.d().equals(token));
    }

    static synchronized void purchase(String sku, i_2 listener)
    {
        int code = 1;
        List<h_2> purchases = null;
        if (signingKey != null && owned.containsKey(sku))
        {
            code = 7;
        }
        else if (signingKey != null)
        {
            String token = UUID.randomUUID().toString();
            String json = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}";
            h_2 purchase = new h_2(sku, json, token, sign(json));
            owned.put(sku, purchase);
            purchases = Collections.singletonList(purchase);
            code = 0;
        }

        if (holdAnswers)
            return;
        e_2 result = new e_2(code);
        List<h_2> answer = purchases;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result, answer));
    }

    private static String sign(String json)
    {
        try
        {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(signingKey);
            signature.update(json.getBytes());
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
