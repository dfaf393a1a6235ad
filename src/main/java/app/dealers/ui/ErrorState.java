/*
 * Dealer setting state that carries an integer error code and has value semantics: two instances
 * are equal exactly when their codes match, and the code itself is the hash.
 */
package app.dealers.ui;

import app.util.AppUtils;

public final class ErrorState extends DealerSettingState {
    public final int code;

    public ErrorState(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) other;
        // Through StateFlow conflation, this equality means a repeated error with the same code
        // does not reach observers again.
        return this.code == errorState.code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return AppUtils.appendStringAndInt(new StringBuilder("Error(code="), ")", this.code);
    }
}
