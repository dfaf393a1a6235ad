/*
 * A compound view that shows one wired port (USB 1, USB 2 or Ethernet) together with its IP
 * address and subnet mask. The init block inflates the layout into this view and takes the port
 * type from an XML attribute to set the icon and title. Callers then fill in the addresses with
 * showNetworkAddresses.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import io.mirilin.dalretia.R

import app.hilt.component.AttrIds

class WiredNetworkConfigView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    lateinit var icon: ImageView
    lateinit var titleTextView: TextView
    lateinit var ipaddressTextView: TextView
    lateinit var subnetMaskTextView: TextView

    /**
     * The XML integer attribute is compared with these ordinals: 0 is USB1, 1 is USB2 and 2 is
     * Ethernet.
     */
    enum class PortType {
        USB1, USB2, Ethernet
    }

    init {
        // With attachToRoot true, the layout's children become children of this view.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_wired_network_config,
            this,
            true
        )

        icon = view.findViewById(R.id.iv_icon)
        titleTextView = view.findViewById(R.id.tv_title)
        ipaddressTextView = view.findViewById(R.id.tv_ip_address)
        subnetMaskTextView = view.findViewById(R.id.tv_subnet_mask)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            AttrIds.scrollAttrs
        )
        // Reads index 0 of the styled attributes. When the attribute is absent the default 0
        // applies, which selects USB1.
        val portType = typedArray.getInt(
            0,
            0
        )

        // A value outside 0..2 matches no branch, so the layout's default icon and title stay as
        // they are.
        if (portType == PortType.USB1.ordinal) {
            icon.setImageResource(
                R.drawable.ipn4_usb1_48x48
            )
            titleTextView.setText("USB 1")
        } else if (portType == PortType.USB2.ordinal) {
            icon.setImageResource(
                R.drawable.ipn4_usb2_48x48
            )
            titleTextView.setText("USB 2")
        } else if (portType == PortType.Ethernet.ordinal) {
            icon.setImageResource(
                R.drawable.ic_lan_cable
            )
            titleTextView.setText(context.getString(R.string.ethernet))
        }
        // Releases the TypedArray after the attribute has been read.
        typedArray.recycle()
    }

    /**
     * A null argument leaves that field's current text unchanged rather than clearing it.
     */
    fun showNetworkAddresses(ipAddress: String?,
                             subnetMask: String?) {
        if (ipAddress != null) {
            ipaddressTextView.setText(ipAddress)
        }
        if (subnetMask != null) {
            subnetMaskTextView.setText(subnetMask)
        }
    }
}
