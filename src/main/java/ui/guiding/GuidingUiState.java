/*
 * Immutable value holding three integer resource ids for a guiding page. Equality, hashing and the
 * string form are all defined over the three fields.
 */
package ui.guiding;

public final class GuidingUiState {

  public final int titleResId;

  public final int subtitleResId;

  public final int imageRes;

  public GuidingUiState(int titleResId, int subtitleResId,
      int imageRes) {
    this.titleResId = titleResId;
    this.subtitleResId = subtitleResId;
    this.imageRes = imageRes;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof also rejects null.
    if (!(o instanceof GuidingUiState)) {
      return false;
    }

    GuidingUiState that = (GuidingUiState) o;

    if (this.titleResId != that.titleResId) {
      return false;
    }
    if (this.subtitleResId != that.subtitleResId) {
      return false;
    }
    return this.imageRes == that.imageRes;
  }

  @Override
  public int hashCode() {
    int result = this.titleResId;
    // Fields are folded with the multiplier 31; for example, ids 1, 2 and 3 give (1*31+2)*31+3 =
    // 1026.
    result = 31 * result + this.subtitleResId;
    result = 31 * result + this.imageRes;
    return result;
  }

  @Override
  public String toString() {
    return "GuidingUiState(titleResId=" + this.titleResId +
        ", subtitleResId=" + this.subtitleResId +
        ", imageRes=" + this.imageRes + ")";
  }
}
