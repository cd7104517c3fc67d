/*
 * Click listener that just dismisses its dialog. Both shared instances behave identically, because
 * both branches of the switch call dismiss. The kind value only tells the two singletons apart.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Shared instance used by the settings clear-cache dialog's No button; since it holds no
     * state, one instance can serve every dialog.
     */
    public static final DismissClickListener DISMISS_FIRST = new DismissClickListener(0);
    public static final DismissClickListener DISMISS_SECOND = new DismissClickListener(1);

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
