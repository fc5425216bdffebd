package com.obranor.teach.android;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the phone's pictures: the media provider that a phone has and Robolectric
 * lacks. It keeps image files by id: a picture a gallery hands over, or the file a camera app is
 * to write (an insert with its _data path); a query answers _id and _data, and opening gives the
 * file. Register it once per run with {@link #register()}.
 */
public class HostGallery extends ContentProvider {

    private static final List<String> PATHS = new ArrayList<>();

    public static void register() {
        PATHS.clear();
        Robolectric.setupContentProvider(HostGallery.class, MediaStore.AUTHORITY);
    }

    /** Installs a camera app, so that the app finds one to take a photo with. */
    public static void camera() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.camera";
        info.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, info);
    }

    /** Puts a picture in the gallery and returns its content uri. */
    public static Uri add(File file) {
        PATHS.add(file.getAbsolutePath());
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PATHS.size());
    }

    /** The file behind a gallery uri. */
    public static File file(Uri uri) {
        return new File(PATHS.get((int) ContentUris.parseId(uri) - 1));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return add(new File(values.getAsString(MediaStore.Images.Media.DATA)));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        long id = ContentUris.parseId(uri);
        cursor.addRow(new Object[]{id, PATHS.get((int) id - 1)});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
