/*
 * Empty marker class with no fields; instances differ only by type.
 */
package com.obranor.teach.android.model.event;

public class DisconnectEvent {
}
