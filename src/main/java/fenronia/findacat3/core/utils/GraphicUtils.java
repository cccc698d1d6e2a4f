package fenronia.findacat3.core.utils;

import android.app.Dialog;
import android.view.Window;

public class GraphicUtils {

    /**
     * Gives the dialog's window the system's enter and exit animation.
     */
    public static void animateDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
    }
}
