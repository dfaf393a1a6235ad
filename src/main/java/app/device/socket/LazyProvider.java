/*
 * Builds one of several unrelated values on demand, chosen by the index fixed at construction. The
 * values include a Moshi instance, a device repository wired from database and service singletons,
 * text input filters and validator lists, a default-dispatcher coroutine scope, temperature sign
 * labels, the singleton's handler and preference list converters. Indices 13 to 19, and any index
 * outside 0 to 21, throw instead of returning. Nothing is cached in this class: each call to
 * invoke builds or fetches its value again, so creating a value only once is up to the caller, for
 * example by wrapping this in a Kotlin Lazy.
 */
package app.device.socket;

import app.cache3.CachedDatabaseProvider;
import kotlin.jvm.functions.Function0;
import app.database.DatabaseProvider;
import app.validation.RegexInputFilter;
import app.validation.RegexValidator;
import app.ui.nav.NavigationHelper;

import kotlin.collections.CollectionsKt;

import io.mirilin.dalretia.data.devices.HemsDeviceRepository;
import io.mirilin.dalretia.storage.preference.Preference;
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider;
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale;

import kotlinx.coroutines.CoroutineScopeKt;

import product.dalretia.instance.DalretiaSingleton;

import kotlinx.coroutines.Dispatchers;

/**
 * Implements Function0 so one class can act as the initializer for many different values. invoke
 * is declared to return Object, so each caller must know which type its index produces and cast
 * accordingly.
 */
public final class LazyProvider implements Function0 {
    /**
     * Selects the branch of invoke. It is final, so repeated calls on one instance always take the
     * same branch.
     */
    public final int index;

    public LazyProvider(int index) {
        this.index = index;

    }
    @Override
    public final Object invoke() {
        switch(this.index) {
            case 0: {
                return DalretiaMoshiProvider.INSTANCE.getMoshi();
            }
            case 1: {
                // All eight arguments are fetched at the moment invoke runs, left to right.
                // DatabaseProvider, CachedDatabaseProvider and DalretiaSingleton must therefore be
                // set up before this value is first requested. The device and association services
                // come from the same handler that index 20 returns.
                return HemsDeviceRepository.getInstance(DatabaseProvider.getInstance().apiConfig(), DatabaseProvider.getInstance().deviceDaoHolder(), DatabaseProvider.getInstance().gatewayDaoHolder(), DatabaseProvider.getInstance().settingsDaoHolder(), CachedDatabaseProvider.requireDatabase().getVideosDao(), DatabaseProvider.getInstance().deviceDao(), DalretiaSingleton.getInstance().getHandler().getDeviceService(), DalretiaSingleton.getInstance().getHandler().getAssociationService());
            }
            case 2: {
                // Each call returns a new one-element array whose filter pattern accepts a single
                // character from \x21 to \x7E, which is printable ASCII without space. So "a" and
                // "~" match, while a space or a tab does not.
                return new RegexInputFilter[]{new RegexInputFilter("[\\x21-\\x7E]")};
            }
            case 3: {
                // The pattern demands exactly six digits and nothing else: "123456" passes, while
                // "12345", "1234567" and "12 345" fail. Index 7 builds an equal list.
                return CollectionsKt.listOf(new RegexValidator[]{new RegexValidator("", "^[0-9]{6}$")});
            }
            case 4: {
                // Requires the first character to be non-whitespace. Any characters may follow,
                // since the class includes \S and \s together, so " a" fails and "a b" passes.
                // Case 10 builds the same rule through CollectionsKt instead of NavigationHelper.
                return NavigationHelper.listOf(new RegexValidator("", "^\\S[\\w\\d\\s\\S]{0,}$"));
            }
            case 5: {
                // Same filter as index 2. Indices 6, 11 and 12 return it too, each time as a fresh
                // array.
                return new RegexInputFilter[]{new RegexInputFilter("[\\x21-\\x7E]")};
            }
            case 6: {
                return new RegexInputFilter[]{new RegexInputFilter("[\\x21-\\x7E]")};
            }
            case 7: {
                return CollectionsKt.listOf(new RegexValidator[]{new RegexValidator("", "^[0-9]{6}$")});
            }
            case 8: {
                // Every invoke creates a separate scope on the default dispatcher. Nothing in this
                // class keeps or cancels it.
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
            }
            case 9: {
                // Readers depend on the order: position 0 holds the Celsius sign and position 1
                // the Fahrenheit sign.
                return new String[]{TemperatureScale.CELSIUS.getSign(), TemperatureScale.FAHRENHEIT.getSign()};
            }
            case 10: {
                return CollectionsKt.listOf(new RegexValidator[]{new RegexValidator("", "^\\S[\\w\\d\\s\\S]{0,}$")});
            }
            case 11: {
                return new RegexInputFilter[]{new RegexInputFilter("[\\x21-\\x7E]")};
            }
            case 12: {
                return new RegexInputFilter[]{new RegexInputFilter("[\\x21-\\x7E]")};
            }
            case 13: {
                // Nothing in this program creates this index.
                throw new UnsupportedOperationException("androidx.room.TriggerBasedInvalidationTracker: merged library-internal lazy value, built by the library itself");
            }
            case 14: {
                // Nothing in this program creates this index.
                throw new UnsupportedOperationException("androidx.room.TriggerBasedInvalidationTracker: merged library-internal lazy value, built by the library itself");
            }
            case 15: {
                // Nothing in this program creates this index.
                throw new UnsupportedOperationException("androidx.room.TriggerBasedInvalidationTracker: merged library-internal lazy value, built by the library itself");
            }
            case 16: {
                // Nothing in this program creates this index.
                throw new UnsupportedOperationException("androidx.room.TriggerBasedInvalidationTracker: merged library-internal lazy value, built by the library itself");
            }
            case 17: {
                // Nothing in this program creates this index.
                throw new UnsupportedOperationException("androidx.room.TriggerBasedInvalidationTracker: merged library-internal lazy value, built by the library itself");
            }
            case 18: {
                // Nothing in this program creates this index.
                throw new UnsupportedOperationException("androidx.sqlite.db.framework.FrameworkSQLiteDatabase: merged library-internal lazy value, built by the library itself");
            }
            case 19: {
                // Nothing in this program creates this index.
                throw new UnsupportedOperationException("androidx.sqlite.db.framework.FrameworkSQLiteDatabase: merged library-internal lazy value, built by the library itself");
            }
            case 20: {
                return DalretiaSingleton.getInstance().getHandler();
            }
            case 21: {
                return Preference.INSTANCE.prepareListConverters();
            }
            default: {
                // Nothing in this program creates an index outside 0 to 21.
                throw new UnsupportedOperationException("kotlin.text.CharDirectionality: merged library-internal lazy value, built by the library itself");
            }
        }
    }
}
