/*
 * Stands in for the device's MediaStore picture gallery. `insert` decides a file location and
 * returns a content Uri whose id is the file's 1-based position in the list. `openFile` maps that
 * id back to the file. The other operations return fixed answers and store nothing.
 */
package com.dalnobex.easynote.host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/**
 * The phone's picture gallery (MediaStore, authority "media"): each image the app inserts becomes a file
 * named by its DISPLAY_NAME in its RELATIVE_PATH folder of the external storage.
 */
class Gallery : ContentProvider() {
    /**
     * Files are kept in insertion order. Id n refers to `files[n - 1]`.
     */
    private val files = mutableListOf<File>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Uses `RELATIVE_PATH` under external storage, falling back to Pictures. An insert without
        // a name gets a timestamped .jpg name.
        val dir = File(Environment.getExternalStorageDirectory(), values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        files += File(dir, values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "${System.currentTimeMillis()}.jpg")
        // The id is the new list size, so the first insert gets id 1.
        return ContentUris.withAppendedId(uri, files.size.toLong())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri) = "image/jpeg"
}
