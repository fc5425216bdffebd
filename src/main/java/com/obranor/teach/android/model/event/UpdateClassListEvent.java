/*
 * Serializable marker type that declares no state or methods.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class UpdateClassListEvent implements Serializable {
}
