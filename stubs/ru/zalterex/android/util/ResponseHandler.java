// Stands in for the market's in-app billing service: keeps the app's observer and hands it the answers.
package ru.zalterex.android.util;

import android.content.Context;

public class ResponseHandler {
    private static PurchaseObserver observer;

    public static synchronized void register(PurchaseObserver purchaseObserver) {
        observer = purchaseObserver;
    }

    /** Forgets the observer if it is the one registered. */
    public static synchronized void unregister(PurchaseObserver purchaseObserver) {
        if (observer == purchaseObserver) {
            observer = null;
        }
    }

    public static void checkBillingSupportedResponse(final boolean supported) {
        final PurchaseObserver target = registered();
        if (target != null) {
            target.post(new Runnable() {
                @Override
                public void run() {
                    target.onBillingSupported(supported);
                }
            });
        }
    }

    public static void responseCodeReceived(Context context, final BillingService.RequestPurchase request,
                                            final Consts.ResponseCode responseCode) {
        final PurchaseObserver target = registered();
        if (target != null) {
            target.post(new Runnable() {
                @Override
                public void run() {
                    target.onRequestPurchaseResponse(request, responseCode);
                }
            });
        }
    }

    /**
     * A purchase's new state, for one item. The billing stand-in never calls this: only a test
     * does, to play the market's part.
     */
    public static void purchaseResponse(Context context, final Consts.PurchaseState purchaseState,
                                        final String productId, final long purchaseTime,
                                        final String developerPayload) {
        final PurchaseObserver target = registered();
        if (target != null) {
            target.post(new Runnable() {
                @Override
                public void run() {
                    target.onPurchaseStateChange(purchaseState, productId, 1, purchaseTime, developerPayload);
                }
            });
        }
    }

    private static synchronized PurchaseObserver registered() {
        return observer;
    }
}
