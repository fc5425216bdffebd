/*
 * Marker class with nothing beyond the implicit default constructor.
 */
package com.obranor.teach.android.model.event;

public class RefreshSchoolListEvent {
}
