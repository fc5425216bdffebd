package com.obranor.teach.server;

/**
 * Part of the stand-in server: home: today's summary, timetables, messages, the pop-up ad, version check and feedback.
 */
class HomeApi {

    static void register(final StandInServer server) {
    }
}
