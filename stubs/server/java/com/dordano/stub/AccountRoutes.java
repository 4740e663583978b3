/*
 * Stand-in backend (NOT the real server): the endpoints of issue 4: accounts, login, registration, passwords, profile, settings.
 * Its seed records are under "accounts" in stub-seed.json.
 */
package com.dordano.stub;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
