/*
 * Stand-in for the phone's media provider (MediaStore, content authority "media"), which this host, Robolectric,
 * doesn't have; AppTestBase.createProviders registers it. It keeps a row for each file it is asked to scan and
 * opens a row's file. Android's Intent has a camera's file output scanned (MediaStore.scanFile) and hands the
 * camera the row's content Uri; the camera writes the picture through it.
 */
package mediaprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {

    /** The scanned files' paths; a row's id is its place here plus one. */
    private final List<String> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** "scan_file" (MediaStore.scanFile): the file's row, added at its first scan, as EXTRA_STREAM. */
    @Override
    public Bundle call(String method, String path, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return super.call(method, path, extras);
        }
        if (!files.contains(path)) {
            files.add(path);
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), files.indexOf(path) + 1));
        return out;
    }

    /** The row's file, opened in the mode asked ("w" when a camera writes its picture). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > files.size()) {
            throw new FileNotFoundException("no media row " + uri);
        }
        return ParcelFileDescriptor.open(new File(files.get((int) id - 1)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("not kept by this stand-in");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("not kept by this stand-in");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("not kept by this stand-in");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("not kept by this stand-in");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("not kept by this stand-in");
    }
}
