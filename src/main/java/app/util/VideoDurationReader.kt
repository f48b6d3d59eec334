/*
 * Reads a media source's duration in seconds from its metadata, returning 0 when the source can't
 * be read or has no duration.
 */
package app.util

import android.media.MediaMetadataRetriever

object VideoDurationReader {
    fun getVideoDuration(s: String?): Float {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(s)
            val time: String = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Milliseconds to seconds: "2500" becomes 2.5.
            time.toInt() / 1000f
        } catch (e: Exception) {
            0f
        } finally {
            retriever.release()
        }
    }
}
