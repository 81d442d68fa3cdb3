package com.welvivan.stubs.server;

/** Paths of the app's book part. */
class BookPaths {

    static void addTo(StandInServer server) {
    }
}
