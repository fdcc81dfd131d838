package app.render.util;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener for callers that only act when an animation ends.
 */
public abstract class AnimationEndAdapter extends AnimatorListenerAdapter {
}
