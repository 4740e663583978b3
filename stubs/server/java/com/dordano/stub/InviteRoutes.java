/*
 * Stand-in backend (NOT the real server): the endpoints of issue 15: invitations and web pages.
 * Its seed records are under "invites" in stub-seed.json.
 */
package com.dordano.stub;

final class InviteRoutes {
    private InviteRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
