/*
 * Routes LiveData emissions into a SolvoTecFragment: each instance is an (Any?) -> Unit whose kind
 * picks which value type it casts and which part of the fragment it updates. Kind 4 receives the
 * accessory and registers new instances of kinds 1 and 2 on the view model's streams. Kinds 2, 6,
 * 7, 9, 10 and 11 share the fragment's videoPlayer flags camOnline and inLive and the
 * webRTCViewModel session. Kinds 2 and 7 clear the session with replaceSession(null), several
 * clear camOnline when the stream is lost, and kind 10 restarts live after the network returns.
 */
package app.solvotec

import android.content.pm.ActivityInfo
import androidx.lifecycle.Observer
import network.NetworkAvailable
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.status.DisabledFlag
import app.device.status.FlagBase
import app.dispatch.IndexedCallback
import app.grid.ListItem
import ui.helpers.ErrorHandler
import io.mirilin.product.dalretia.socket.SocketTask
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment
import io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.CalendarDataSource
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CameraAttrs
import io.mirilin.product.dalretia.socket.impl.websocket.tasks.WSLiveStreamingTask
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCError
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCUnavailableException
import org.webrtc.PeerConnection
import org.webrtc.VideoTrack

class SolvoTecCallback(
        private val fragment: SolvoTecFragment,
        private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val kiiHostId = value as Int?
                if (fragment.videoPlayer.camOnline || fragment.videoPlayer.isPlayable()) {
                    try {
                        ErrorHandler.setOrientation(fragment, kiiHostId!!)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> {
                val res = value as Resource<*>
                // A SUCCESS with null data, or any other status, changes nothing.
                if (res.status === Status.SUCCESS) {
                    if (res.data != null) {
                        val attr = (res.data as AccessoryInfo).getAttributes<CameraAttrs>()
                        // True only when camera attributes exist and name a non-empty linked
                        // device uuid; for example, a null or empty linkwithDeviceUuid gives
                        // false.
                        fragment.cameraViewModel.detectingOrientation = (attr != null
                                && attr.linkwithDeviceUuid != null
                                && attr.linkwithDeviceUuid!!.isNotEmpty())
                        fragment.calendarView?.calendarSelectedChanged = IndexedCallback(fragment, 1)
                    }
                }
            }
            2 -> {
                val state = value as FlagBase
                when {
                    // DisabledFlag is checked before enabled, so a disabled flag queues the
                    // SolvoTecAction dialog whatever its enabled value.
                    state is DisabledFlag -> {
                        fragment.enqueueDialog(SolvoTecAction(fragment, 0))
                    }
                    // A not-enabled flag ends the session only if the camera was online; otherwise
                    // nothing changes.
                    !state.enabled -> {
                        if (fragment.videoPlayer.camOnline) {
                            fragment.webRTCViewModel.apply {
                                replaceSession(null)
                                joinState.postValue(OneShot(RTCUnavailableException()))
                            }
                        }
                    }
                    else -> {
                        // An enabled flag marks the camera offline and ends the session
                        // unconditionally, posting RTCUnavailableException as a one-shot join
                        // result.
                        fragment.videoPlayer.camOnline = false
                        fragment.webRTCViewModel.replaceSession(null)
                        fragment.webRTCViewModel.joinState.postValue(OneShot(RTCUnavailableException()))
                    }
                }
            }
            3 -> {
                val status = (value as Resource<*>).status
                // INTERMEDIATE counts as well as SUCCESS, so the calendar gets a fresh
                // CalendarDataSource on each such emission.
                if (status === Status.SUCCESS || status === Status.INTERMEDIATE) {
                    fragment.calendarView?.dataSource = CalendarDataSource(fragment.cameraViewModel)
                }
            }
            4 -> {
                val info = value as AccessoryInfo?
                if (info != null) {
                    // The header uses the navigation args' uuids, while the video request uses the
                    // accessory's own hostUuid and uuid. A null accessory registers nothing, and
                    // both observers are bound to viewLifecycleOwner.
                    fragment.cameraViewModel.buildHeaderInfo(info.name, fragment.args.hostUuid, fragment.args.deviceUuid)
                    fragment.cameraViewModel
                            .requestHostLatestVideo(info.hostUuid, info.uuid)
                            .observe(fragment.viewLifecycleOwner, Observer(SolvoTecCallback(fragment, 1)))
                    fragment.cameraViewModel.uniqueEndpointDefaultStream(info.uuid)
                            .observe(fragment.viewLifecycleOwner, Observer(SolvoTecCallback(fragment, 2)))
                }
            }
            5 -> {
                val items = value as List<ListItem>
                fragment.adapter.submitList(items)
            }
            6 -> {
                val onceError = value as OneShot<*>
                val rtcError = onceError.take() as Exception?
                if (rtcError != null) {
                    if (rtcError is RTCError) {
                        // Only an RTCError acts. The screen returns to portrait and loading stops;
                        // camOnline is cleared only during live viewing, before the error dialog
                        // is queued.
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                        fragment.videoPlayer.showLoading = false
                        if (fragment.videoPlayer.inLive) {
                            fragment.videoPlayer.camOnline = false
                        }
                        fragment.enqueueDialog(FragmentErrorHandler(0, rtcError, fragment)::invoke)
                    }
                }
            }
            7 -> {
                // Only DISCONNECTED acts; the portrait reset and offline dialog happen only during
                // live viewing.
                if (value == PeerConnection.IceConnectionState.DISCONNECTED) {
                    fragment.webRTCViewModel.replaceSession(null)
                    fragment.videoPlayer.camOnline = false
                    if (fragment.videoPlayer.inLive) {
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                        fragment.showOfflineDialog()
                    }
                }
            }
            8 -> {
                fragment.videoPlayer.showLoading = value as Boolean
            }
            9 -> {
                // A null task is skipped; a non-null one is cast to WSLiveStreamingTask, and its
                // RTC client, if any, renders into the live player.
                val task = value as SocketTask<*>?
                if (task != null) (task as WSLiveStreamingTask).rtcClient?.initSurfaceView(fragment.videoPlayer.livePlayer)
            }
            10 -> {
                if (value is NetworkAvailable) {
                    // Live restarts only when NetworkAvailable arrives while the connection state
                    // is CLOSED; for example, DISCONNECTED or a null state does nothing.
                    fragment.webRTCViewModel.connectionStateData.value.takeIf { state -> state == PeerConnection.IceConnectionState.CLOSED }?.also {
                        fragment.startLive()
                    }
                }
            }
            else -> {
                // kind == 11
                val videoTrack = value as VideoTrack?
                fragment.videoPlayer.also {
                    // The track is attached only during live viewing; otherwise it is dropped.
                    if (it.inLive) {
                        it.attachVideoTrack(videoTrack!!)
                    }
                }
            }
        }
    }
}
