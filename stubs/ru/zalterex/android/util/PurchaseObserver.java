// Stands in for the market's in-app billing service: what the app is told, on its own handler's thread.
package ru.zalterex.android.util;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver {
    private final Handler handler;

    /** The activity is where the market would show its checkout; this stand-in shows none. */
    public PurchaseObserver(Activity activity, Handler handler) {
        this.handler = handler;
    }

    public abstract void onBillingSupported(boolean supported);

    public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity,
                                               long purchaseTime, String developerPayload);

    public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
                                                   Consts.ResponseCode responseCode);

    public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
                                                       Consts.ResponseCode responseCode);

    /** Runs a callback later on the observer's handler, as the market's answers arrive. */
    void post(Runnable callback) {
        handler.post(callback);
    }
}
