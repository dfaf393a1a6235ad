/*
 * Decides whether to show the device entry coach overlay or to mark it hidden, and runs from the
 * hint text view's queue once posted there. kind 0 handles the gateway coach and any other value
 * handles the accessory coach. Each branch reads the matching hint flag from the current account,
 * then either posts false to coachVisible or passes the fragment's root view and hint text to
 * showCoach.
 */
package app.device.entry

import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.ui.main.MainActivityViewModel
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment

class DeviceEntryCoachRunnable(
    private val fragment: DeviceEntryFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                with(fragment) {
                    val model = mainViewModel
                    val fragmentView = view
                    val hintText = binding.hintText
                    // Coach is skipped once the account has dismissed the gateway hint
                    if (UserAgent.accountInfo?.gatewayHint == false) {
                        model.coachVisible.postValue(false)
                    } else {
                        // A null accountInfo or a null hint flag also lands here, because null ==
                        // false is false, so the coach is shown when no account data is available.
                        model.showCoach(
                            MainActivityViewModel.CoachViewConfig.CoachType.GATEWAY,
                            fragmentView,
                            hintText
                        )
                    }
                }
            }
            else -> {
                with(fragment) {
                    val model = mainViewModel
                    val fragmentView = view
                    val hintText = binding.hintText
                    // Coach is skipped once the account has dismissed the accessory hint
                    if (UserAgent.accountInfo?.accessoryHint == false) {
                        model.coachVisible.postValue(false)
                    } else {
                        model.showCoach(
                            MainActivityViewModel.CoachViewConfig.CoachType.ACCESSORY,
                            fragmentView,
                            hintText
                        )
                    }
                }
            }
        }
    }
}
