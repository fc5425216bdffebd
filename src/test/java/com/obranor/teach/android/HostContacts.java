package com.obranor.teach.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The host's part of the phone book: the contacts provider that a phone has and Robolectric lacks.
 * It keeps contacts (a name and its numbers) in memory and answers the two queries a contacts
 * reader makes: contacts (_id, display_name) and their phone rows (contact_id, data1, display_name),
 * each filtered by a selection of "COLUMN LIKE '%text%'" or "COLUMN = value" terms joined by "or".
 * Register it once per run with {@link #register()}, then add contacts as the phone's owner would.
 */
public class HostContacts extends ContentProvider {

    private static final List<String[]> CONTACTS = new ArrayList<>();

    /** Installs the provider under the contacts authority and empties the phone book. */
    public static void register() {
        CONTACTS.clear();
        Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
    }

    /** A contact with one or more phone numbers; its _id is its place in the book, from 1. */
    public static void add(String name, String... phones) {
        String[] contact = new String[phones.length + 1];
        contact[0] = name;
        System.arraycopy(phones, 0, contact, 1, phones.length);
        CONTACTS.add(contact);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean phones = uri.getPath().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.getPath());
        MatrixCursor cursor = phones
                ? new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME})
                : new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
        for (int i = 0; i < CONTACTS.size(); i++) {
            String[] contact = CONTACTS.get(i);
            String id = String.valueOf(i + 1);
            if (phones) {
                for (int p = 1; p < contact.length; p++) {
                    String[] row = {id, contact[p], contact[0]};
                    if (matches(selection, cursor.getColumnNames(), row)) {
                        cursor.addRow(row);
                    }
                }
            } else {
                String[] row = {id, contact[0]};
                if (matches(selection, cursor.getColumnNames(), row)) {
                    cursor.addRow(row);
                }
            }
        }
        return projection == null ? cursor : project(cursor, projection);
    }

    /** The rows with just the asked columns, in the asked order (null for a column it doesn't keep). */
    private static Cursor project(MatrixCursor all, String[] projection) {
        MatrixCursor cursor = new MatrixCursor(projection);
        while (all.moveToNext()) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                int column = all.getColumnIndex(projection[i]);
                row[i] = column < 0 ? null : all.getString(column);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** Whether the row meets one of the selection's terms ("or"); no selection takes every row. */
    private static boolean matches(String selection, String[] columns, String[] row) {
        if (selection == null) {
            return true;
        }
        for (String term : selection.split("(?i)\\s+or\\s+")) {
            String[] like = term.trim().split("(?i)\\s+like\\s+", 2);
            String[] equals = term.trim().split("\\s*=\\s*", 2);
            String[] parts = like.length == 2 ? like : equals;
            String value = row[indexOf(columns, parts[0].trim())];
            String wanted = parts[1].trim().replaceAll("^'|'$", "");
            if (like.length == 2 ? value.toLowerCase(Locale.ROOT).contains(wanted.replace("%", "").toLowerCase(Locale.ROOT)) : value.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static int indexOf(String[] columns, String column) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equals(column)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no column " + column);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the phone book is read only here");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the phone book is read only here");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the phone book is read only here");
    }
}
