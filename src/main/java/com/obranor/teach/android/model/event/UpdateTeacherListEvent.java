/*
 * Serializable class with no fields; it carries no payload.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class UpdateTeacherListEvent implements Serializable {
}
