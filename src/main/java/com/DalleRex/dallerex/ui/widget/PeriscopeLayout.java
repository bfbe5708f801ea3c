/*
 * Floats heart icons up through a RelativeLayout. Each showFloatingImage call adds a new
 * ImageView, optionally placed near another view. It then runs a 100 ms fade-and-grow, followed by
 * a 3000 ms move along a random Bézier curve to a random x on the top edge. When the animation
 * ends the view removes itself. The curve's control points come from the size cached in onMeasure
 * and its end point from getWidth, so the layout must be measured and laid out before the first
 * call.
 */
package com.DalleRex.dallerex.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.utils.BezierEvaluator;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {


    private RelativeLayout.LayoutParams layoutParams;

    private Drawable[] drawables;

    private int iconWidth;

    private int iconHeight;
    private Interpolator interpolators[];
    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private Random random = new Random();
    private int measuredWidth;

    private int measuredHeight;


    public PeriscopeLayout(Context context) {
        super(context);
        initialize();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Chains the pop-in and the move so they run one after the other, both targeting the same
     * view.
     */
    private Animator createAnimator(View view) {
        AnimatorSet set1 = createAlphaScaleAnimator(view);
        ValueAnimator valueAnimator = createMoveAnimator(view);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(set1);
        set.playSequentially(set1, valueAnimator);
        set.setInterpolator(accelerateDecelerateInterpolator);
        set.setTarget(view);
        return set;
    }

    /**
     * Starts at the view's current x and y, as set before addView, and ends on the top edge.
     */
    private ValueAnimator createMoveAnimator(View view) {
        PointF pointF0 = new PointF(view.getX(), view.getY());

        // getWidth must be positive, since Random.nextInt rejects a bound of 0.
        PointF pointF3 = new PointF(random.nextInt(getWidth()), 0);

        // The first point passed has its y halved by randomPoint(2), keeping it in the upper half
        // of the layout.
        BezierEvaluator evaluator = new BezierEvaluator(randomPoint(2), randomPoint(1));

        ValueAnimator animator = ValueAnimator.ofObject(evaluator, pointF0, pointF3);
        ViewPositionUpdater viewPositionUpdater = new ViewPositionUpdater(view);
        animator.addUpdateListener(viewPositionUpdater);
        animator.setTarget(view);
        animator.setDuration(3000);
        return animator;
    }

    /**
     * Grows the view from 20% to full scale while raising alpha from 0.2 to 1, all three together
     * over 100 ms.
     */
    private AnimatorSet createAlphaScaleAnimator(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0.2f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(view);
        return set;
    }

    /**
     * x lies in [0, width-100) and y in [0, height-100) divided by lever; with height 900 and
     * lever 2, nextInt(800) gives 0–799 and y ends up 0–399. Both measured sizes must exceed 100
     * or nextInt throws.
     */
    private PointF randomPoint(int lever) {
        PointF PointF = new PointF();
        PointF.x = random.nextInt(measuredWidth - 100);
        PointF.y = random.nextInt(measuredHeight - 100) / lever;
        return PointF;
    }

    private void initialize() {

        drawables = new Drawable[3];
        Drawable drawable0 = getResources().getDrawable(R.mipmap.icon_like_red);

        drawables[0] = drawable0;

        iconHeight = drawable0.getIntrinsicHeight();
        iconWidth = drawable0.getIntrinsicWidth();

        layoutParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    public void showFloatingImage(ImageView giftImageView, int topMargin) {
        ImageView imageView = new ImageView(getContext());
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_like_red);
        imageView.setImageDrawable(drawable);

        // With no anchor view the icon keeps its default position.
        if (giftImageView != null) {
            int location[] = new int[2];
            giftImageView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            // location is in screen coordinates while setX and setY are relative to this layout;
            // the icon is shifted 10 dp left and topMargin + 10 dp up, topMargin being in dp.
            imageView.setX(x - DensityUtils.dp2px(getContext(), 10));
            imageView.setY(y - DensityUtils.dp2px(getContext(), (topMargin + 10)));
        }
        addView(imageView);

        Animator at = createAnimator(imageView);
        // Removing each icon when its animation ends keeps children from piling up with repeated
        // calls.
        at.addListener(new ViewRemovalListener(imageView));

        at.start();

    }

    private class ViewRemovalListener extends AnimatorListenerAdapter {
        private View view;

        public ViewRemovalListener(View view) {
            this.view = view;
        }


        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(view);
        }
    }

    private class ViewPositionUpdater implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        public ViewPositionUpdater(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Moves the view along the curve and fades it as it goes: alpha is 1 minus the
            // animated fraction, so fraction 0.5 gives alpha 0.5 and the end gives 0.
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            target.setAlpha(1 - animation.getAnimatedFraction()); // 透明度渐变
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached for randomPoint, which runs during animation setup after measurement.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }
}
