/*
 * Fades a view out over the platform's medium animation time and removes it from the given parent
 * once the fade ends.
 */
package fenronia.findacat3.core.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AnimationMotionUtils {

    /**
     * Fades the touch mark out, then removes it from its parent.
     */
    public static void removeMarkWithAnimation(final View mark, final ViewGroup parent, Context context) {
        mark.animate()
                .alpha(0f)
                .setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The removal runs as the animation's end action, so the mark stays in the
                        // layout until the fade finishes.
                        parent.removeView(mark);
                    }
                });
    }
}
