/*
 * Shows one latest device event as a list row. initView inflates the row layout, and it must run
 * before data is assigned, because the data setter writes into the lateinit icon, time and message
 * views. Assigning data picks an icon by device model, sets the time text from the event's
 * triggeredAt, and builds the message from the model and event scope through the parsing
 * extensions. Taps on the keep-or-open icon and on the whole row go to two ItemClickListener
 * instances, which differ only in their second argument.
 */
package io.mirilin.dalretia.ui.main.home.entry.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.hilt.component.AttrIds
import localization.DisplayMetricsUtil
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.collection.LatestEvent
import io.mirilin.dalretia.storage.db.data.collection.parsingBatteryString
import io.mirilin.dalretia.storage.db.data.collection.parsingCameraString
import io.mirilin.dalretia.storage.db.data.collection.parsingClickString
import io.mirilin.dalretia.storage.db.data.collection.parsingMotionDetectedString
import io.mirilin.dalretia.storage.db.data.collection.parsingPixiHumidityString
import io.mirilin.dalretia.storage.db.data.collection.parsingPixiTemperatureString
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import app.ui.widgets.NotificationClickListener as ItemClickListener

class NotificationItemView : ConstraintLayout {

    lateinit var icon: AppCompatImageView
    lateinit var time: TextView
    lateinit var message: TextView
    var actionHandler: Function1<Any?, Any?>? = null
    var data: LatestEvent? = null
        set(value) {
            field = value
            // A null event, or one without an accessory, is still stored in the field, but the
            // icon, time and message views keep their previous content.
            if (value?.accessory == null) {
                return
            }
            val model = value.accessory.model

            // Only these six models have an icon. Any other model throws, so assigning data for an
            // unsupported accessory fails at assignment time.
            icon.setImageResource(
                when (model) {
                    NDDeviceModel.SMART_METER -> R.drawable.ic_smartmeter
                    NDDeviceModel.CUBE -> R.drawable.ic_cube
                    NDDeviceModel.THERMO -> R.drawable.ic_pixithermometer
                    NDDeviceModel.MOTION -> R.drawable.ic_pixiomotionsensor
                    NDDeviceModel.BEEP -> R.drawable.ic_smartbeep
                    NDDeviceModel.CAM -> R.drawable.ic_smartcam
                    else -> throw IllegalStateException("${model.raw} don't have notification icon resource.")
                }
            )

            time.text = DisplayMetricsUtil.formatTime(time.context, value.event.triggeredAt)

            // The message is chosen by model, then by scope. SMART_METER and CUBE yield null. An
            // unhandled scope on the other four models falls back to the accessory name followed
            // by "Unknown event.". For example, a THERMO event with HUMIDITY scope uses
            // parsingPixiHumidityString.
            val msg = when(model) {
                NDDeviceModel.MOTION -> when (value.event.scope) {
                    NDDeviceScope.CLICK -> value.parsingClickString(context)
                    NDDeviceScope.MOTION -> value.parsingMotionDetectedString(context)
                    NDDeviceScope.BATTERY -> value.parsingBatteryString(context)
                    else -> "${value.accessory.name} Unknown event."
                }

                NDDeviceModel.THERMO -> when (value.event.scope) {
                    NDDeviceScope.CLICK -> value.parsingClickString(context)
                    NDDeviceScope.BATTERY -> value.parsingBatteryString(context)
                    NDDeviceScope.HUMIDITY -> value.parsingPixiHumidityString(context)
                    NDDeviceScope.TEMPERATURE -> value.parsingPixiTemperatureString(context)
                    else -> "${value.accessory.name} Unknown event."
                }

                NDDeviceModel.BEEP -> when (value.event.scope) {
                    NDDeviceScope.BATTERY -> value.parsingBatteryString(context)
                    else -> "${value.accessory.name} Unknown event."
                }

                NDDeviceModel.CAM -> when (value.event.scope) {
                    NDDeviceScope.CAMERA -> value.parsingCameraString(context)
                    else -> "${value.accessory.name} Unknown event."
                }

                else -> null
            }

            // A null message is not written, so the message view keeps whatever text it showed
            // before.
            msg?.let {
                message.text = it
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initView(context, attrs)
    }

    /**
     * This overload passes defStyleAttr on but does not call initView; its caller
     * (NotificationAdapter.createItemView) calls initView itself before data is set.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun initView(context: Context, attrs: AttributeSet?) {
        // RecyclerView params make the row fill the list's width and wrap its content's height.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        setBackgroundResource(R.drawable.content_background_default)

        // Because a parent is given, inflate attaches the layout to this view and returns this
        // view, so the lookups below search this view's children.
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.item_notification, this
        )

        icon = rootView.findViewById(R.id.notification_icon)
        time = rootView.findViewById(R.id.notification_time)
        message = rootView.findViewById(R.id.notification_message)
        val keepOrOpen = findViewById<AppCompatImageView>(R.id.notification_keep_or_open)

        // Index 0 of the tint attributes picks the keep-or-open icon, defaulting to
        // ic_hidden_white. Index 1 picks its tint, defaulting to gray. The TypedArray is recycled
        // once both are read.
        context.obtainStyledAttributes(attrs, AttrIds.tintAttrs, 0, 0).run {
            val image = getResourceId(
                0,
                R.drawable.ic_hidden_white
            )
            val color = getColor(1, context.getColor(R.color.gray))
            keepOrOpen.setImageResource(image)
            keepOrOpen.setColorFilter(color)
            recycle()
        }

        // Both listeners receive this view; the icon's listener gets 0 and the row's listener gets
        // 1.
        keepOrOpen.setOnClickListener(ItemClickListener(this, 0))
        setOnClickListener(ItemClickListener(this, 1))
    }
}
