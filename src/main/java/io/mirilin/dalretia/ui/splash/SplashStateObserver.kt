/*
 * Waits for the account lookup to settle and hands the result to SplashActivity, keeping the
 * splash up for whatever remains of its minimum time.
 */
package io.mirilin.dalretia.ui.splash

import androidx.lifecycle.Observer
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.data.AccountInfo
import kotlinx.coroutines.launch

class SplashStateObserver(private val activity: SplashActivity) : Observer<Resource<AccountInfo?>> {
        override fun onChanged(value: Resource<AccountInfo?>) {
            when (value.status) {
                Status.SUCCESS -> {
                    // Removed before routing so a later emission cannot route again.
                    activity.viewModel.accountState.removeObserver(this)

                    val remaining = activity.splashTimeRemaining()
                    val account = value.data
                    // A remaining time at or below zero becomes no delay; e.g. 1200 ms after
                    // resume the route waits 1800 ms.
                    if (remaining <= 0) {
                        activity.routeAfterSplash(account, 0)
                    } else {
                        activity.routeAfterSplash(account, remaining)
                    }
                }
                Status.ERROR -> {
                    activity.launch {
                        activity.gotoSignIn(0)
                    }
                }
                else -> { /* no-op */ }
            }
        }
    }
