package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The progress dialog of DialogHelper: a spinner alone, shown while a page waits for its first
 * rows.
 */
public class DialogCancelListener extends Dialog {

    public DialogCancelListener(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
