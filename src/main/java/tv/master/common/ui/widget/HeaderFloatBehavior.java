/*
 * Makes a floating view track the collapsing header (id scrolling_header) inside a
 * CoordinatorLayout. layoutDependsOn saves a weak reference to the header, and
 * onDependentViewChanged turns the header's translationY into a progress rate. That rate drives
 * the float's vertical offset, background color and side margins together. getDependentView reads
 * through that saved reference, so layoutDependsOn must have matched the header before any change
 * callback.
 */
package tv.master.common.ui.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import tv.master.common.R;

public class HeaderFloatBehavior extends CoordinatorLayout.Behavior<View> {

    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private WeakReference<View> dependentRef;

    public HeaderFloatBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        boolean rtn = false;
        if (dependency != null && dependency.getId() == R.id.scrolling_header) {
            rtn = true;
            dependentRef = new WeakReference<View>(dependency);
        }

        return rtn;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

            Resources resources = getDependentView().getResources();

            // rate is 1 when the header is fully open and 0 when it is collapsed. For example,
            // with height 300, collapsed height 100 and translationY -100, the span is 200 and the
            // rate is 1 - 100/200 = 0.5.
            float maxTranslationY = dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height);
            float rate = 1 - Math.abs(dependency.getTranslationY() / maxTranslationY);

            float minOffset = resources.getDimension(R.dimen.collapsed_float_offset_y);
            float maxOffset = resources.getDimension(R.dimen.init_float_offset_y);

            child.setTranslationY(minOffset + (maxOffset - minOffset) * rate);

            // ArgbEvaluator goes from the collapsed color at rate 0 to the initial color at rate
            // 1, so halfway through the scroll the color is an even blend of the two.
            child.setBackgroundColor((Integer) colorEvaluator.evaluate(
                    rate,
                    resources.getColor(R.color.colorCollapsedFloatBackground),
                    resources.getColor(R.color.colorInitFloatBackground)
            ));

            float minPadding = resources.getDimension(R.dimen.collapsed_float_margin);
            float maxPadding = resources.getDimension(R.dimen.init_float_margin);

            // The margin uses the same interpolation as the offset and is truncated to whole
            // pixels, because setMargins takes int values.
            int padding = (int)(minPadding + (maxPadding - minPadding) * rate);
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            lp.setMargins(padding, 0, padding, 0);

            child.setLayoutParams(lp);

        return true;
    }

    private View getDependentView() {
        return dependentRef.get();
    }
}
