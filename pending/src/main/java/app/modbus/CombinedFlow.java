/*
 * Dispatches one collection request to one of eight branches, picked by the integer variant fixed
 * at construction. Each branch builds a pair of helper objects named for a view model. It passes
 * them to g_2.a together with the shared flows array, the collector and the continuation. It then
 * either forwards the suspension marker or returns R7.f_2.a. The flows array and the variant are
 * set once in the constructor and read on every collect, so one instance can be collected
 * repeatedly with the same inputs.
 */
package app.modbus;

import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPViewModel$special$$inlined$combine$1$2;
import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPViewModel$special$$inlined$combine$1$3;
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsViewModel$special$$inlined$combine$1$2;
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsViewModel$special$$inlined$combine$1$3;
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsViewModel$special$$inlined$combine$2$2;
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsViewModel$special$$inlined$combine$2$3;
import io.mirilin.dalretia.ui.main.account.EditProfileViewModel$special$$inlined$combine$1$2;
import io.mirilin.dalretia.ui.main.account.EditProfileViewModel$special$$inlined$combine$1$3;
import io.mirilin.dalretia.ui.main.device.detail.battery.viewmodel.RenbeNoViewModel$special$$inlined$combine$1$2;
import io.mirilin.dalretia.ui.main.device.detail.battery.viewmodel.RenbeNoViewModel$special$$inlined$combine$1$3;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel$special$$inlined$combine$1$2;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel$special$$inlined$combine$1$3;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel$special$$inlined$combine$2$2;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel$special$$inlined$combine$2$3;
import io.mirilin.dalretia.ui.signin.signup.SignUpViewModel$special$$inlined$combine$1$2;
import io.mirilin.dalretia.ui.signin.signup.SignUpViewModel$special$$inlined$combine$1$3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Combines the given flows for one of the view models, chosen by variant.
public final class CombinedFlow implements q9.c {

    /**
     * Selects the branch in collect: values 0 to 6 each have their own case, and every other
     * value, negatives included, falls to the default branch.
     */
    public final int variant;

    /**
     * Each branch hands this array both to its first helper's constructor and, as the last
     * argument, to g_2.a, so both see the same order and length; the constructor stores the
     * reference as given.
     */
    public final q9.c[] flows;

    /**
     * Stores both arguments with no checks; an out-of-range variant is not rejected and later runs
     * the default branch.
     */
    public CombinedFlow(q9.c[] flows, int variant) {
        this.variant = variant;
        this.flows = flows;
    }

    /**
     * The continuation lets g_2.a pause. The result is either COROUTINE_SUSPENDED, meaning the
     * work resumes later through that continuation, or R7.f_2.a once the call has finished.
     */
    @Override
    public final Object collect(q9.d_2 flowCollector, V7.c continuation) {
        // Variant picks the view model's combine: 0 and 1 ModbusParams, 2 SignUp, 3 EditProfile, 4
        // and 5 RealTime, 6 StaticIP, anything else RenbeNo.
        switch (this.variant) {
            case 0: {
                q9.c[] flows = this.flows;
                // The first helper receives the flows array, and the second receives the
                // constructor arguments 3 and null; both reach g_2.a along with the collector, the
                // continuation and the same array.
                Object result = kotlinx.coroutines.flow.internal.g_2.a(continuation, new ModbusParamsViewModel$special$$inlined$combine$1$2(flows), new ModbusParamsViewModel$special$$inlined$combine$1$3(3, null), flowCollector, flows);
                // Identity check against Kotlin's suspension marker: returning it unchanged tells
                // the caller that the coroutine paused, and dropping it would make the caller
                // treat collect as already finished.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                // Any non-suspending result of g_2.a is discarded and replaced by R7.f_2.a.
                return R7.f_2.a;
            }
            case 1: {
                q9.c[] flows = this.flows;
                // Same shape as case 0, but with the second pair of ModbusParams helpers, so
                // variants 0 and 1 differ only in helper classes.
                Object result = kotlinx.coroutines.flow.internal.g_2.a(continuation, new ModbusParamsViewModel$special$$inlined$combine$2$2(flows), new ModbusParamsViewModel$special$$inlined$combine$2$3(3, null), flowCollector, flows);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return R7.f_2.a;
            }
            case 2: {
                q9.c[] flows = this.flows;
                Object result = kotlinx.coroutines.flow.internal.g_2.a(continuation, new SignUpViewModel$special$$inlined$combine$1$2(flows), new SignUpViewModel$special$$inlined$combine$1$3(3, null), flowCollector, flows);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return R7.f_2.a;
            }
            case 3: {
                q9.c[] flows = this.flows;
                Object result = kotlinx.coroutines.flow.internal.g_2.a(continuation, new EditProfileViewModel$special$$inlined$combine$1$2(flows), new EditProfileViewModel$special$$inlined$combine$1$3(3, null), flowCollector, flows);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return R7.f_2.a;
            }
            case 4: {
                q9.c[] flows = this.flows;
                Object result = kotlinx.coroutines.flow.internal.g_2.a(continuation, new RealTimeViewModel$special$$inlined$combine$1$2(flows), new RealTimeViewModel$special$$inlined$combine$1$3(3, null), flowCollector, flows);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return R7.f_2.a;
            }
            case 5: {
                q9.c[] flows = this.flows;
                Object result = kotlinx.coroutines.flow.internal.g_2.a(continuation, new RealTimeViewModel$special$$inlined$combine$2$2(flows), new RealTimeViewModel$special$$inlined$combine$2$3(3, null), flowCollector, flows);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return R7.f_2.a;
            }
            case 6: {
                q9.c[] flows = this.flows;
                Object result = kotlinx.coroutines.flow.internal.g_2.a(continuation, new StaticIPViewModel$special$$inlined$combine$1$2(flows), new StaticIPViewModel$special$$inlined$combine$1$3(3, null), flowCollector, flows);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return R7.f_2.a;
            }
            default: {
                q9.c[] flows = this.flows;
                // Reached for every variant outside 0 to 6, so a mistyped variant collects with
                // the RenbeNo helpers instead of failing.
                Object result = kotlinx.coroutines.flow.internal.g_2.a(continuation, new RenbeNoViewModel$special$$inlined$combine$1$2(flows), new RenbeNoViewModel$special$$inlined$combine$1$3(3, null), flowCollector, flows);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return R7.f_2.a;
            }
        }
    }
}
