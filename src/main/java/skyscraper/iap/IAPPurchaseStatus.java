/*
 * Purchase outcomes, each sent to native code as its fixed integer code from 1 to 6.
 */
package skyscraper.iap;

public enum IAPPurchaseStatus {
    COMPLETED(1),
    UNFINISHED(2),
    CANCELED(3),
    FAILED(4),
    RESTORED(5),
    CHEATING(6);

    public final int code;

    IAPPurchaseStatus(int code) {
        this.code = code;
    }
}
