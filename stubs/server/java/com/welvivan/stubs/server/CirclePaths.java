package com.welvivan.stubs.server;

/** Paths of the app's circle part. */
class CirclePaths {

    static void addTo(StandInServer server) {
    }
}
