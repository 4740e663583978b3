/*
 * Stand-in backend (NOT the real server): the endpoints of issue 12: membership, payments, coupons.
 * Its seed records are under "pay" in stub-seed.json.
 */
package com.dordano.stub;

final class PayRoutes {
    private PayRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
