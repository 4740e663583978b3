package com.dordano.stub;

/**
 * Tests only: plays the payment provider's part for the stand-in backend, which itself answers every
 * WeChat / Alipay order unpaid.
 */
public final class Billing {
    private Billing() {
    }

    /**
     * The WeChat / Alipay order with this number now answers paid, and the backend applies it (membership,
     * course, coupon, payment record), as after a real payment the provider notifies the server.
     */
    public static void markPaid(StandInBackend s, String orderNo) {
        synchronized (s) {
            s.paidOrders.add(orderNo);
            PayRoutes.applyPaid(s);
        }
    }
}
