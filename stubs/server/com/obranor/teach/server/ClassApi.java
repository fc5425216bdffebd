package com.obranor.teach.server;

/**
 * Part of the stand-in server: classes and consultations.
 */
class ClassApi {

    static void register(final StandInServer server) {
    }
}
