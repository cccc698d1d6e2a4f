// Stand-in for the Toasty library: a Toast whose view is built in code.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    /** Background when the toast is not tinted. */
    private static final int PLAIN_BACKGROUND = Color.DKGRAY;

    /**
     * The view is a horizontal LinearLayout with a rounded background (tintColor when shouldTint):
     * child 0 is the ImageView with the icon (GONE unless withIcon), child 1 the TextView with the
     * message in textColor.
     */
    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor,
                               int textColor, int duration, boolean withIcon, boolean shouldTint) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(shouldTint ? tintColor : PLAIN_BACKGROUND);
        layout.setBackground(background);

        ImageView iconView = new ImageView(context);
        int iconSize = (int) (24 * density);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = padding;
        iconView.setLayoutParams(iconParams);
        iconView.setImageDrawable(icon);
        iconView.setVisibility(withIcon ? View.VISIBLE : View.GONE);
        layout.addView(iconView);

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(textColor);
        textView.setTextSize(16);
        layout.addView(textView);

        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
    }
}
