/*
 * Stand-in backend (NOT the real server): the endpoints of issue 7: planning tools and the family financial plan.
 * Its seed records are under "plans" in stub-seed.json.
 */
package com.dordano.stub;

final class PlanRoutes {
    private PlanRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
