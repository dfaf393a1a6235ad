package io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.status.FlagBase
import app.device.status.SwitchingFlow
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import android.net.Uri
import androidx.lifecycle.asFlow
import app.cache2.EncryptedFileDataSource
import io.mirilin.dalretia.network.KeyStoreRepository
import io.mirilin.dalretia.network.camera.CamVideoLoader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.orientation.CameraHeaderInfo
import app.orientation.CameraOrientationListener
import app.device.status.HemsDeviceHolder
import app.dispatch.IndexedCallback

/**
 * Observes the owner's lifecycle, so the orientation listener exists only between ON_CREATE and
 * ON_DESTROY.
 */
class CameraDetailViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    var dateSource: HemsDeviceHolder? = null
    lateinit var cameraPlaybackUseCase: IndexedCallback

    /** The device repository the factory hands in as [dateSource]. */
    val deviceInformationUseCase: HemsDeviceHolder
        get() = dateSource!!

    fun buildHeaderInfo(name: String, gatewayId: String, deviceId: String) {
        cameraInfo.value = CameraHeaderInfo(name, gatewayId, deviceId)
    }

    /** The camera accessory, refreshed from the cloud, so its latest video is current. */
    fun requestHostLatestVideo(hostUuid: String, uuid: String) =
        deviceInformationUseCase.hemsDeviceRepository.getCamLatestVideo(hostUuid, uuid, true)

    /** The cached camera accessory as a resource, without a fetch. */
    fun observeAccessory(hostUuid: String, uuid: String) =
        deviceInformationUseCase.hemsDeviceRepository.getCamLatestVideo(hostUuid, uuid, false)

    val cameraInfo = MutableLiveData<CameraHeaderInfo>()
    var placeholderText = "--"

    val selectedDate = MutableLiveData<Long>()
    var selectedIndex = 0

    /**
     * The recording of one event as a player source, its loading state first: the encrypted clip is
     * downloaded and parsed (CamVideoLoader), its content kept in the cache as a .enc file, and played
     * through a cipher with the gateway's key of the clip's key id (exchanged over the websocket).
     * No clip or no key gives ERROR.
     */
    fun loadRecordingOfEvent(context: Context, videoInfo: VideoInfo): LiveData<OneShot<Resource<MediaSource>>> = liveData {
        emit(OneShot(Resource.loading<MediaSource>()))
        val clip = CamVideoLoader.getVideoClipSource(context, videoInfo.uuid, videoInfo).asFlow().first()
        val cipher = clip?.let { KeyStoreRepository.getAESCipher(videoInfo.hostUuid, it.header) }
        if (clip == null || cipher == null) {
            emit(OneShot(Resource.error<MediaSource>()))
            return@liveData
        }
        val file = withContext(Dispatchers.IO) {
            CamVideoLoader.tempFile?.delete()
            File.createTempFile("clip_${clip.id}", ".enc", context.cacheDir).apply { writeBytes(clip.payload) }
        }
        CamVideoLoader.tempFile = file
        val source = ProgressiveMediaSource.Factory { EncryptedFileDataSource(cipher) }
            .createMediaSource(MediaItem.fromUri(Uri.fromFile(file)))
        emit(OneShot(Resource.success<MediaSource>(source)))
    }

    /** The camera's online state as a flag; only the first one emitted is marked first. */
    fun uniqueEndpointDefaultStream(uuid: String): LiveData<FlagBase> =
        SwitchingFlow(0, flow {
            emit(deviceInformationUseCase.hemsDeviceRepository.dbDao.findAccessoryInfo(uuid)?.onlineStatus)
        }, deviceInformationUseCase).map { it as FlagBase }.asLiveData()

    /**
     * Starts at 0 so observers get a value before any orientation is reported.
     */
    private val orientationState = MutableLiveData<Int>().apply {
        value = 0
    }
    var detectingOrientation = false

    /**
     * Last rotation (0 to 3) CameraOrientationListener recorded; it posts to orientation only when
     * the screen is not already in the mapped orientation.
     */
    @JvmField
    var currentRotation = 0
    val orientation = orientationState

    private var orientationListener: CameraOrientationListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        // Orientation sensor
        val listener = CameraOrientationListener(this, getApplication())
        // Only enable when the sensor can report orientation
        if (listener.canDetectOrientation()) {
            // When the sensor cannot report orientation the listener is still kept but never
            // enabled, so orientation stays 0.
            listener.enable()
        }
        this.orientationListener = listener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        // Disables before dropping the reference so the sensor stops reporting once the owner is
        // destroyed.
        orientationListener?.disable()
        orientationListener = null
    }

}
