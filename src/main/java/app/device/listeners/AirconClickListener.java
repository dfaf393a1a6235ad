/*
 * Click handler for the air-conditioner control menu whose kind selects one of four actions on the
 * view model. Kinds 0 and 1 step the operation mode backward or forward, wrapping around the mode
 * array. Kind 2 and every other kind step the airflow index down or up within 0..8, wrapping at
 * the ends. Mode changes refresh the view immediately, while airflow changes schedule a refresh of
 * the fan text 200 ms later.
 */
package app.device.listeners;

import android.view.View;

import app.dashboard.device.TypedRunnable;

import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuViewModel;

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
                // Decrement first, then correct. With 5 modes and index 0, the index becomes -1
                // and is reset to 4.
                viewModel.setOperationModeIndex(viewModel.getOperationModeIndex() - 1);
                if (viewModel.getOperationModeIndex() < 0) {
                    viewModel.setOperationModeIndex(viewModel.getOperationModes().length - 1);
                }
                viewModel.updateModeView();
                return;
            case 1:
                viewModel.setOperationModeIndex(viewModel.getOperationModeIndex() + 1);
                // With 5 modes and index 4, the increment gives 5, which is not a valid index and
                // wraps to 0.
                if (viewModel.getOperationModeIndex() >= viewModel.getOperationModes().length) {
                    viewModel.setOperationModeIndex(0);
                }
                viewModel.updateModeView();
                return;
            case 2:
                viewModel.setAirFlowIndex(viewModel.getAirFlowIndex() - 1);
                // The airflow range is fixed at nine steps, 0..8, independent of any array length.
                // Stepping back from 0 lands on 8.
                if (viewModel.getAirFlowIndex() < 0) {
                    viewModel.setAirFlowIndex(8);
                }
                View fanTextOnStepBack = viewModel.getFanStateText();
                if (fanTextOnStepBack != null) {
                    // The text refresh is deferred on the view's own queue, and nothing is
                    // scheduled if the fan text view is null.
                    fanTextOnStepBack.postDelayed(new TypedRunnable(12, fanTextOnStepBack, viewModel), 200);
                    return;
                }
                return;
            default:
                // Any kind other than 0, 1 or 2 lands here. From 8, the increment gives 9, which
                // exceeds 8 and wraps to 0.
                viewModel.setAirFlowIndex(viewModel.getAirFlowIndex() + 1);
                if (viewModel.getAirFlowIndex() > 8) {
                    viewModel.setAirFlowIndex(0);
                }
                View fanTextOnStepForward = viewModel.getFanStateText();
                if (fanTextOnStepForward != null) {
                    fanTextOnStepForward.postDelayed(new TypedRunnable(12, fanTextOnStepForward, viewModel), 200);
                    return;
                }
                return;
        }
    }
}
