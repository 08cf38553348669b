/*
 * Android launcher: runs the same FlowingDrop game under the libGDX Android backend and wires
 * in-app billing. onCreate publishes the static instance, which GamePurchaseObserver,
 * InternalFileImpl and License all read, then builds the observer and billing service. onStart
 * registers the observer with ResponseHandler and onStop unregisters it, with regFlag keeping the
 * two calls paired.
 */
package ru.zalterex.android;

import android.os.Bundle;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;

import ru.zalterex.FlowingDrop;
import ru.zalterex.android.util.BillingService;
import ru.zalterex.android.util.GamePurchaseObserver;
import ru.zalterex.android.util.ResponseHandler;

public class RoundIslandAndroidActivity extends AndroidApplication {

    private boolean regFlag = false;
    private BillingService billingService;
    private GamePurchaseObserver gamePurchaseObserver;

    public static RoundIslandAndroidActivity instance;

    public static RoundIslandAndroidActivity getActivity(){
        return instance;
    }

    public static BillingService getBillingService(){
        return instance.billingService;
    }


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede creating GamePurchaseObserver, whose constructor reads getActivity.
        RoundIslandAndroidActivity.instance = this;
        // false selects the GL 1.x path that FlowingDrop.render uses through getGL10.
        initialize(new FlowingDrop(), false);
        if(gamePurchaseObserver==null){
            gamePurchaseObserver = new GamePurchaseObserver(new Handler());
            billingService = new BillingService();
            billingService.setContext(this);
        }
    }

    @Override
    protected void onStart() {
	    super.onStart();
        if(!regFlag){
            try{
                // Recreated if absent, so registration never receives a null observer or service.
                if(gamePurchaseObserver==null){gamePurchaseObserver = new GamePurchaseObserver(new Handler());}
                if(billingService==null){billingService = new BillingService();
                    billingService.setContext(this);
                }

                ResponseHandler.register(gamePurchaseObserver);
                regFlag=true;

                if (!billingService.checkBillingSupported()) {
                    System.out.println("BillingService supported");
                }
            }catch (Exception ex){
                System.out.println(ex);
            }
        }
    }

    @Override
    protected void onStop() {
	    super.onStop();
        if(regFlag){
            try{
                ResponseHandler.unregister(gamePurchaseObserver);
            }catch (Exception ex){
                System.out.println(ex);
            }
            // Cleared even when unregister throws, so the next onStart registers afresh.
            regFlag=false;
        }
    }
}
