package com.obranor.teach.android.event;

/**
 * Tells that a student's classes changed. It carries nothing.
 */
public class ClassEvent {
}
