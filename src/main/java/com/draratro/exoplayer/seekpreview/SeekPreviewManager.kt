package com.draratro.exoplayer.seekpreview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.draratro.exoplayer.seekpreview.models.SeekPreview
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Seek previews manager. Handles using a WebVTT file identified by a remote URL to retrieve thumbnail images for use in
 * displaying seek preview images when scrubbing through time.
 *
 * @property okHttpClient The [OkHttpClient] instance to use for HTTP requests. It is recommended to provide the same instance
 * you use for content playback, so that caching and authentication can be leveraged seamlessly.
 * @property seekPreviewWebVttParser An instance of the [SeekPreviewVttParser] to use for parsing the WebVTT file.
 * @property honourAspectRatio Whether to honour aspect ratio of seek preview thumb-list thumbnails.
 */
class SeekPreviewManager(
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().build(),
    private val seekPreviewWebVttParser: SeekPreviewVttParser = SeekPreviewVttParser(),
    private val honourAspectRatio: Boolean = false
) {

    companion object {
        private const val VTT_FORMAT = "vtt"
        private const val THUMB_LIST_LABEL = "thumb-list"
        /**
         * Pixel width of stored previews unless loadSeekPreviews gets a positive cachedWidth.
         */
        private const val DEFAULT_THUMB_WIDTH = 250f
        private const val TAG = "SeekPreviewManager"
    }

    init {
        Log.d(TAG, "Honouring of aspect ratio ${if (honourAspectRatio) "enabled" else "disabled"}.")
    }

    /**
     * Set true only by loadThumbListImages after every sheet is processed; cleared by reset and before a new list is parsed.
     */
    private var ready = false

    /**
     * Gets whether the seek preview images are ready for use.
     *
     * @return `true` only after:
     *
     * 1. The WebVTT file has been fetched.
     * 2. All thumb-list images have been successfully fetched and seek preview images have been cropped from them successfully.
     *
     * Otherwise, `false` will be returned.
     */
    fun isReady() = ready

    @androidx.annotation.Dimension(unit = androidx.annotation.Dimension.PX)
    private var thumbWidth = DEFAULT_THUMB_WIDTH

    private var seekPreviews: List<SeekPreview> = emptyList()

    /**
     * Gets the [seekPreviews] element at given [index] or `null`, if the index is out of bounds.
     */
    private fun getSeekPreviewAt(index: Int): SeekPreview? {
        // Lets showSeekPreviews ask for index - 2 or index + 2 at the list ends without throwing.
        return if (index < 0 || index >= seekPreviews.size) null else seekPreviews[index]

    }

    /**
     * Finds and returns the relevant [SeekPreview], for a given position.
     * @param position The position in milliseconds.
     * @return The relevant [SeekPreview] or `null`, if one could not be located.
     */
    private fun findSeekPreview(position: Long): SeekPreview? {
        // Ranges are compared in whole seconds, start inclusive and end exclusive: 4999 ms becomes
        // 4, which matches a range of 4 to 5 but not 3 to 4. If ranges overlap, the first matching
        // entry wins.
        val seconds = position / 1000
        return seekPreviews.firstOrNull { (seconds >= it.timePosition.startTime) && (seconds < it.timePosition.endTime) }
    }

    /**
     * Crop a seek preview image from a given thumb-list image based on the given [SeekPreview]'s info.
     * Successful actions result in setting a [SeekPreview.bitmap].
     * Should an error occur, an exception is thrown.
     * @param seekPreview The [SeekPreview] containing the info and other properties.
     */
    private fun cropSeekPreview(thumblistBitmap: Bitmap?, seekPreview: SeekPreview) {
        val info = seekPreview.imagePosition
        val left = info.x
        val top = info.y
        val width = info.width
        val height = info.height
        // A crop reaching past the sheet's right or bottom edge throws, which aborts loading and
        // keeps ready false.
        if (thumblistBitmap == null
            || left + width > thumblistBitmap.width
            || top + height > thumblistBitmap.height
        ) {
            throw Exception("Could not obtain seek preview image from thumb-list image.")
        }
        val crop = Bitmap.createBitmap(thumblistBitmap, left, top, width, height)
        // Scaled to thumbWidth keeping the crop's proportions: a 160x90 crop with the default 250
        // px width becomes 250x140.
        seekPreview.image =
            Bitmap.createScaledBitmap(
                crop, thumbWidth.toInt(),
                (thumbWidth * (height.toFloat() / width)).toInt(), true
            )
        if (seekPreview.image !== crop) crop.recycle()
    }


    /**
     * Fetches VTT file and obtains seek previews information details.
     * Successful actions result in setting a [seekPreviews] list.
     * This method should be called when and where you're happy to suspend.
     * @param vttUrl The URL of the VTT file to fetch.
     */
    private suspend fun loadVttFile(vttUrl: String) {
        val vttStream = fetchVttStream(vttUrl)

        // Returns without touching seekPreviews or ready.
        if (vttStream == null) {
            SentryLogcatAdapter.e(TAG, "VTT file could not be loaded.")
            return
        }
        Log.d(TAG, "VTT file loaded.")
        // Thumb-list image paths resolve against the VTT URL minus its last segment, e.g.
        // ".../dir/thumbs.vtt" gives ".../dir". The URL must contain '/', since otherwise
        // lastIndexOf gives -1 and substring throws.
        val assetsUrl = vttUrl.substring(0, vttUrl.lastIndexOf('/'))
        ready = false
        seekPreviews = seekPreviewWebVttParser.parse(vttStream, assetsUrl)
        loadThumbListImages()
    }

    /**
     * Opens a connection to the given thumb-list image URL, grabs its input stream and constructs a bitmap.
     * Successful actions result in processing all thumb-list associated [seekPreviews]
     * (see [cropSeekPreview]).
     * This method should be called when and where you're happy to suspend.
     * @param imageUrl A thumb-list image URL.
     */
    private suspend fun loadThumbListImage(imageUrl: String) {
        withContext(Dispatchers.IO) {
            // decodeStream returns null for data it cannot decode. The !! below then throws, and
            // loadThumbListImages catches that.
            val imageBitmap = (FirebasePerfUrlConnection.instrument(
                URL(imageUrl)
                    .openConnection()
            ) as URLConnection)
                .inputStream.use { BitmapFactory.decodeStream(it) }
            Log.d(TAG, "Loaded thumb-list image $imageUrl")
            // Process seek previews of thumb-list image
            seekPreviews.filter { it.imagePosition.imageFileName == imageUrl }
                .forEach { cropSeekPreview(imageBitmap!!, it) }
            Log.d(TAG, "Seek preview images of thumb-list image $imageUrl processed.")

            // The sheet is released once all its crops are made.
            imageBitmap.recycle()
        }
    }


    /**
     * Fetches thumbnail images as identified by the available [seekPreviews].
     *
     * When completed, if the following actions were carried out successfully:
     * 1. All thumb-list images have been successfully fetched.
     * 2. Seek preview images have been cropped from them successfully.
     *
     * sets [ready] to `true`.
     */
    private suspend fun loadThumbListImages() {
        // Unique sheet URLs, in the order they first appear in seekPreviews.
        val thumbListImages = seekPreviews.distinctBy { it.imagePosition.imageFileName }.map { it.imagePosition.imageFileName }
        Log.d(TAG, "VTT file contains ${thumbListImages.size} $THUMB_LIST_LABEL images:")
        // Declared outside the loop so the error log can name the failing image.
        var currUrl: String? = null
        try {
            // Images load one at a time. The first exception stops the loop and leaves ready
            // false. OutOfMemoryError is not an Exception, so it reaches the caller of
            // loadSeekPreviews.
            thumbListImages.forEach {
                currUrl = it
                Log.d(TAG, it)
                loadThumbListImage(it)
            }
            // Also reached when the VTT lists no previews, leaving ready true with an empty list.
            ready = true
            Log.d(TAG, "Seek preview images ready for use.")
        } catch (e: Exception) {
            SentryLogcatAdapter.e(
                TAG,
                "Error loading thumb-list image $currUrl or obtaining seek preview images from it: ${e.localizedMessage}",
                e
            )

            SentryLogcatAdapter.e(TAG, "Seek previews cannot be displayed.")
        }
    }


    /**
     * Fetches a VTT file and returns the raw input stream for further parsing.
     *
     * Implementation notes:
     *
     * 1. Does not perform any explicit caching, since the [Okhttp client][OkHttpClient] handles caching transparently on its own and,
     * as long as the [OkHttpClient] instance provided is the same instance the consumer uses for content-playback, authentication credentials etc. will also carried over.
     * 2. The response body's input stream is returned for further processing.
     *
     * This method should be called when and where you're happy to suspend.
     *
     * @param url The URL of the VTT file.
     * @return The [InputStream] of the VTT file's raw content, if the request succeeded and the response has a body, or `null` otherwise.
     */
    private suspend fun fetchVttStream(url: String): InputStream? {
        // execute blocks, hence the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(url)
                .build()

            val response =
                try {
                    FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
                } catch (e: IOException) {
                    SentryLogcatAdapter.e(TAG, "VTT file request failed: ${e.localizedMessage}", e)
                    return@withContext null
                }

            // Only successful responses with a body go to the parser. The
            // stream is returned unread and the caller consumes it.
            if (!response.isSuccessful) {
                response.close()
                return@withContext null
            }
            response.body?.byteStream()
        }
    }


    /**
     * Loads all previously configured previews with their associated thumb-list image parts.
     * When completed, if the following actions were carried out successfully:
     * 1. The WebVTT file has been fetched.
     * 2. All thumb-list images have been successfully fetched.
     * 3. Seek preview images have been cropped from them successfully.
     *
     * [isReady] will return `true` afterwards. This means the consumer can scrub through time and display the relevant
     * [SeekPreview.bitmap] with e.g. [showSeekPreview],
     * [showSeekPreviews].
     *
     * @param vttUrl The URL of the VTT file. If `null` or blank, nothing is loaded.
     * @param cachedWidth An optional width for seek preview images displayed as part of a video scrubbing scenario; ignored unless positive.
     * Differs from the actual thumbnail dimensions. Actual thumbnail dimensions are retrieved from the VTT file and then the thumbnails are cropped and scaled
     * as needed to be ready for display with this width. This is necessary since the VTT files may provide a single, high resolution image containing the thumbnails;
     * furthermore, you control how large you want the seek preview to look, so there is no need to store images larger than the way they will be scaled.
     * @throws OutOfMemoryError When cropping and scaling thumb-list thumbnails, bitmap allocation may fail.
     * It is optional but recommended to catch this error upon calling this method, and perhaps notify the user that the seek previews cannot be displayed.
     */
    suspend fun loadSeekPreviews(
        vttUrl: String?,
        @androidx.annotation.Dimension(unit = androidx.annotation.Dimension.PX) cachedWidth: Float
    ) {
        // Zero or negative widths keep the current width, which is 250 px unless set earlier.
        if (cachedWidth > 0f)
            thumbWidth = cachedWidth
        // A blank URL loads nothing and leaves earlier state as it is.
        if (vttUrl.isNullOrBlank()) {
            SentryLogcatAdapter.e(TAG, "VTT file URL is empty.")
            return
        }
        Log.d(TAG, "VTT file URL is $vttUrl")

        loadVttFile(vttUrl)
    }

    /**
     * Gets the first seek preview associated with given [point in time][scrubPosition] within the timeline.
     * Its associated [SeekPreview.bitmap] is set on the given [ImageView].
     *
     * @param scrubPosition The point in time the user is choosing to scrub to (usually from a scrub listener method).
     * @param target Image view target in which to set the associated image.
     *
     * @see showSeekPreviews
     */
    fun showSeekPreview(scrubPosition: Long, target: ImageView) {
        val sp = findSeekPreview(scrubPosition)
        // isReady is also checked because the parser fills seekPreviews before any bitmap is
        // cropped, so a match could still have a null bitmap.
        if (sp != null && isReady()) {
            target.setImageBitmap(sp.image)
        }
    }

    /**
     * Gets all seek previews associated with given [point in time][scrubPosition] within the timeline.
     * Their associated [SeekPreview.bitmap] are set on the given [ImageView]s.
     *
     * **NOTE**:If the [ImageView]s are fewer than 5 and their order is **NOT** the expected, i.e.:
     * @param target1 before the point in time, 2x backward,
     * @param target2 before the point in time, 1x backward,
     * @param target3 current point in time slot,
     * @param target4 after the point in time, 1x forward,
     * @param target5 after the point in time, 2x forward,
     *
     * then you must use [showSeekPreview] instead, as it may be the case that you have passed in 5
     * [ImageView]s in a different order than you want them to appear and so you have excluded
     * the ones that display the relevant seek preview (e.g. if you only use 1 [ImageView]; you **must** pass the target at `target3`) or you have excluded the only one
     * that displays it.
     *
     * @param scrubPosition The point in time the user is choosing to scrub to (usually from a scrub listener method).
     * @param target1..5 Image view targets in which to set the associated images.
     *
     * @see showSeekPreview
     */
    fun showSeekPreviews(
        scrubPosition: Long,
        target1: ImageView,
        target2: ImageView,
        target3: ImageView,
        target4: ImageView,
        target5: ImageView
    ) {
        val sp = findSeekPreview(scrubPosition)
        if (sp != null && isReady()) {
            target3.setImageBitmap(sp.image)
            // All neighbour slots are hidden first and shown again only if a preview exists there.
            // Near either end of the list the outer slots stay hidden: at index 0, target1 and
            // target2 stay invisible.
            target1.visibility = View.INVISIBLE
            target2.visibility = View.INVISIBLE
            target4.visibility = View.INVISIBLE
            target5.visibility = View.INVISIBLE
            // Neighbours are by position in seekPreviews, which follows the parser's order.
            val index = seekPreviews.indexOf(sp)
            getSeekPreviewAt(index - 2)?.let {
                target1.visibility = View.VISIBLE
                target1.setImageBitmap(it.image)
            }
            getSeekPreviewAt(index - 1)?.let {
                target2.visibility = View.VISIBLE
                target2.setImageBitmap(it.image)
            }
            getSeekPreviewAt(index + 1)?.let {
                target4.visibility = View.VISIBLE
                target4.setImageBitmap(it.image)
            }
            getSeekPreviewAt(index + 2)?.let {
                target5.visibility = View.VISIBLE
                target5.setImageBitmap(it.image)
            }
        }
    }

    /**
     * Resets the internal state of the seek preview components managed by this, such that [isReady] will
     * return `false` until seek previews are loaded again.
     */
    fun reset() {
        ready = false
        seekPreviews = emptyList()
    }

    /**
     * If honouring of aspect ratio is enabled, sets the height of the given view from its width and the
     * aspect ratio of the first seek preview.
     */
    fun adjustAspectRatio(seekPreviewImageView: ImageView) {
        if (honourAspectRatio) {
            // All views take the first preview's proportions. This index throws if seekPreviews is
            // empty.
            val info = seekPreviews[0].imagePosition
            val previewImageAspectRatio = info.height.toFloat() / info.width
            val params = seekPreviewImageView.layoutParams
            // Height follows the layout width in pixels, e.g. width 300 and a 160x90 thumbnail
            // give 168. A MATCH_PARENT or WRAP_CONTENT width is a negative constant, not a size.
            val h = (previewImageAspectRatio * params.width).toInt()
            // Layout params are only reassigned when the height changes, so repeated calls cause
            // no relayout.
            if (params.height != h) {
                params.height = h
                seekPreviewImageView.layoutParams = params
                // Forces re-draw of UI. We acknowledge that this triggers layout request and so on, but we know it's a tiny view change to re-measure.
                seekPreviewImageView.requestLayout()
                Log.d(TAG, "Aspect ratio adjusted.")
            }
        }
    }
}
