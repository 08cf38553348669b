// Stands in for the market's in-app billing service: the states and answer codes it uses.
package ru.zalterex.android.util;

public final class Consts {
    private Consts() {
    }

    /** What became of a purchase. Only a test's own call to ResponseHandler delivers one. */
    public enum PurchaseState { PURCHASED }

    /** The market's answer to a request. */
    public enum ResponseCode { RESULT_OK, RESULT_USER_CANCELED, RESULT_BILLING_UNAVAILABLE }
}
