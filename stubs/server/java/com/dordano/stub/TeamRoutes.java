/*
 * Stand-in backend (NOT the real server): the endpoints of issue 10: team, customers, incomes, commissions, withdrawals.
 * Its seed records are under "team" in stub-seed.json.
 */
package com.dordano.stub;

final class TeamRoutes {
    private TeamRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
