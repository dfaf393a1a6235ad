/*
 * Hosts the navigation graph for linking a device and picks the graph's start screen from the
 * device model in the launch arguments, handing that screen the device identifiers.
 */
package io.mirilin.dalretia.ui.devicesettings.linkdevice

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavGraph
import androidx.navigation.navArgs
import devicesettings.LinkDeviceSettingArgs
import app.ui.base.BaseNavActivity
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

class LinkDeviceSettingActivity : BaseNavActivity() {
    private val navArgs: LinkDeviceSettingArgs by navArgs()

    override fun getLayoutId(): Int {
        return R.layout.activity_link_device_setting
    }

    override fun getGraphId(): Int {
        return R.navigation.linkdevice_cam_nav_graph
    }

    override fun setupGraph(navGraph: NavGraph, savedInstanceState: Bundle?) {
        // Only the CAM model maps to a start destination; for any other model this is null, and
        // the graph is never set here.
        val targetDestination: Int? = when (navArgs.model) {
            NDDeviceModel.CAM -> R.id.cameraLinkDeviceFragment
            else -> null
        }
        if (null != targetDestination) {
            // The start destination is set before setGraph, which opens that destination with the
            // arguments bundle.
            navGraph.setStartDestination(targetDestination)
            // uuid and hostUuid become the start fragment's arguments under these literal keys.
            val arguments = bundleOf("uuid" to navArgs.uuid, "hostUuid" to navArgs.hostUuid)
            navController.setGraph(navGraph, arguments)
        }
    }
}
