package com.obranor.teach.server;

/**
 * Part of the stand-in server: scheduling, lessons and check-in.
 */
class ScheduleApi {

    static void register(final StandInServer server) {
    }
}
