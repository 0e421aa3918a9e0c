/*
 * Saves a Bitmap as a full-quality JPEG in the shared Pictures area and reports the outcome
 * through optional success and error callbacks. On API 29 and above it writes through MediaStore.
 * Older releases first need the WRITE_EXTERNAL_STORAGE permission and then write a file directly,
 * followed by a media scan so the gallery sees it. saveImage is the toast-based shortcut for
 * saveImageToGallery. Each helper catches its own exceptions, so a failure reaches onError once.
 */
package com.welvovel.base.util

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.hjq.toast.Toaster
import java.io.File
import java.io.FileOutputStream

object ImageSaver {

    /**
     * 保存图片到相册
     */
    fun saveImage(context: Context, bitmap: Bitmap) {
        // The current time in milliseconds makes each display name unique; the folder passed is
        // EasyNote, not the default.
        saveImageToGallery(context, bitmap, "EasyNoteGame"+System.currentTimeMillis(), "EasyNote",{
            Toaster.show("图片保存成功")
        },{
            Toaster.show("图片保存失败" + it.message)
        })
    }

    fun saveImageToGallery(
        context: Context,
        bitmap: Bitmap,
        displayName: String,
        folderName: String = "EasyNoteGame",
        onSuccess: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        try {
            // Q is API 29, the level at which RELATIVE_PATH and IS_PENDING became available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 及以上使用 MediaStore
                saveWithMediaStore(context, bitmap, displayName, folderName, onSuccess, onError)
            } else {
                // Android 9 及以下使用传统文件系统
                if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Thrown so the outer catch reports the missing permission through onError without
                // writing anything.
                throw SecurityException("缺少 WRITE_EXTERNAL_STORAGE 权限")
            }
                saveWithFileSystem(context, bitmap, displayName, folderName, onSuccess, onError)
            }
        } catch (e: Exception) {
            // For the saveWith helpers this is only reached by errors outside their own try
            // blocks, since they catch everything themselves.
            onError?.invoke(e)
        }
    }

    private fun saveWithMediaStore(
        context: Context,
        bitmap: Bitmap,
        displayName: String,
        folderName: String,
        onSuccess: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ) {
        try {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$displayName.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "Pictures/$folderName"
                )
                // While IS_PENDING is 1, other apps do not see the entry, so a partly written
                // image is not exposed.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val resolver = context.contentResolver
            // A null Uri from insert is turned into an exception so that onError handles it.
            val uri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ) ?: throw Exception("无法创建媒体存储条目")

            // use closes the stream even if compress throws. The elvis branch runs only when
            // openOutputStream returns null.
            resolver.openOutputStream(uri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            } ?: throw Exception("输出流为空")

            // Only IS_PENDING is sent back; setting it to 0 publishes the finished image.
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)

            onSuccess?.invoke()
        } catch (e: Exception) {
            onError?.invoke(e)
        }
    }

    private fun saveWithFileSystem(
        context: Context,
        bitmap: Bitmap,
        displayName: String,
        folderName: String,
        onSuccess: (() -> Unit)?,
        onError: ((Exception) -> Unit)?
    ) {
        try {
            val picturesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            val folderDir = File(picturesDir, folderName)
            if (!folderDir.exists()) {
                // mkdirs also creates missing parent folders. If it fails, opening the
                // FileOutputStream below throws into the catch.
                folderDir.mkdirs()
            }

            // A file with the same name is overwritten.
            val file = File(folderDir, "$displayName.jpg")
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }

            // 通知媒体扫描器更新相册
            MediaScannerConnection.scanFile(
                context,
                arrayOf(file.absolutePath),
                null,
                null
            )

            // Called once the scan request is issued, without waiting for the scan to finish.
            onSuccess?.invoke()
        } catch (e: Exception) {
            onError?.invoke(e)
        }
    }
}
