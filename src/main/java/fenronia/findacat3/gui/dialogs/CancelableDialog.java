package fenronia.findacat3.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * A dialog whose theme fills the window. Back and a touch outside the view with the given id
 * cancel it only while setRealCancelable(true) is in force; cancel() from code always closes it.
 */
public class CancelableDialog extends Dialog {
    private final int contentViewId;
    private boolean realCancelable = true;

    public CancelableDialog(Context context, int themeResId, int contentViewId) {
        super(context, themeResId);
        this.contentViewId = contentViewId;
    }

    public void setRealCancelable(boolean cancelable) {
        realCancelable = cancelable;
        setCancelable(cancelable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = findViewById(contentViewId);
        if (realCancelable && content != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect bounds = new Rect();
            content.getGlobalVisibleRect(bounds);
            if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                cancel();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
