/*
 * Stand-in backend (NOT the real server): the endpoints of issue 8: planning questionnaires, plan lists, planner income, exercises.
 * Its seed records are under "questionnaires" in stub-seed.json.
 */
package com.dordano.stub;

final class QuestionnaireRoutes {
    private QuestionnaireRoutes() {
    }

    static void register(final StandInBackend s) {
    }
}
