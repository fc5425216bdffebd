package com.obranor.teach.server;

/**
 * Part of the stand-in server: classrooms and courses.
 */
class CourseApi {

    static void register(final StandInServer server) {
    }
}
