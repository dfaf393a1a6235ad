/*
 * Seven shared instances cover the H7 and SC5001 modes, and they differ only in the integer kind
 * that getLabelResId switches on. The two mode mappers hand out these instances, and callers read
 * a label resource from them.
 */
package app.ui.callbacks;

import io.mirilin.dalretia.R;
import app.battery.mode.OperationMode;

/**
 * Label options for the Darfon operation modes; each one returns a string resource id.
 */
public final class DarfonModeOption implements OperationMode {

    // H7 variants
    public static final DarfonModeOption h7BackupMode = new DarfonModeOption(0);
    public static final DarfonModeOption h7DefaultMode = new DarfonModeOption(1);
    public static final DarfonModeOption h7SavingAcMode = new DarfonModeOption(2);
    public static final DarfonModeOption h7TouMode = new DarfonModeOption(3);

    // SC5001 variants
    public static final DarfonModeOption sc5001BackupMode = new DarfonModeOption(4);
    public static final DarfonModeOption sc5001DefaultMode = new DarfonModeOption(5);
    public static final DarfonModeOption sc5001ResidentialMode = new DarfonModeOption(6);

    /**
     * Codes 0 to 3 are the H7 options and 4 to 6 the SC5001 options; the public constructor
     * accepts any other int as well.
     */
    public final int kind;

    public DarfonModeOption(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getLabelResId() {
        // Backup (0 and 4) and default (1 and 5) share labels across the two models; kind 6 and
        // any unlisted code, such as 7 or -1, fall to the default branch and get
        // darfon_mode_option_operation_mode.
        switch (kind) {
            case 0:
                return R.string.darfon_mode_option_operation_mode_2;
            case 1:
                return R.string.others_plus_mode_base_plus_mode;
            case 2:
                return R.string.darfon_mode_option_operation_mode_3;
            case 3:
                return R.string.darfon_mode_option_operation_mode_4;
            case 4:
                return R.string.darfon_mode_option_operation_mode_2;
            case 5:
                return R.string.others_plus_mode_base_plus_mode;
            default:
                return R.string.darfon_mode_option_operation_mode;
        }
    }
}
