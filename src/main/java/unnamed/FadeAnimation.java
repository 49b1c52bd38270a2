/*
 * Builds an animation that fades a view from full to 60% opacity and holds it there after it ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

public class FadeAnimation {
    public AlphaAnimation animation;

    public FadeAnimation(long duration){
        animation = new AlphaAnimation(1.0f,0.6f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
    }
}
