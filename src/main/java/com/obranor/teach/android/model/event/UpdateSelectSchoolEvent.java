/*
 * Empty serializable type with only the implicit constructor.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class UpdateSelectSchoolEvent implements Serializable {
}
