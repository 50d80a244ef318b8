/*
 * Plain holder for one store product: the id is fixed when the object is built, and the setters
 * later fill in the display price, currency and numeric amount.
 */
package skyscraper.iap;

public class IAPProduct {

    private String mProductId;
    private String mPrice;
    private String mCurrency;
    private double mAmount;

    /**
     * The empty strings and zero amount stay in place until the setters run.
     */
    public IAPProduct(String sku) {
        mProductId = sku;
        mPrice = "";
        mCurrency = "";
        mAmount = 0;
    }

    public double getAmount() {
        return mAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setPrice(String price) {
        mPrice = price;
    }
}
