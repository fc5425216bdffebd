package com.obranor.teach.server;

/**
 * Part of the stand-in server: students and parents.
 */
class StudentApi {

    static void register(final StandInServer server) {
    }
}
