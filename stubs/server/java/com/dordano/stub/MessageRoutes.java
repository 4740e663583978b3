/*
 * Stand-in backend (NOT the real server): the endpoints of issue 14: messages and push.
 * Its seed records are under "messages" in stub-seed.json.
 */
package com.dordano.stub;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
