/*
 * Works as a one-argument callback whose Boolean argument decides which value lands in one of the
 * view model's string state flows. The variant picks both the input field read from the binding
 * and the target flow. The fragment's view model is looked up on each call rather than cached.
 */
package app.modbus;

import app.binding.AccountEntryBinding;
import app.util2.TextInputUtils;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment;
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsViewModel;

// Pushes an input's text, or an empty one when the flag is off, into the view model.
public final class TextInputCallback implements kotlin.jvm.functions.Function1<Object, Object> {

    /**
     * 0 pairs firstTextInput with getAddress, 1 pairs thirdTextInput with getTcpPort, and any
     * other value pairs secondTextInput with getUnitId.
     */
    public final int variant;

    public final AccountEntryBinding binding;

    public final ModbusParamsFragment fragment;

    public TextInputCallback(AccountEntryBinding accountEntryBinding, ModbusParamsFragment modbusParamsFragment, int variant) {
        this.variant = variant;
        this.binding = accountEntryBinding;
        this.fragment = modbusParamsFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Boolean: a value of another type throws ClassCastException here,
        // and null throws on booleanValue below.
        Boolean checked = (Boolean) value;
        switch (this.variant) {
            case 0: {
                // Starts empty, so a false argument clears the flow; for example, false writes ""
                // even when the field holds text.
                String text = "";
                if (checked.booleanValue()) {
                    text = TextInputUtils.getText((TextInput) this.binding.firstTextInput);
                }
                ModbusParamsViewModel modbusParamsViewModel = this.fragment.getViewModel();
                // getClass only forces a null check, so a null view model or flow throws
                // NullPointerException before setValue.
                modbusParamsViewModel.getClass();
                kotlinx.coroutines.flow.MutableStateFlow<String> textFlow = modbusParamsViewModel.getAddress();
                textFlow.getClass();
                textFlow.setValue(text);
                // Returns kotlin.Unit.INSTANCE, since the callback has no result of its own.
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                String text = "";
                if (checked.booleanValue()) {
                    text = TextInputUtils.getText((TextInput) this.binding.thirdTextInput);
                }
                ModbusParamsViewModel modbusParamsViewModel = this.fragment.getViewModel();
                modbusParamsViewModel.getClass();
                kotlinx.coroutines.flow.MutableStateFlow<String> textFlow = modbusParamsViewModel.getTcpPort();
                textFlow.getClass();
                textFlow.setValue(text);
                return kotlin.Unit.INSTANCE;
            }

            default: {
                String text = "";
                if (checked.booleanValue()) {
                    text = TextInputUtils.getText((TextInput) this.binding.secondTextInput);
                }
                kotlinx.coroutines.flow.MutableStateFlow<String> textFlow = this.fragment.getViewModel().getUnitId();
                textFlow.getClass();
                textFlow.setValue(text);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
