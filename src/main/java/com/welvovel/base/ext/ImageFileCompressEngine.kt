/*
 * Compresses picked images with Luban for PictureSelector and reports each result to the
 * selector's callback, keyed by the source.
 */
package com.welvovel.base.ext

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        // Renamed outputs keep the source extension, so photo.png becomes a generated name ending
        // in .png, and a path with no dot gets .jpg.
        Luban.with(context).load(source).ignoreBy(3 * 1024).setRenameListener { filePath ->
            var indexOf = filePath.lastIndexOf(".")
            var postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
            DateUtils.getCreateFileName("TAWEI_IMG_") + postfix
        }.setCompressListener(object : OnNewCompressListener {
            override fun onStart() {}
            override fun onSuccess(source: String, compressFile: File) {
                call?.onCallback(source, compressFile.absolutePath)
            }

            override fun onError(source: String, e: Throwable) {
                // A failure still calls back for its source but passes null instead of a path, so
                // every input gets a reply.
                call?.onCallback(source, null)
            }

        }).launch()
    }

}
