/*
 * Connects the game's native layer to a billing client through one static instance. init creates
 * it, and the @Keep static entry points return early until that has happened. Every request goes
 * through executeServiceRequest, which runs the work at once when mClient.c() is true, or else
 * connects first and then runs the work or an error callback. Results reach native code as a
 * FlatBuffers product list, as a store id with a status code, or as a restore flag. mStoreId and
 * mPurchaseProcessing track the one purchase in progress.
 */
package skyscraper.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Keep;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k;
import com.google.flatbuffers.FlatBufferBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

import skyscraper.iap.utils.Product;
import skyscraper.iap.utils.ProductList;

public class IAPStore implements i_2 {

    private static final String TAG = "IAPStore";

    @Keep
    native private static void onProductsHandler(byte[] products);

    @Keep
    native private static void onPurchaseHandler(String storeId, int status);

    @Keep
    native private static void onPurchasesRestored(Boolean success);

    /**
     * Stays null until init and again after onFinalize, which makes every static entry point a
     * no-op.
     */
    private static IAPStore instance = null;

    /**
     * If setPublicKey has not run, this is null and verification returns false for every id that
     * is not a test id.
     */
    private static String publicKey;

    private Context mContext;
    private a_2 mClient;
    private String mStoreId;
    /**
     * Set by purchaseProductInternal and cleared only when finalizePurchase gets the matching id.
     * resumePurchase reads it to decide whether a purchase is still open.
     */
    private boolean mPurchaseProcessing;

    /**
     * These ids are finalized directly in consumePurchases and skipped by fetchPurchasesInternal.
     */
    private static List<String> nonconsumable = Arrays.asList(
        "com.renderfriends.funslum.autosave",
        "com.renderfriends.funslum.doublescore",
        "com.renderfriends.funslum.autocontinuation",
        "com.renderfriends.funslum.purchaseall"
    );

    public IAPStore(Context context) {
        mContext = context;

        mStoreId = "";
        mPurchaseProcessing = false;

        a_2.a_3 clientBuilder = a_2.e(mContext);
        clientBuilder.b();
        clientBuilder.c(this);
        mClient = clientBuilder.a();
    }

    private void closeServiceConnection() {
        if (mClient != null && mClient.c()) {
            mClient.b();
            mClient = null;
        }
    }

    /**
     * Checks the signature of each entry in the query list. Ids in nonconsumable are finalized at
     * once as COMPLETED or FAILED. Other ids are finalized from the mClient.a callback, as
     * COMPLETED only when its code is 0 and the signature was valid. cb runs on a nonzero query
     * status, an empty list or a failed connection.
     */
    private void consumePurchases(Runnable cb) {
        executeServiceRequest(() -> {
            h_2.a_2 queryResult = mClient.f("inapp");

            if (queryResult.b() != 0 || queryResult.a().isEmpty()) {
                cb.run();
                return;
            }

            for (h_2 p : queryResult.a()) {
                boolean valid = verifyValidSignature(p.f(), p.b(), p.e());
                f_2 cpr = f_2.c().c(p.d()).b(p.a()).a();

                if (nonconsumable.contains(p.f())) {
                    if (valid)
                        finalizePurchase(p.f(), IAPPurchaseStatus.COMPLETED);
                    else
                        finalizePurchase(p.f(), IAPPurchaseStatus.FAILED);

                    continue;
                }

                mClient.a(cpr, (cbrb, purchaseToken) -> {
                    if(cbrb.a() == 0 && valid) {
                        finalizePurchase(p.f(), IAPPurchaseStatus.COMPLETED);
                    } else {
                        finalizePurchase(p.f(), IAPPurchaseStatus.FAILED);
                    }
                });
            }
        }, cb);
    }

    private void executeServiceRequest(Runnable work, Runnable error) {
        if (mClient.c()) {
            work.run();
        } else {
            startServiceConnection(work, error);
        }
    }

    @Keep
    public static void fetchProducts(String[] sids) {
        if (instance == null) {
            return;
        }

        instance.fetchProductsInternal(sids);
    }

    private void fetchProductsInternal(String[] sids) {
        executeServiceRequest(() -> {
            k.a_2 params = k.c();
            params.b(Arrays.asList(sids));
            params.c("inapp");

            // Each returned detail becomes an IAPProduct. b() is divided by 1,000,000, so 4990000
            // becomes an amount of 4.99. A nonzero code sends null instead.
            mClient.g(params.a(), (cbrb, productDetails) -> {
                if (cbrb.a() == 0) {
                    List<IAPProduct> inv = new ArrayList<>();

                    for (j_2 skuDetail : productDetails) {
                        IAPProduct product = new IAPProduct(skuDetail.d());
                        product.setPrice(convertCurrency(skuDetail.a()));
                        product.setCurrency(skuDetail.c());
                        product.setAmount(skuDetail.b() / 1000000d);

                        inv.add(product);
                    }

                    productsHandler(inv);
                } else {
                    productsHandler(null);
                }
            });
        }, () -> { productsHandler(null); });
    }

    @Keep
    public static void fetchPurchases() {
        if (instance == null) {
            return;
        }

        instance.fetchPurchasesInternal();
    }

    /**
     * Reports UNFINISHED for each entry whose c() is 1, whose id is not in nonconsumable, and
     * whose mClient.a call returns code 0 with a valid signature. Failures report nothing, because
     * the error callback is null.
     */
    private void fetchPurchasesInternal() {
        executeServiceRequest(() -> {
            h_2.a_2 queryResult = mClient.f("inapp");

            if (queryResult.b() != 0 || queryResult.a().isEmpty()) {
                return;
            }

            for (h_2 p : queryResult.a()) {
                // 1 = purchased
                if (p.c() != 1 || nonconsumable.contains(p.f()))
                    continue;

                boolean valid = verifyValidSignature(p.f(), p.b(), p.e());
                f_2 cpr = f_2.c().c(p.d()).b(p.a()).a();

                mClient.a(cpr, (cbrb, purchaseToken) -> {
                    if(cbrb.a() == 0 && valid) {
                        purchaseHandler(p.f(), IAPPurchaseStatus.UNFINISHED);
                    }
                });
            }
        }, null);
    }

    /**
     * Only the id being bought clears the flag, so a restore or consume of another product does
     * not end the open purchase. Native code still hears the status in every case.
     */
    private void finalizePurchase(String sid, IAPPurchaseStatus status) {
        if (mStoreId.equals(sid)) {
            mPurchaseProcessing = false;
        }

        purchaseHandler(sid, status);
    }

    public static void init(Context context) {
        if (instance != null) {
            return;
        }

        instance = new IAPStore(context);
    }

    public static void onFinalize() {
        if (instance == null) {
            return;
        }

        instance.closeServiceConnection();
        instance = null;
    }

    public static void onResume() {
        if (instance == null) {
            return;
        }

        instance.resumePurchase();
    }

    /**
     * Strings are created before Product.createProduct opens each table, and the product offsets
     * then go into a vector under the root. A null list is passed on as null, so native code can
     * tell a failure apart from an empty product list.
     */
    private void productsHandler(List<IAPProduct> inv) {
        if (inv == null) {
            onProductsHandler(null);
        } else {
            FlatBufferBuilder builder = new FlatBufferBuilder(0);

            int[] items = new int[inv.size()];

            for (int i = 0; i < inv.size(); i++) {
                items[i] = Product.createProduct(builder,
                    builder.createString(inv.get(i).getProductId()),
                    builder.createString(inv.get(i).getPrice()),
                    builder.createString(inv.get(i).getCurrency()),
                    inv.get(i).getAmount());
            }

            int itemsOffset = ProductList.createItemsVector(builder, items);
            ProductList.startProductList(builder);
            ProductList.addItems(builder, itemsOffset);
            int root = ProductList.endProductList(builder);

            ProductList.finishProductListBuffer(builder, root);

            onProductsHandler(builder.sizedByteArray());
        }
    }

    private void purchaseHandler(String sid, IAPPurchaseStatus status) {
        onPurchaseHandler(sid, status.code);
    }

    @Keep
    public static void purchaseProduct(String sid) {
        if (instance == null) {
            return;
        }

        instance.purchaseProductInternal(sid);
    }

    /**
     * The id and flag are set before connecting, so a resume that happens during the flow can find
     * them.
     */
    private void purchaseProductInternal(String sid) {
        mStoreId = sid;
        mPurchaseProcessing = true;

        executeServiceRequest(() -> {
            k params = k.c().b(Collections.singletonList(sid)).c("inapp").a();

            mClient.g(params, (cbrb, productDetails) -> {
                // Only the first returned detail is launched, using the Cocos2dx context cast to
                // Activity. An error or empty result finalizes as FAILED, which also clears the
                // flag.
                if (cbrb.a() == 0 && productDetails.size() > 0) {
                    d_2 purchaseParams = d_2.j().b(productDetails.get(0)).a();
                    mClient.d((Activity)Cocos2dxActivity.getContext(), purchaseParams);
                } else {
                    finalizePurchase(sid, IAPPurchaseStatus.FAILED);
                }
            });
        }, () -> {
            finalizePurchase(sid, IAPPurchaseStatus.FAILED);
        });
    }

    @Keep
    public static void restorePurchases() {
        if (instance == null) {
            return;
        }

        instance.restorePurchasesInternal();
    }

    /**
     * Reports each entry whose c() is 1 and whose signature is valid as RESTORED, then calls
     * onPurchasesRestored(true) even if no entry qualified. A nonzero status or a failed
     * connection gives false.
     */
    private void restorePurchasesInternal() {
        executeServiceRequest(() -> {
            h_2.a_2 queryResult = mClient.f("inapp");

            if (queryResult.b() == 0) {
                for (h_2 p : queryResult.a()) {
                    // 1 = purchased
                    if (p.c() == 1) {
                        if (verifyValidSignature(p.f(), p.b(), p.e()))
                            purchaseHandler(p.f(), IAPPurchaseStatus.RESTORED);
                    }
                }

                onPurchasesRestored(true);
            } else {
                onPurchasesRestored(false);
            }
        }, () -> {
            onPurchasesRestored(false);
        });
    }

    /**
     * The flag is checked again after the 3-second delay because an update callback may have
     * closed the purchase in the meantime. If consuming cannot read any purchases, the pending id
     * is finalized as FAILED.
     */
    private void resumePurchase() {
        if (!mPurchaseProcessing) {
            return;
        }

        (new Handler()).postDelayed(() -> {
            if (!mPurchaseProcessing) {
                return;
            }

            consumePurchases(() -> {
                finalizePurchase(mStoreId, IAPPurchaseStatus.FAILED);
            });
        }, 3000);
    }

    @Keep
    public static void setPublicKey(String key) {
        publicKey = key;
    }

    private void startServiceConnection(Runnable work, Runnable error) {
        if (mClient.c()) {
            if (work != null)
                work.run();

            return;
        }

        mClient.h(new c_2() {
            @Override
            public void a(e_2 cbrb) {
                int ret = cbrb.a();

                if (ret == 0) {
                    if (work != null)
                        work.run();
                } else {
                    if (error != null)
                        error.run();
                }
            }

            @Override
            public void b() {
                if (error != null)
                    error.run();
            }
        });
    }

    /**
     * Ids starting with "android.test" pass without a check. An IOException from a malformed key
     * counts as an invalid purchase.
     */
    private boolean verifyValidSignature(String sid, String signedData, String signature) {
        try {
            if (sid.startsWith("android.test")) {
                return true;
            }

            return Security.verifyPurchase(publicKey, signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * For example, "EUR 4.99" becomes "€ 4.99". Text without "EUR" comes back unchanged.
     */
    String convertCurrency(String price) {
        return price.replace("EUR", "\u20AC");
    }

    /**
     * Code 0 with a list and code 7 both go through consumePurchases, where an empty or failed
     * query finalizes the pending id as FAILED. Code 1 gives CANCELED. Any other code, or code 0
     * with a null list, gives FAILED.
     */
    @Override
    public void onPurchasesUpdated(e_2 cbrb, List<h_2> purchases) {
        int code = cbrb.a();

        if (code == 0 && purchases != null) {
            consumePurchases(() -> {
                finalizePurchase(mStoreId, IAPPurchaseStatus.FAILED);
            });
        } else if (code == 7) {
            consumePurchases(() -> {
                finalizePurchase(mStoreId, IAPPurchaseStatus.FAILED);
            });
        } else if (code == 1) {
            finalizePurchase(mStoreId, IAPPurchaseStatus.CANCELED);
        } else {
            finalizePurchase(mStoreId, IAPPurchaseStatus.FAILED);
        }
    }
}
