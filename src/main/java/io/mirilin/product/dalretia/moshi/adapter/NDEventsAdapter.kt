/*
 * Reads notification event lists from JSON in three nested layers that Moshi links through adapter
 * parameters. fromNDEventsJson walks the "events" array and asks the NDEvent adapter for each
 * element, which this class supplies through fromNDEventJson. That method gets scope, model and
 * parameter values from their own adapters. fromNDEventConditionJson supplies the
 * List<NDEvent.Condition> type that a parameter's conditions are read as. Elements that fail to
 * form an event are dropped, so they do not fail the whole list.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvents

class NDEventsAdapter {

    val eventsKeys = JsonReader.Options.of("events")

    /**
     * Positions 0 to 6 in this list are the case numbers in fromNDEventJson's when, so reordering
     * the list means renumbering those cases.
     */
    val eventKeys = JsonReader.Options.of(
        "deviceUuid", "gatewayUuid", "scope", "model", "params", "triggeredAt", "value",
    )

    /**
     * Each array element must be an object whose first key is an operator name. For example,
     * [{"gt":"5"}] gives one Condition when fromRawOrNull knows "gt". An element with an unknown
     * key has its value skipped by skipNameAndValue and adds nothing to the list.
     */
    @FromJson
    fun fromNDEventConditionJson(
        reader: JsonReader,
    ): List<NDEvent.Condition> {
        val conditionList: MutableList<NDEvent.Condition> = mutableListOf()

        with(reader) {
            beginArray()
            while (hasNext()) {
                beginObject()
                val operatorKey = nextName()
                val operator = NDEvent.Condition.Operator.fromRawOrNull(operatorKey)
                if (operator == null) {
                    skipNameAndValue()
                } else {
                    conditionList.add(
                        NDEvent.Condition(operator, nextInt()),
                    )
                }
                endObject()
            }
            endArray()
        }

        return conditionList
    }

    @FromJson
    fun fromNDEventJson(
        reader: JsonReader,
        scopeAdapter: JsonAdapter<NDDeviceScope>,
        modelAdapter: JsonAdapter<NDDeviceModel>,
        parameterAdapter: JsonAdapter<NDEvent.Parameter>,
    ): NDEvent? {
        var deviceUuid: String? = null
        var gatewayUuid: String? = null
        var scope: NDDeviceScope? = null
        var model: NDDeviceModel? = null
        var parameter: NDEvent.Parameter? = null
        var triggeredAt: Long? = null
        var value: String? = null

        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(eventKeys)) {
                    0 -> deviceUuid = nextString()
                    1 -> gatewayUuid = nextString()
                    2 -> scope = scopeAdapter.fromJson(this)
                    3 -> model = modelAdapter.fromJson(this)
                    4 -> parameter = parameterAdapter.fromJson(this)
                    5 -> triggeredAt = nextLong()
                    6 -> value = nextString()
                    else -> skipNameAndValue()
                }
            }
            endObject()
        }

        // All seven fields are required. A key that never appears, or a null from an adapter,
        // gives null here, and fromNDEventsJson then leaves the event out.
        return if (
            deviceUuid != null &&
            gatewayUuid != null &&
            model != null &&
            scope != null &&
            parameter != null &&
            triggeredAt != null &&
            value != null
        ) {
            NDEvent(
                deviceUuid = deviceUuid!!,
                gatewayUuid = gatewayUuid!!,
                scope = scope!!,
                model = model!!,
                params = parameter!!,
                triggeredAt = triggeredAt!!,
                value = value!!,
            )
        } else {
            null
        }
    }

    @FromJson
    fun fromNDEventsJson(
        reader: JsonReader,
        eventAdapter: JsonAdapter<NDEvent>,
    ): NDEvents {
        val eventList = mutableListOf<NDEvent>()
        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(eventsKeys)) {
                    // Only "events" is read. A missing key gives an empty NDEvents, and a second
                    // "events" key appends to the same list.
                    0 -> {
                        beginArray()
                        while (hasNext()) {
                            // A null from eventAdapter means the element lacked a required field.
                            // It is skipped so that one bad event does not discard the rest.
                            eventAdapter.fromJson(this)?.let {
                                eventList.add(it)
                            }
                        }
                        endArray()
                    }
                    else -> skipNameAndValue()
                }
            }
            endObject()
        }

        return NDEvents(eventList)
    }
}
