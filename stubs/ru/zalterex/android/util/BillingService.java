// Stands in for the market's in-app billing service: there is no market, so every answer is unpaid.
package ru.zalterex.android.util;

import android.content.Context;
import android.util.Log;

public class BillingService {
    private static final String TAG = "BillingService";

    private Context context;

    /** A request to buy one item. */
    public static class RequestPurchase {
        public final String productId;
        public final String developerPayload;

        RequestPurchase(String productId, String developerPayload) {
            this.productId = productId;
            this.developerPayload = developerPayload;
        }
    }

    /** A request to restore earlier purchases; the app never sends one. */
    public static class RestoreTransactions {
        private RestoreTransactions() {
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Asks whether billing is supported; the registered observer is told no. Returns true: asked. */
    public boolean checkBillingSupported() {
        Log.i(TAG, "checkBillingSupported: not supported");
        ResponseHandler.checkBillingSupportedResponse(false);
        return true;
    }

    /**
     * Asks to buy the item; the registered observer is told that billing is unavailable, and no
     * purchase state ever follows. Returns true: asked.
     */
    public boolean requestPurchase(String productId, String developerPayload) {
        RequestPurchase request = new RequestPurchase(productId, developerPayload);
        Log.i(TAG, "requestPurchase " + request.productId + " (payload " + request.developerPayload
                + "): " + Consts.ResponseCode.RESULT_BILLING_UNAVAILABLE);
        ResponseHandler.responseCodeReceived(context, request, Consts.ResponseCode.RESULT_BILLING_UNAVAILABLE);
        return true;
    }
}
