/*
 * Full-version purchase helpers. buy asks the activity's BillingService to purchase a fixed
 * product id. setFull, called from GamePurchaseObserver, records the unlock in version.json
 * through InternalFileImpl. shareWithFriends starts a plain-text ACTION_SEND intent from the
 * activity.
 */
package ru.zalterex.android.util;

import android.content.Intent;

import com.badlogic.gdx.Gdx;

import ru.zalterex.android.RoundIslandAndroidActivity;

public class License {

    private static final String productId = "rotatetowin_buy_new_levels";
    private static final String developerPayload = null;

    public static void buy(){
        final BillingService bs  = RoundIslandAndroidActivity.getBillingService();
        // Needs the activity's onCreate to have run, otherwise the billing service lookup fails.
        bs.requestPurchase(productId, developerPayload);
    }

    public static void setFull(){
        Gdx.app.log("setFull","FULL VERSION NOW");
        // Overwrites version.json each time, so repeated purchases leave the same content.
        InternalFileImpl.write("version.json","{\"full\":\"OK\"}");
    }

    public static int getVersion(){
        return 0;
    }

    public static void shareWithFriends(){
        Gdx.app.log("shareWithFriends","share");

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Share with you friends game \"Rotate to Win\"");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"https://market.android.com/details?id=ru.zalterex.android");
        RoundIslandAndroidActivity.getActivity().startActivity(emailIntent);
    }
}
