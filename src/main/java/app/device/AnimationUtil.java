/*
 * Provides ready-made slide animations for a view. slideAnimate starts a 500 ms view animation at
 * once and shows the view. slideUpAnimator and slideDownAnimator only build a 200 ms translationY
 * animator, which the caller must start. Each slides the view in from, or out to, a distance equal
 * to its own measured height above or below its laid-out place. Their listeners make the view
 * VISIBLE when an expand starts and GONE when a collapse ends.
 */
package app.device;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    // 平移动画，结束后保持最终位置并显示 view
    public static void slideAnimate(View view, float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(500);
        // Fill-after keeps the view drawn at the end offset after the 500 ms run instead of
        // snapping back to its start.
        animation.setFillAfter(true);
        view.startAnimation(animation);
        // Visibility is set right after the animation starts, so a GONE or INVISIBLE view still
        // slides in.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 向上收缩/展开动画
     *
     * @param visable 是否是展开
     */
    public static ObjectAnimator slideUpAnimator(final View view, final boolean visable) {
        // Measuring with spec 0 (UNSPECIFIED, size 0) gives the view's wanted height even when it
        // is GONE and has no layout yet; that height is the slide distance.
        view.measure(0, 0);
        int hight = view.getMeasuredHeight();


        ObjectAnimator animator;
        // Expanding moves from one height above (-hight) to the laid-out place; collapsing goes
        // the other way.
        if (visable) {
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationY", -hight, 0));
        } else {
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationY", 0, -hight));
        }
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Shown at the start of an expand so the view is visible while it slides in; a
                // collapse leaves visibility alone until it ends.
                if (visable) {
                    view.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only at the end of a collapse, so the view stays visible while it slides
                // away.
                if (!visable) {
                    view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        return animator;
    }

    /**
     * 向下收缩/展开动画
     *
     * @param visable 是否是展开
     */
    public static ObjectAnimator slideDownAnimator(final View view, final boolean visable) {
        view.measure(0, 0);
        int hight = view.getMeasuredHeight();
        String dd = "height:" + hight + ", width:" + view.getContext().getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator animator;
        // Same as slideUpAnimator, but the offset is +hight, so the view enters from, and leaves
        // toward, its own height below.
        if (visable) {
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationY", hight, 0));
        } else {
            animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationY", 0, hight));
        }
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (visable) {
                    view.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!visable) {
                    view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        return animator;
    }
}
