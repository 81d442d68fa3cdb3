package com.welvivan.stubs.server;

/** Paths of the app's home part. */
class HomePaths {

    static void addTo(StandInServer server) {
    }
}
