package pwdnav

import androidx.navigation.NavDirections
import app.bratelin.PwdChannelListToChannelDirections

/**
 * Navigation actions leaving the power distribution board's channel list.
 */
public class PwdChannelDirections private constructor() {
  public companion object {
    @JvmStatic
    public fun toPwdChannelSetting(channelId: Int, uuid: String): NavDirections =
        PwdChannelListToChannelDirections(uuid, channelId)
  }
}
