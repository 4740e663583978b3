/*
 * Stand-in backend (NOT the real server): the endpoints of issue 9: workbench, orders, renewals, claims, preservation, notices, job numbers.
 * Its seed records are under "workbench" in stub-seed.json.
 */
package com.dordano.stub;

final class WorkbenchRoutes {
    private WorkbenchRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
