package com.obranor.teach.server;

/**
 * Part of the stand-in server: teachers and invitations.
 */
class TeacherApi {

    static void register(final StandInServer server) {
    }
}
