/*
 * Stand-in backend (NOT the real server): the endpoints of issue 6: audio courses, free listening, study tab, programme, certificates, study path, collection.
 * Its seed records are under "study" in stub-seed.json.
 */
package com.dordano.stub;

final class StudyRoutes {
    private StudyRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
