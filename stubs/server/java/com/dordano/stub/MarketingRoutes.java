/*
 * Stand-in backend (NOT the real server): the endpoints of issue 11: marketing tools, posters, recruitment, news, sharing.
 * Its seed records are under "marketing" in stub-seed.json.
 */
package com.dordano.stub;

final class MarketingRoutes {
    private MarketingRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
