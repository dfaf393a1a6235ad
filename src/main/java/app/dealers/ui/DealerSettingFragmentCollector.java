/*
 * Drives the dealer setting fragment's dialogs from each emitted Resource, switching on its Status
 * ordinal. One ordinal shows a loading dialog, two others each queue a different dialog, and one
 * is ignored. Every branch returns Unit without suspending.
 */
package app.dealers.ui;

import app.solvotec.FragmentErrorHandler;
import app.customtabs.Resource;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.ui.main.account.dealers.DealerSettingFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DealerSettingFragmentCollector implements FlowCollector {
    public final DealerSettingFragment fragment;

    public DealerSettingFragmentCollector(DealerSettingFragment dealerSettingFragment) {
        this.fragment = dealerSettingFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Resource resource = (Resource) value;
        Status status = resource.getStatus();
        // Raw ordinals tie these cases to the declaration order of Status; reordering its
        // constants would remap the branches without any error.
        int i = status.ordinal();
        Unit unit = Unit.INSTANCE;
        // branches are keyed by the Status ordinal
        switch (i) {
            case 2:
                fragment.showLoadingDialog(0, false, null, null, null, null);
                return unit;
            case 0:
                fragment.enqueueDialog(new androidx.room.DispatchingFunction(fragment, 7));
                return unit;
            case 1:
                // Unlike the ordinal 0 branch, this handler receives the resource itself along
                // with the fragment.
                fragment.enqueueDialog(new FragmentErrorHandler(23, resource, fragment));
                return unit;
            case 3:
                return unit;
            default:
                // An ordinal outside 0 to 3 throws NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
        }
    }
}
