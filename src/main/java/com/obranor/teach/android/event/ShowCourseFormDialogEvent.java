/*
 * Empty serializable type with no fields or methods, so only its class carries meaning.
 */
package com.obranor.teach.android.event;

import java.io.Serializable;

public class ShowCourseFormDialogEvent implements Serializable{ }
