package com.welvivan.stubs.server;

/** Paths of the app's mine part. */
class MinePaths {

    static void addTo(StandInServer server) {
    }
}
