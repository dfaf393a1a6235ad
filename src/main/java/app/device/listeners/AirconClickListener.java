package app.device.listeners;

import android.view.View;

import app.dashboard.device.TypedRunnable;

import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuViewModel;

/**
 * Click handler shared by four buttons; kind selects the action: 0 and 1 step the operation mode
 * back or forward, 2 steps fan speed back, any other value steps it forward.
 */
public final class AirconClickListener implements View.OnClickListener {
    public final int kind;
    public final AirconControlMenuViewModel viewModel;

    public AirconClickListener(AirconControlMenuViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AirconControlMenuViewModel viewModel = this.viewModel;
                viewModel.setOperationModeIndex(viewModel.getOperationModeIndex() - 1);
                AirconControlMenuViewModel viewModel2 = this.viewModel;
                // Wraps below zero to the last mode, so with three modes index 0 goes to 2.
                // Assumes operationModes is non-empty.
                if (viewModel2.getOperationModeIndex() < 0) {
                    viewModel2.setOperationModeIndex(viewModel2.getOperationModes().length - 1);
                }
                viewModel.updateModeView();
                return;
            case 1:
                AirconControlMenuViewModel viewModel3 = this.viewModel;
                viewModel3.setOperationModeIndex(viewModel3.getOperationModeIndex() + 1);
                AirconControlMenuViewModel viewModel4 = this.viewModel;
                // Wraps past the end to the first mode, so with three modes index 2 goes to 0.
                if (viewModel4.getOperationModeIndex() >= viewModel4.getOperationModes().length) {
                    viewModel4.setOperationModeIndex(0);
                }
                viewModel3.updateModeView();
                return;
            case 2:
                AirconControlMenuViewModel viewModel5 = this.viewModel;
                viewModel5.setAirFlowIndex(viewModel5.getAirFlowIndex() - 1);
                AirconControlMenuViewModel viewModel6 = this.viewModel;
                // Fan speed cycles through the fixed range 0 to 8, so stepping back from 0 lands
                // on 8.
                if (viewModel6.getAirFlowIndex() < 0) {
                    viewModel6.setAirFlowIndex(8);
                }
                View fanTextOnStepBack = viewModel6.getFanStateText();
                if (fanTextOnStepBack != null) {
                    // The fan text refresh is posted 200 ms later rather than run now; with no fan
                    // text view the index still changes but nothing is redrawn.
                    fanTextOnStepBack.postDelayed(new TypedRunnable(12, fanTextOnStepBack, viewModel5), 200);
                    return;
                }
                return;
            default:
                AirconControlMenuViewModel viewModel7 = this.viewModel;
                viewModel7.setAirFlowIndex(viewModel7.getAirFlowIndex() + 1);
                AirconControlMenuViewModel viewModel8 = this.viewModel;
                // Stepping forward past 8 wraps to 0, keeping the index in 0 to 8.
                if (viewModel8.getAirFlowIndex() > 8) {
                    viewModel8.setAirFlowIndex(0);
                }
                View fanTextOnStepForward = viewModel8.getFanStateText();
                if (fanTextOnStepForward != null) {
                    fanTextOnStepForward.postDelayed(new TypedRunnable(12, fanTextOnStepForward, viewModel7), 200);
                    return;
                }
                return;
        }
    }
}
