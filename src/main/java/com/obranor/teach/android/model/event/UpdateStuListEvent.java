/*
 * Serializable marker class with no fields or methods.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class UpdateStuListEvent implements Serializable {
}
