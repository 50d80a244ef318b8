/*
 * Drives IAPStore against PlayStore and the billing client, reading results from NativeSide.calls.
 * Each test opens a store that lists coins and the first non-consumable product at euro prices.
 * The store owns nothing and answers unpaid until a test calls pay and sets a public key. The
 * heard helper clears the recorded calls, runs an entry point, then idles the main looper so that
 * answers posted there arrive. The onPurchaseHandler codes seen are 1 for a completed purchase, 3
 * for an unpaid one, 4 for an unlisted product or a wrong key, 2 from fetchPurchases and 5 from
 * restore.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.j_2;

import gamelib.NativeSide;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import skyscraper.AppActivity;
import skyscraper.iap.IAPStore;
import skyscraper.iap.Security;
import skyscraper.iap.utils.Product;
import skyscraper.iap.utils.ProductList;

@RunWith(RobolectricTestRunner.class)
public class IAPStoreTest
{
    private static final String COINS = "coins";
    /**
     * Read from IAPStore's private static list, so the test uses whichever product it names first.
     */
    private static final String NONCONSUMABLE = ((List<String>) ReflectionHelpers.getStaticField(IAPStore.class, "nonconsumable")).get(0);
    /**
     * KEY signs every paid purchase; OTHER_KEY only serves as a verification key that must fail.
     */
    private static final KeyPair KEY = keyPair(), OTHER_KEY = keyPair();

    private static KeyPair keyPair()
    {
        try
        {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        }
        catch (Exception e)
        {
            // Turns the checked exception into an error so that a failure stops class
            // initialization.
            throw new AssertionError(e);
        }
    }

    private static String publicKey(KeyPair key)
    {
        // The X.509-encoded public key as one Base64 line, the form setPublicKey takes.
        return Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    @Before
    public void start()
    {
        // Prices are given in micros, so 990000 stands for 0.99.
        PlayStore.open(new j_2(COINS, "0,99 EUR", 990000, "EUR"), new j_2(NONCONSUMABLE, "1,99 EUR", 1990000, "EUR"));
        NativeSide.calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static String heard(Runnable entryPoint)
    {
        NativeSide.calls.clear();
        entryPoint.run();
        // PlayStore posts purchase answers to the main looper, and idling for three seconds runs
        // them before the calls are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return NativeSide.calls.toString();
    }

    private static String purchase(String sku)
    {
        return heard(() -> IAPStore.purchaseProduct(sku));
    }

    private static void payAndVerifyWith(KeyPair key)
    {
        // Signing always uses KEY; the argument only chooses which public key IAPStore verifies
        // against.
        PlayStore.pay(KEY.getPrivate());
        IAPStore.setPublicKey(publicKey(key));
    }

    @Test
    public void productsAreTheListedOnesWithTheirPrices()
    {
        IAPStore.fetchProducts(new String[] { NONCONSUMABLE, "unlisted" });
        // No idling is needed: the product list arrives as the first argument of the first call,
        // as a ProductList flatbuffer.
        ProductList list = ProductList.getRootAsProductList(ByteBuffer.wrap((byte[]) NativeSide.calls.get(0).args[0]));

        // "unlisted" is left out because PlayStore lists no such product.
        assertEquals(1, list.itemsLength());
        Product product = list.items(0);
        assertEquals(NONCONSUMABLE, product.productId());
        // "1,99 EUR" is shown with the euro sign, and 1990000 micros become 1.99.
        assertEquals("1,99 €", product.price());
        assertEquals("EUR", product.currency());
        assertEquals(1.99, product.amount(), 1e-9);
    }

    @Test
    public void unpaidPurchaseIsCanceled()
    {
        // Without pay, PlayStore answers with code 1, which IAPStore reports as 3.
        assertEquals("[onPurchaseHandler[coins, 3]]", purchase(COINS));
    }

    @Test
    public void paidPurchaseCompletesWhenListedAndVerified()
    {
        payAndVerifyWith(KEY);
        assertEquals("[onPurchaseHandler[coins, 1]]", purchase(COINS));
        assertEquals("[onPurchaseHandler[" + NONCONSUMABLE + ", 1]]", purchase(NONCONSUMABLE));
        assertEquals("[onPurchaseHandler[unlisted, 4]]", purchase("unlisted"));

        PlayStore.open(new j_2(COINS, "0,99 EUR", 990000, "EUR"));
        // Reopening clears what is owned and the signing key. Paying with KEY while verifying
        // against OTHER_KEY makes the purchase fail verification with 4.
        payAndVerifyWith(OTHER_KEY);
        assertEquals("[onPurchaseHandler[coins, 4]]", purchase(COINS));
    }

    @Test
    public void unfinishedPurchasesAreTheOwnedConsumables()
    {
        payAndVerifyWith(KEY);
        // Purchases still become owned, but their answers never arrive.
        PlayStore.holdAnswers();
        purchase(COINS);
        purchase(NONCONSUMABLE);
        // Both products are owned, yet only coins is reported as unfinished, with code 2.
        assertEquals("[onPurchaseHandler[coins, 2]]", heard(IAPStore::fetchPurchases));
    }

    @Test
    public void restoreReportsEachVerifiedPurchase()
    {
        payAndVerifyWith(KEY);
        PlayStore.holdAnswers();
        purchase(COINS);
        purchase(NONCONSUMABLE);
        assertEquals("[onPurchaseHandler[coins, 5], onPurchaseHandler[" + NONCONSUMABLE + ", 5], onPurchasesRestored[true]]",
                heard(IAPStore::restorePurchases));

        IAPStore.setPublicKey(publicKey(OTHER_KEY));
        // With the wrong key, no purchase is reported, but the restore itself still reports true.
        assertEquals("[onPurchasesRestored[true]]", heard(IAPStore::restorePurchases));
    }

    @Test
    public void resumeSettlesAPendingPurchaseOnceAndFinalizeEndsTheStore()
    {
        payAndVerifyWith(KEY);
        // When the answer arrives, the following onResume adds no second report.
        assertEquals("[onPurchaseHandler[coins, 1]]", heard(() -> { IAPStore.purchaseProduct(COINS); IAPStore.onResume(); }));

        PlayStore.holdAnswers();
        // With the answer held back, onResume alone reports the purchase once, with 1.
        assertEquals("[onPurchaseHandler[coins, 1]]", heard(() -> { IAPStore.purchaseProduct(COINS); IAPStore.onResume(); }));

        PlayStore.open(new j_2(COINS, "0,99 EUR", 990000, "EUR"));
        PlayStore.holdAnswers();
        // On a reopened store that is unpaid and holds its answers, onResume reports 4.
        assertEquals("[onPurchaseHandler[coins, 4]]", heard(() -> { IAPStore.purchaseProduct(COINS); IAPStore.onResume(); }));

        IAPStore.onFinalize();
        // After onFinalize, neither fetching products nor buying reaches the native side.
        assertEquals("[]", heard(() -> { IAPStore.fetchProducts(new String[] { COINS }); IAPStore.purchaseProduct(COINS); }));
    }

    @Test
    public void verifyPurchaseAcceptsOnlyAValidSignature() throws Exception
    {
        String json = "{\"productId\":\"coins\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(KEY.getPrivate());
        signer.update(json.getBytes());
        // Signed here with SHA1withRSA and encoded with Base64.DEFAULT, trailing line break
        // included.
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);

        assertTrue(Security.verifyPurchase(publicKey(KEY), json, signature));
        assertFalse(Security.verifyPurchase(publicKey(KEY), json.replace("coins", "gems"), signature));
        assertFalse(Security.verifyPurchase(publicKey(KEY), "", signature));
        // A malformed key throws an IOException instead of returning false.
        assertThrows(IOException.class, () -> Security.verifyPurchase("AAAA", json, signature));
    }
}
