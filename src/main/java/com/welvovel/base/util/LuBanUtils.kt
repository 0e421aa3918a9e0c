/*
 * Compresses an image, given as a content Uri or a Bitmap, into a JPEG file and reports the result
 * through a callback. Each overload runs on the IO dispatcher, writes the bitmap to a temp JPEG at
 * full quality and checks its size. It then hands the file to Luban, whose listener calls onFile
 * with the compressed file, or with null, plus a message from string resources.
 */
package com.welvovel.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import com.welvovel.base.R

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 压缩图片
 */
suspend fun luBanUtils(
    context: Context,
    imageUri: Uri,
    onFile: (File?, String) -> Unit
) {

    withContext(Dispatchers.IO) {
        try {
            val bitmap: Bitmap
            // ImageDecoder exists from API 28 (P); older devices fall back to
            // MediaStore.Images.Media.getBitmap, which reads the same Uri through the content
            // resolver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, imageUri)
                bitmap = ImageDecoder.decodeBitmap(source)
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
            }

            val file = File.createTempFile("compressed_image", ".jpg")
            val outputStream = FileOutputStream(file)
            // Quality 100 leaves all size reduction to Luban, and closing the stream before
            // length() is read means the size check sees the finished file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()

            // 300 * 1024 * 1024 is 314,572,800 bytes (300 MiB); a larger file skips Luban and gets
            // compression_failed_big. The log divides by 1024.0 * 1024, so 524,288 bytes prints
            // 0.5.
            if (file.length() <= 300 * 1024 * 1024) {
                Log.d("luBanUtils", "EditUserInfoPage: 文件长度" + file.length() / (1024.0 * 1024))
                Luban.with(context)
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            Log.d("luBanUtils", "onStart: 压缩开始$")
                        }

                        override fun onSuccess(index: Int, file: File?) {
                            // If Luban hands back a null file, this overload makes no onFile call.
                            if (file != null) {
                                Log.d(
                                    "luBanUtils",
                                    "onSuccess: 压缩成功" + file.absoluteFile.length() / (1024.0 * 1024)
                                )
                                onFile(file, context.getString(R.string.compression_succeeded))
                            }
                        }

                        override fun onError(index: Int, e: Throwable?) {
                            Log.d("luBanUtils", "onError: 压缩失败" + e?.message)
                            onFile(null, context.getString(R.string.compression_failed))
                        }
                    }).launch()
            } else {
                onFile(null, context.getString(R.string.compression_failed_big))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            onFile(null, context.getString(R.string.compression_failed))
        }
    }
}

/**
 * Same flow as the Uri overload, but without decoding: the caller's Bitmap is encoded directly.
 */
suspend fun luBanUtils(
    context: Context,
    bitmap: Bitmap,
    onFile: (File?, String) -> Unit
) {

    withContext(Dispatchers.IO) {
        try {
            val file = File.createTempFile("compressed_image", ".jpg")
            val outputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()

            if (file.length() <= 300 * 1024 * 1024) {
                Log.d("luBanUtils", "EditUserInfoPage: 文件长度" + file.length() / (1024.0 * 1024))
                Luban.with(context)
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            Log.d("luBanUtils", "onStart: 压缩开始$")
                        }

                        // Unlike the Uri overload, this passes files to onFile even when it is
                        // null, still with the success message; the log uses 0 as the size then.
                        override fun onSuccess(index: Int, files: File?) {
                            Log.d(
                                "luBanUtils",
                                "onSuccess: 压缩成功" + (files?.length() ?: 0) / (1024.0 * 1024)
                            )
                            onFile(files, context.getString(R.string.compression_succeeded))
                        }

                        override fun onError(index: Int, e: Throwable?) {
                            Log.d("luBanUtils", "onError: 压缩失败" + e?.message)
                            onFile(null, context.getString(R.string.compression_failed))
                        }
                    }).launch()
            } else {
                onFile(null, context.getString(R.string.compression_failed_big))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            onFile(null, context.getString(R.string.compression_failed))
        }
    }
}
