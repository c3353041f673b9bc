/*
 * Fetches an image on a new background thread, decodes it to a Bitmap and hands it back either as
 * PNG bytes or by writing a PNG file. downloadImage and saveImage both go through downloadBitmap,
 * whose callback runs on that worker thread rather than the caller's. Empty URLs, I/O errors and
 * undecodable data all end as a null bitmap. getImagePath builds a cache-file location that can
 * serve as saveImage's path.
 */
package com.obratia.core.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.obratia.networking.Logger2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.net.URLConnection

class ImageDownloader {

    companion object {
        private val TAG = ImageDownloader::class.java.simpleName

        @JvmStatic
        fun downloadImage(imageUrl: String?, onComplete: (ByteArray?) -> Unit) {
            downloadBitmap(imageUrl) { bitmap ->
                onComplete(compressToPng(bitmap))
            }
        }

        @JvmStatic
        fun saveImage(imageUrl: String?, path: String? = null) {
            if (imageUrl.isNullOrEmpty()) {
                Logger2.logError(TAG, "Image URL is null or empty")
                return
            }
            // Both checks return before any thread starts, so a missing URL or path only logs and
            // writes nothing.
            if (path.isNullOrEmpty()) {
                Logger2.logError(TAG, "Save path is null or empty")
                return
            }
            downloadBitmap(imageUrl) { bitmap ->
                val file = File(path)
                val absolutePath = file.absolutePath
                Logger2.logDebug(TAG, "Saving image to file: $absolutePath")

                if (bitmap != null) {
                    try {
                        // Creating the parent directories first keeps FileOutputStream from
                        // failing when the cache subfolder does not exist yet.
                        file.parentFile?.mkdirs()

                        val fos = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.close()
                    } catch (e: IOException) {
                        Logger2.logError(TAG, "Error saving image to file: $absolutePath")
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        fun getImagePath(context: Context, parentProductId: Int, imageType: ImageType): String {
            val cacheDir: File = context.cacheDir
            val file = File(cacheDir, "/${imageType.path}/$parentProductId.png")
            return file.absolutePath
        }

        private fun compressToPng(bitmap: Bitmap?): ByteArray? {
            if (bitmap == null) {
                return null
            }
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val bytes = baos.toByteArray()
            bitmap.recycle() // Release memory
            return bytes
        }

        private fun downloadBitmap(imageUrl: String?, onComplete: (Bitmap?) -> Unit) {
            var bitmap: Bitmap? = null
            // bitmap stays null unless decoding succeeds; BitmapFactory.decodeStream also returns
            // null for data it cannot decode.
            val thread = Thread {
                try {
                    if (!imageUrl.isNullOrEmpty()) {
                        val url = URL(imageUrl)
                        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                        connection.run {
                            doInput = true
                            connect()
                            val inputStream = getInputStream()
                            inputStream.use {
                                bitmap = BitmapFactory.decodeStream(it)
                            }
                        }
                    }
                    // Notify on completion
                    onComplete(bitmap)
                } catch (e: IOException) {
                    // onComplete is still called so the caller is not left waiting; bitmap is
                    // normally still null at this point.
                    Logger2.logError(TAG, "Error downloading image from URL: $imageUrl")
                    onComplete(bitmap)
                }
            }
            thread.start()
        }
    }

    /**
     * path names the cache subfolder used by getImagePath.
     */
    enum class ImageType(val path: String) {
        Packshot("packshot")
    }
}
