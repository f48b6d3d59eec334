package video

/**
 * Posted after the share info of a video work was saved, so preview screens show the new title,
 * description and cover.
 */
class VideoInfoEvent {
    var title: String? = null
    var description: String? = null
    var cover: String? = null
}
