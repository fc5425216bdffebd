/*
 * Serializable class with no fields or methods, so only its type carries meaning.
 */
package com.obranor.teach.android.event;

import java.io.Serializable;

public class UpdateParentEvent implements Serializable {
}
