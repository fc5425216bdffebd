/*
 * Empty marker class with no fields; any meaning comes from its type.
 */
package com.obranor.teach.android.model.event;

public class RefreshEvent {
}
