/*
 * Flow collector with two behaviours chosen by kind. Kind 0 turns each incoming Resource into a
 * DealerSettingState and publishes it on the view model's dealersState flow. Any other kind
 * unwraps a OneShot and forwards the wrapped resource to the view model's events flow. Each branch
 * casts obj without checking it, so kind must match the type of value the collected flow emits.
 */
package app.dealers.ui;

import app.customtabs.OneShot;
import app.customtabs.Resource;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.ui.main.account.dealers.DealerSettingViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class DealerSettingCollector implements FlowCollector {
    public final int kind;
    public final DealerSettingViewModel viewModel;

    public DealerSettingCollector(DealerSettingViewModel dealerSettingViewModel, int i) {
        this.kind = i;
        this.viewModel = dealerSettingViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Resource resource = (Resource) obj;
                DealerSettingViewModel dealerSettingViewModel = this.viewModel;
                Status status = resource.getStatus();
                DealerSettingState state;
                // SUCCESS maps to SuccessState and ERROR to ErrorState with the resource's error
                // code. Every other status, LOADING included, maps to the shared LoadingState.
                switch (status) {
                    case SUCCESS:
                        {
                            List list = EmptyList.INSTANCE;
                            List list2 = (List) resource.getData();
                            // A success without data yields a SuccessState holding an empty list,
                            // so observers never receive a null list.
                            if (list2 == null) {
                                list2 = list;
                            }
                            state = new SuccessState(list2);
                            break;
                        }
                    case ERROR:
                        state = new ErrorState(resource.getErrorCode());
                        break;
                    default:
                        state = LoadingState.INSTANCE;
                        break;
                }
                kotlinx.coroutines.flow.MutableStateFlow dealersState = dealerSettingViewModel.dealersState;
                dealersState.getClass();
                // MutableStateFlow drops a value equal to the current one, so repeated equal
                // states reach observers only once.
                dealersState.setValue(state);
                return Unit.INSTANCE;
            default:
                // forwards a not yet consumed one-shot resource to the view model's events
                Resource resource2 = (Resource) ((OneShot) obj).take();
                // A null from take emits nothing and completes at once.
                if (resource2 != null) {
                    Object emit = this.viewModel.events.emit(resource2, continuation);
                    // Returning the suspension marker lets the caller suspend until events accepts
                    // the value.
                    return emit == CoroutineSingletons.COROUTINE_SUSPENDED ? emit : Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
