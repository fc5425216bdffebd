/*
 * Serializable class with no members; only its type distinguishes it.
 */
package com.obranor.teach.android.model.event;

import java.io.Serializable;

public class StuDetailUpdateClassEvent implements Serializable {
}
