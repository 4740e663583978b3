/*
 * Stand-in backend (NOT the real server): the endpoints of issue 13: red packets, wallet, shared income, cards, prizes.
 * Its seed records are under "wallet" in stub-seed.json.
 */
package com.dordano.stub;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
