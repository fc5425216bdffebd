/*
 * Empty marker class with no state; only its type carries meaning.
 */
package com.obranor.teach.android.model.event;

public class CloseIndexActivityEvent {
}
