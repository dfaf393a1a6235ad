/*
 * Runs a camera's detail screen, where one video player shows either a live WebRTC stream or
 * recorded playback, beside a calendar and a list of video items. onViewCreated binds the views,
 * then routes LiveData from CameraDetailViewModel and WebRTCViewModel into the player, calendar
 * and list through observers tied to the view lifecycle. The lifecycle callbacks drive the player
 * in pairs: onStart and onStop prepare and release its controller, onResume and onPause its
 * renderer, and onDestroy releases the live player and session. On a configuration change the
 * layout is inflated again into the same root view, and player and calendar state is copied onto
 * the new views. videoPlayer is lateinit, so every method that touches it needs onViewCreated to
 * have run first.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.fragment

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import app.solvotec.SolvoTecCallback
import app.solvotec.SolvoTecFragmentArgs
import app.solvotec.DeferredActionRunnable
import app.solvotec.DetailCallback
import app.solvotec.VideoCallback
import app.solvotec.WindowHelper
import app.cam.list.CameraItemAdapter
import app.click.ObserverAdapter
import app.grid.RecyclerViewLayouts
import telemetry.FetchCompleteCallback

import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.ui.main.device.detail.cam.view.CameraCalendarView
import io.mirilin.dalretia.ui.main.device.detail.cam.view.NDVideoView
import io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.CameraDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.DateVideosMapper
import io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.WebRTCViewModel
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.socket.impl.websocket.tasks.WSLiveStreamingTask

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import network.NetworkStateNotifier

/**
 * Hilt entry point, so the viewModels delegates can be created. The class is also its own
 * CoroutineScope, so the bare launch in onViewCreated runs on coroutineScope.
 */
@AndroidEntryPoint
class SolvoTecFragment : app.solvotec.HiltSolvoTecFragment(), CoroutineScope{

    /**
     * onConfigurationChanged inflates this same layout again by id, so the view ids looked up
     * there must exist in it.
     */
    override val layoutResId = R.layout.fragment_camera_detail
    override val menuResId: Int? = null


    /**
     * The fragment is its own coroutine scope on the main dispatcher; work launched here is
     * cancelled when the view is destroyed, and the scope itself in onDestroy.
     */
    private val coroutineScope = MainScope()
    /**
     * Delegates to MainScope, so coroutines started with launch run on the main thread and may
     * touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    var appBarLayout: AppBarLayout? = null
    /**
     * Assigned in onViewCreated and swapped for the newly inflated player in
     * onConfigurationChanged.
     */
    lateinit var videoPlayer: NDVideoView

    /**
     * Nullable because findViewById returns null when the layout has no view with that id.
     */
    var calendarView: CameraCalendarView? = null
    var recyclerView: RecyclerView? = null

    val args: app.solvotec.SolvoTecFragmentArgs by navArgs()

    val cameraViewModel  by viewModels<CameraDetailViewModel>()
    val webRTCViewModel by viewModels<WebRTCViewModel>()

    /**
     * Created once with the fragment rather than with the view, so the same adapter and its items
     * are attached again to each new RecyclerView after re-inflation.
     */
    val adapter = CameraItemAdapter(CameraItemAdapter.DIFF_CALLBACK).also {
        it.listener = FetchCompleteCallback(DetailCallback(this, 0), 2)
    }

    private val networkCallback = NetworkStateNotifier()

    /**
     * Called from onViewCreated and after re-inflation. The layout manager is set before the
     * adapter, and nothing is set up when recyclerView is null.
     */
    private fun setupRecycler() {
        recyclerView?.let {
            RecyclerViewLayouts.setupLinear(it)
        }
        recyclerView?.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBarLayout = view.findViewById(R.id.appbarlayout)
        videoPlayer = view.findViewById(R.id.video_player)
        recyclerView = view.findViewById(R.id.recyclerView)
        calendarView = view.findViewById(R.id.calendarview)

        // Reads the stored accessory record for this host and device. A missing record gives null,
        // which is not ONLINE, so the camera is then treated as offline.
        launch {
            val accessory = cameraViewModel.deviceInformationUseCase.hemsDeviceRepository.dbDao.getAccessoryInfo(args.hostUuid,args.deviceUuid)
            videoPlayer.inLive = true
            videoPlayer.camOnline =
                accessory?.onlineStatus == NDDevice.OnlineStatus.ONLINE
            // errorData gets a second observer further down. Every error value reaches both, and
            // only "update_session_error" triggers this dialog.
            webRTCViewModel.errorData.observe(viewLifecycleOwner, ObserverAdapter(2) {
                if (it == "update_session_error"){
                    showOfflineDialog()
                }
            })
            // These callbacks are assigned inside the coroutine, so they are in place only once
            // the accessory lookup has finished.
            videoPlayer.apply {
                fullScreenCallback = VideoCallback(this@SolvoTecFragment, 1)
                goToLiveCallback = VideoCallback(this@SolvoTecFragment, 2)
            }
        }

        setupRecycler()

        // The same LiveData is handed to the adapter as well as observed, so the callback can read
        // it.
        val accessoryData = cameraViewModel.observeAccessory(args.hostUuid ,args.deviceUuid)
        accessoryData.observe(viewLifecycleOwner,
            app.solvotec.ObserverAdapter(0, accessoryData, SolvoTecCallback(this, 4))
        )

        with(cameraViewModel) {
            // switchMap swaps the source each time selectedDate changes, so only the videos for
            // the latest selected date are delivered.
            selectedDate.switchMap(DateVideosMapper(this) as (Long) -> LiveData<Any?>).observe(viewLifecycleOwner, ObserverAdapter(2, SolvoTecCallback(this@SolvoTecFragment, 5)))
            // The camera's video list, fetched once its header is known, gives the calendar its dates.
            cameraInfo.switchMap(app.orientation.CameraVideoMapper(this, 1) as (Any?) -> LiveData<Any?>).observe(viewLifecycleOwner, ObserverAdapter(2, SolvoTecCallback(this@SolvoTecFragment, 3)))
        }

        with(webRTCViewModel) {
            // A join result starts the live stream in the player. startLive triggers this by
            // calling requestJoin.
            joinData.observe(viewLifecycleOwner, ObserverAdapter(2) {
                videoPlayer.initLive(it)
            })
            connectionStateData.observe(viewLifecycleOwner, ObserverAdapter(2) {
                videoPlayer.connectionState = it
            })
            // An ICE state of DISCONNECTED ends the session and, in live mode, shows the offline dialog.
            connectionStateData.observe(viewLifecycleOwner, ObserverAdapter(2, SolvoTecCallback(this@SolvoTecFragment, 7)))
            joiningData.observe(viewLifecycleOwner, ObserverAdapter(2) {
                videoPlayer.joining = it
            })
            sessionData.observe(viewLifecycleOwner, ObserverAdapter(2) {
                videoPlayer.currentSession = it
            })
            // The live session's errors (RTCError: offline, unavailable, room full) end loading and show their dialog.
            errorData.observe(viewLifecycleOwner, ObserverAdapter(2, SolvoTecCallback(this@SolvoTecFragment, 6)))
        }

        // savedInstanceState is null on first creation and is passed to the player unchanged.
        videoPlayer.restoreState(savedInstanceState)

        // requireContext throws IllegalStateException when the fragment is not attached. The catch
        // lets view setup finish without network updates.
        try {
            networkCallback.observeNetworkState(requireContext()).observe(viewLifecycleOwner, ObserverAdapter(2, SolvoTecCallback(this, 10)))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }


        cameraViewModel.orientation.observe(viewLifecycleOwner, ObserverAdapter(2, SolvoTecCallback(this, 0)))
    }



    override fun onDestroyView() {
        // Cancels only the children, such as the accessory lookup, and keeps the scope usable for
        // a later view. The scope itself is cancelled in onDestroy.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
        // The context lookup can throw when the fragment is detached. The exception is caught so
        // destruction goes on.
        try {
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }catch (e: IllegalStateException){
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the fragment lifecycle, not the view lifecycle, and only once per fragment
        // instance.
        lifecycle.addObserver(cameraViewModel)
    }

    override fun onStart() {
        super.onStart()
        with(videoPlayer.controller) {
            // Strictly greater than M means API 24 and up. On API 23 the controller is neither
            // prepared here nor released in onStop, so the two checks must stay identical.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                prepare()
                (playerView.videoSurfaceView as? GLSurfaceView?)?.onResume()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with pauseRenderer in onPause.
        videoPlayer.resumeRenderer()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.pauseRenderer()
    }

    override fun onStop() {
        super.onStop()
        with(videoPlayer.controller) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                (playerView.videoSurfaceView as? GLSurfaceView?)?.onPause()
                release()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the activity to SCREEN_ORIENTATION_NOSENSOR, so the sensor no longer rotates it
        // after this screen is destroyed.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        // The live player is released only in live mode. Recorded playback is handled by the
        // controller in onStop.
        if (videoPlayer.inLive)
            videoPlayer.releaseLivePlayer()

        // Drops the session reference held by webRTCViewModel once the fragment is destroyed.
        webRTCViewModel.session = null
        coroutineScope.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        videoPlayer.saveState(outState)
    }


    /**
     * Clears recorded playback before switching modes and marks the camera online before the join
     * answers. The joinData observer then calls initLive.
     */
    fun startLive() {
        videoPlayer.clearPlayback()
        videoPlayer.inLive = true
        videoPlayer.camOnline = true

        webRTCViewModel.requestJoin(args.hostUuid)
    }

    /**
     * Sets camOnline to false before the dialog appears. The single close action passes null as
     * its second parameter.
     */
    fun showOfflineDialog() {
        videoPlayer.camOnline = false
        showMessageDialog(
            dialogId = 0,
            type = NDDialog.Type.HORIZONTAL_ACTION,
            title = getString(R.string.device_detail_cam_offline_title),
            message = getString(R.string.device_detail_cam_offline_subtitle),
            mainAction = StyledDialogParams(getString(R.string.button_close), null)
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Any orientation other than portrait, including undefined, takes the fullscreen branch
        // below.
        val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT

        activity?.apply {

            when {

                // API 30 and up hide and show the system bars through WindowInsetsController.
                // Older versions fall back to systemUiVisibility flags.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {

                    if (isPortrait) {
                        with(window) {
                            WindowHelper.prepareWindow(this)
                            insetsController?.show(WindowInsets.Type.systemBars())
                        }
                    } else {
                        window.insetsController?.let { insetsController ->
                            WindowHelper.restoreInsets(
                                insetsController
                            )
                        }
                        window.insetsController?.hide(WindowInsets.Type.systemBars())
                    }
                }

                else -> {
                    if (isPortrait) {
                        with(window.decorView) {
                            // Clears any visibility listener before the flags are reset, then
                            // posts the deferred action to run after the current pass of the
                            // message queue.
                            setOnSystemUiVisibilityChangeListener(null)
                            systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                            post(
                                DeferredActionRunnable(
                                    this@apply,
                                    0
                                )
                            )
                        }
                    } else {
                        // Sticky immersive mode: a swipe shows the bars for a moment, and they
                        // hide again on their own.
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    }
                }
            }

        }

        // Unlike activity?.apply above, this throws if the fragment has been detached.
        val activity = requireActivity()

            if (activity is AppCompatActivity) {
                when (isPortrait) {
                    true -> activity.supportActionBar?.show()
                    else -> activity.supportActionBar?.hide()
                }
            }

        (view as? FrameLayout)?.apply {
            // inflate with a non-null root attaches the new children to this FrameLayout and
            // returns the FrameLayout itself, so newView.findViewById searches only the fresh
            // children.
            removeAllViews()

            val newView = LayoutInflater.from(context).inflate(R.layout.fragment_camera_detail, this)

            appBarLayout = newView.findViewById(R.id.appbarlayout)
            (newView.findViewById<View>(R.id.video_player)?.let {
                // Copies the old player's state onto the new view before the reference is
                // replaced. If the new layout has no video_player, videoPlayer keeps the old view.
                videoPlayer.copyStateTo(it)
                (it as NDVideoView)
            }?.also {
                videoPlayer = it
                // Binds the new player's live surface to the current session's RTC client, so the
                // stream renders on the new view.
                it.livePlayer?.also { sv ->
                    (webRTCViewModel.session as WSLiveStreamingTask?)?.apply {
                        this.rtcClient?.initSurfaceView(sv)
                    }
                }
            })
            // Runs only when an old calendar existed whose state can be copied.
            calendarView?.let {
                newView.findViewById<View>(R.id.calendarview)?.also { v ->
                    it.copyStateTo(v)
                    calendarView = v as CameraCalendarView
                }
            }

            // The new RecyclerView gets the same adapter again, so its items persist across the
            // change.
            recyclerView = newView.findViewById(R.id.recyclerView)
            setupRecycler()
        }
    }

    fun onTick(tick: Long) {
    }

}
