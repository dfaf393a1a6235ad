package signin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the sign-in screen: flag bits telling what a back press does.
 */
public data class SignInFragmentArgs(
  public val flag: Int = 0,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("flag", this.flag)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SignInFragmentArgs {
      bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
      val __flag : Int
      if (bundle.containsKey("flag")) {
        __flag = bundle.getInt("flag")
      } else {
        __flag = 0
      }
      return SignInFragmentArgs(__flag)
    }
  }
}
