/*
 * Serializable class with no state beyond its type.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class UpdateScheduleEvent implements Serializable {
}
