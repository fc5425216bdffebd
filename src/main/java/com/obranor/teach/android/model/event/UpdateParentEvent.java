/*
 * Serializable marker class that declares no fields.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class UpdateParentEvent implements Serializable {
}
