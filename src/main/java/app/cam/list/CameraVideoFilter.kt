/*
 * Filter entry pairing a camera name with a VideoInfo, compared by its video fields.
 */
package app.cam.list

import io.mirilin.dalretia.storage.cache.data.VideoInfo

class CameraVideoFilter(cameraName: String, val videoInfo: VideoInfo): NamedValue(cameraName, 1)
