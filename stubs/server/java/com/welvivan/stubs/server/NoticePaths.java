package com.welvivan.stubs.server;

/** Paths of the app's notice part. */
class NoticePaths {

    static void addTo(StandInServer server) {
    }
}
