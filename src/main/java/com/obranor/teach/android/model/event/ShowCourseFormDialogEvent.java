/*
 * Serializable marker class with no fields; instances carry no data.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class ShowCourseFormDialogEvent implements Serializable {

}
