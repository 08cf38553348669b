/*
 * Receives billing callbacks and mostly just logs them. The one real effect is unlocking the full
 * version when a purchase reaches PURCHASED. The constructor takes the activity from
 * RoundIslandAndroidActivity's static, so the activity's onCreate must have set it first. The
 * observer is registered and unregistered by that activity's onStart and onStop.
 */
package ru.zalterex.android.util;

import android.os.Handler;

import com.badlogic.gdx.Gdx;

import ru.zalterex.android.RoundIslandAndroidActivity;

public class GamePurchaseObserver extends PurchaseObserver {

    public GamePurchaseObserver(Handler handler) {
        super(RoundIslandAndroidActivity.getActivity(), handler);
    }

    @Override
    public void onBillingSupported(boolean supported) {
        if(supported){            Gdx.app.log("onBillingSupported","supported: ok");
        }else{            Gdx.app.log("onBillingSupported","supported: no");
        }
    }

    @Override
    public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload) {
        Gdx.app.log("onPurchaseStateChange","itemId: "+itemId+" "+purchaseState);
        // itemId and quantity are only logged, and any PURCHASED state writes the full-version
        // flag through License.setFull.
        if (purchaseState == Consts.PurchaseState.PURCHASED) {            Gdx.app.log("onPurchaseStateChange","PURCHASED");
        License.setFull();
        }
    }

    @Override
    public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
        if (responseCode == Consts.ResponseCode.RESULT_OK) {            Gdx.app.log("onRequestPurchaseResponse","OK");
        } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {            Gdx.app.log("onRequestPurchaseResponse","CANCELED");
        } else {            Gdx.app.log("onRequestPurchaseResponse","ELSE");
        }
    }

    @Override
    public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
        if (responseCode == Consts.ResponseCode.RESULT_OK) {            Gdx.app.log("onRestoreTransactionsResponse","OK");
        } else {            Gdx.app.log("onRestoreTransactionsResponse","ELSE");
        }
    }

}
