package ui.signin;

import android.content.Context;

import io.mirilin.dalretia.data.user.AccountData;
import io.mirilin.dalretia.storage.preference.Preference;
import io.mirilin.dalretia.storage.preference.data.BiometricsAuthUserData;
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider;

import app.dalretia.variant.BaseRepository;
import dalretia.support.ResultCallback;

public final class BiometricsAuthStore {

  public static final BaseRepository lock = new BaseRepository(11);

  public static volatile BiometricsAuthStore instance;
  public final Context context;

  public BiometricsAuthStore(Context context) {
    this.context = context;
  }


  public final AutoSignInInfo readAuthState() {
    AutoSignInInfo state;
    // The stored value is encrypted JSON: it is decrypted, then parsed as AccountData.
    try {
      BiometricsAuthUserData authUserData = Preference.INSTANCE.read(this.context,
          BiometricsAuthUserData.class);
      String decrypted = ResultCallback.decryptText(authUserData.getValue());
      AccountData account = DalretiaMoshiProvider.INSTANCE.getMoshi()
          .adapter(AccountData.class).fromJson(decrypted);
      state = new AutoSignInInfo(authUserData.getEnabled(), account);
    } catch (Exception e) {
      state = new AutoSignInInfo(null, 3);
    }

    return state;
  }
}
