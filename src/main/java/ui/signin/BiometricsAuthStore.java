/*
 * Loads the stored biometric sign-in state. It reads a preference record, decrypts its value with
 * the key store helper, parses the plaintext as account JSON with Moshi and pairs the result with
 * the enabled flag. One shared store is created lazily through the nested Lock.
 */
package ui.signin;

import android.content.Context;

import io.mirilin.dalretia.data.user.AccountData;
import io.mirilin.dalretia.storage.preference.Preference;
import io.mirilin.dalretia.storage.preference.data.BiometricsAuthUserData;
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider;

import crypto.KeyStoreUtils;

public final class BiometricsAuthStore {

  public static final Lock lock = new Lock();

  /** Makes the one store on first use, on the application context, and hands it out after. */
  public static final class Lock {
    public BiometricsAuthStore forContext(Context context) {
      BiometricsAuthStore store = instance;
      if (store == null) {
        synchronized (this) {
          store = instance;
          if (store == null) {
            // The application context is used so that the shared instance holds no short-lived
            // context.
            store = new BiometricsAuthStore(context.getApplicationContext());
            instance = store;
          }
        }
      }
      return store;
    }
  }

  /**
   * Volatile so that the double-checked creation in Lock publishes a fully built store.
   */
  public static volatile BiometricsAuthStore instance;
  public final Context context;

  public BiometricsAuthStore(Context context) {
    this.context = context;
  }


  public final AutoSignInInfo readAuthState() {
    AutoSignInInfo state;
    try {
      BiometricsAuthUserData authUserData = Preference.INSTANCE.read(this.context,
          BiometricsAuthUserData.class);
      String decrypted = KeyStoreUtils.decryptText(authUserData.getValue());
      AccountData account = DalretiaMoshiProvider.INSTANCE.getMoshi()
          .adapter(AccountData.class).fromJson(decrypted);
      state = new AutoSignInInfo(authUserData.getEnabled(), account);
    } catch (Exception e) {
      // Any exception while reading, decrypting or parsing falls back to a default AutoSignInInfo.
      state = new AutoSignInInfo();
    }

    return state;
  }
}
