/*
 * Abstract base that gives dialog parameter types one final title string.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

public abstract class TitledDialogBase {
    public final String title;

    public TitledDialogBase(String title) {
        this.title = title;
    }
}
