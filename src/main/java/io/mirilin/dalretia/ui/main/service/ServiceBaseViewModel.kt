/*
 * Routes taps on a service row into LiveData channels, each value wrapped in OneShot so an
 * observer can consume it once. onServiceClick picks the channel from the tapped view's id and the
 * service's status. The button's path for subscribed states goes through openActivatePage, which
 * may add a redirect parameter before posting to urlEvent. postValue lets any thread post, and
 * observers receive the value on the main thread. If several values are posted before delivery,
 * only the last one arrives. Subclasses share these channels.
 */
package io.mirilin.dalretia.ui.main.service

import android.app.Application
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.customtabs.OneShot
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import java.net.URI

/** Turns clicks on a service item into one-shot events. */
open class ServiceBaseViewModel(application: Application)
    : AndroidViewModel(application) {
    /**
     * Uses the base class name even in subclasses, so all of them log under one tag.
     */
    val logTag = ServiceBaseViewModel::class.java.simpleName

    val infoEvent = MutableLiveData<OneShot<NDServiceV2>>()
    val subscribeEvent = MutableLiveData<OneShot<NDServiceV2>>()
    val urlEvent = MutableLiveData<OneShot<String>>()
    val disabledEvent = MutableLiveData<OneShot<NDServiceV2>>()
    val waitingEvent = MutableLiveData<OneShot<NDServiceV2>>()
    val activatingEvent = MutableLiveData<OneShot<NDServiceV2>>()
    // A click on the explore list's header row ("more").
    val moreEvent = MutableLiveData<OneShot<Unit>>()

    /**
     * A null view, a null service or an unmatched view id does nothing. The ids are those the
     * service row (ServiceItemView, ServiceV2ViewHolder) gives its status, its button and itself.
     */
    fun onServiceClick(view: View?, v: NDServiceV2?) {
        when (view?.id) {
            R.id.status -> v?.run {
                when (status) {
                    NDServiceV2.EnabledState.DISABLED -> {
                        disabledEvent.postValue(OneShot(this))
                    }
                    NDServiceV2.EnabledState.WAITING -> {
                        // A waiting service without an activation page only gets the waiting
                        // notice; one that has a page takes the activating path.
                        when (this.activatePageUrl) {
                            null -> {
                                waitingEvent.postValue(OneShot(this))
                            }
                            else -> {
                                activatingEvent.postValue(OneShot(this))
                            }
                        }
                    }
                    else -> {
                        // Every status except DISABLED and WAITING only logs a warning and posts
                        // nothing.
                        Log.w(logTag, "statusLayout should not be clickable")
                    }
                }
            }
            R.id.button -> v?.run {
                when (status) {
                    NDServiceV2.EnabledState.UNSUBSCRIBED -> {
                        subscribeEvent.postValue(OneShot(this))
                    }
                    else -> {
                        // Every status except UNSUBSCRIBED goes to the activation page; a null url
                        // makes openActivatePage return without posting.
                        openActivatePage(activatePageUrl, isRedirected)
                    }
                }
            }
            R.id.item_service_info_list_item -> v?.run {
                infoEvent.postValue(OneShot(this))
            }
        }
    }

    fun openActivatePage(url: String?, isRedirected: Boolean?) {
        var url = url ?: return
        // Both null and true add the redirect parameter; only an explicit false keeps the url
        // unchanged. A url with no query gets "?" and one with query "a=1" gets "&", so the
        // parameter is always appended as a valid query field.
        if (isRedirected != false) {
            // java.net.URI throws URISyntaxException if the url cannot be parsed, so nothing is
            // posted in that case.
            val uri = URI(url)
            val  connector = if (uri.query.isNullOrEmpty()) "?" else "&"
            url = url + connector + "redirect_app=exampleapp://app.example/service"
        }
        urlEvent.postValue(OneShot(url))
    }
}
