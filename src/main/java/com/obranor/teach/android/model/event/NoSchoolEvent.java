/*
 * Stateless class that declares no fields or methods of its own.
 */
package com.obranor.teach.android.model.event;

public class NoSchoolEvent {
}
