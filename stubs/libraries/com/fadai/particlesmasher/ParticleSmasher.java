/*
 * Replacement for the particle smasher library, which is not served. It animates a view away
 * (see SmashAnimator) and brings it back; it has one effect, a fade while the view spreads out,
 * rather than drawn particles.
 */
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {

    public ParticleSmasher(Activity activity) {
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }

    /**
     * Shows a smashed view again as it was before the animation.
     */
    public void reShowView(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setVisibility(View.VISIBLE);
    }
}
