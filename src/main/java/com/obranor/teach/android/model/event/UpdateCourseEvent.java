/*
 * Empty serializable class; only its type is meaningful.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class UpdateCourseEvent implements Serializable {
}
