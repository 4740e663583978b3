/*
 * Stand-in backend (NOT the real server): the endpoints of issue 5: classroom and video courses.
 * Its seed records are under "classroom" in stub-seed.json.
 */
package com.dordano.stub;

final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
