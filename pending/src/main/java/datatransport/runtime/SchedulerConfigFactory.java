/*
 * Builds a PriorityScheduleConfig on each get() call, pairing a DeviceVariantConfig with one
 * DelayConfig per Priority. DEFAULT and HIGHEST share an empty flag set and differ only in the
 * first delay argument. VERY_LOW gets an unmodifiable set of NETWORK_UNMETERED and DEVICE_IDLE.
 * The map is checked for completeness before it is handed over.
 */
package datatransport.runtime;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig$Flag;

import device.settings.DeviceVariantConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import scheduling.DelayConfig;
import scheduling.PriorityScheduleConfig;

public final class SchedulerConfigFactory implements Factory {
    @Override
    public final Object get() {
        DeviceVariantConfig variantConfig = new DeviceVariantConfig(25);
        HashMap configs = new HashMap<>();
        Priority defaultPriority = Priority.DEFAULT;
        Set noFlags = Collections.EMPTY_SET;
        if (noFlags == null) {
            throw new NullPointerException("Null flags");
        }
        configs.put(defaultPriority, new DelayConfig(30000L, 86400000L, noFlags));
        Priority highestPriority = Priority.HIGHEST;
        if (noFlags == null) {
            throw new NullPointerException("Null flags");
        }
        configs.put(highestPriority, new DelayConfig(1000L, 86400000L, noFlags));
        Priority veryLowPriority = Priority.VERY_LOW;
        if (noFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW is the only entry whose DelayConfig carries flags, and both of its long
        // arguments are 86400000, while DEFAULT uses 30000 and HIGHEST 1000 as the first.
        SchedulerConfig$Flag[] flags = {SchedulerConfig$Flag.NETWORK_UNMETERED, SchedulerConfig$Flag.DEVICE_IDLE};
        Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        configs.put(veryLowPriority, new DelayConfig(86400000L, 86400000L, idleFlags));
        // Compares the number of map keys with every Priority constant, so adding a constant to
        // Priority without a matching put here makes get() throw instead of returning a partial
        // table.
        if (configs.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new PriorityScheduleConfig(variantConfig, configs);
    }
}
