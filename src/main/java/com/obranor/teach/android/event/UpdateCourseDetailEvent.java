package com.obranor.teach.android.event;

/**
 * Tells that a course was edited, so its detail is loaded again.
 */
public class UpdateCourseDetailEvent {

    private String courseId;

    public UpdateCourseDetailEvent(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }
}
