package com.welvivan.stubs.server;

/** Paths of the app's live part. */
class LivePaths {

    static void addTo(StandInServer server) {
    }
}
