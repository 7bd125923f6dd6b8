/*
 * Computes per-frame points for the floating buttons. Each point moves linearly away from the
 * layout's anchor by offsets that are read from the layout and scaled by the animation fraction.
 * The target view's id and the expanded flag choose the direction. The animator's start and end
 * values are ignored, so changing the anchor or the offsets mid-animation shifts the path at once.
 */
package com.dallevex.keke.floatWindow.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.view.View;

import com.dallevex.keke.R;

class FloatPathEvaluator implements TypeEvaluator {
    final FloatLayout layout;
    final boolean expanded;
    final View target;

    FloatPathEvaluator(FloatLayout layout, boolean expanded, View target) {
        this.layout = layout;
        this.expanded = expanded;
        this.target = target;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (PointF) startValue, (PointF) endValue);
    }

    public PointF interpolate(float fraction, PointF startValue,
                              PointF endValue) {
        PointF point = new PointF();
        // Only iv_main differs between the two branches: collapsed, it moves up by extraOffset;
        // expanded, it moves down.
        if (!expanded) {
            if (target.getId() == R.id.iv_main) {
                // Example: anchorX 100, dockOffsetX 40 and fraction 0.5 give x 120.
                point.x = layout.anchorX + layout.dockOffsetX * fraction;
                point.y = layout.anchorY - layout.extraOffset * fraction;
            } else if (target.getId() == R.id.iv_voice) {
                point.x = layout.anchorX + layout.dockOffsetY * fraction;
                point.y = layout.anchorY;
            } else if (target.getId() == R.id.iv_micro_ctro) {
                point.x = layout.anchorX + layout.dockOffsetX * fraction;
                point.y = layout.anchorY + layout.extraOffset * fraction;
            }
        } else {
            if (target.getId() == R.id.iv_main) {
                point.x = layout.anchorX + layout.dockOffsetX * fraction;
                point.y = layout.anchorY + layout.extraOffset * fraction;
            } else if (target.getId() == R.id.iv_voice) {
                point.x = layout.anchorX + layout.dockOffsetY * fraction;
                point.y = layout.anchorY;
            } else if (target.getId() == R.id.iv_micro_ctro) {
                point.x = layout.anchorX + layout.dockOffsetX * fraction;
                point.y = layout.anchorY + layout.extraOffset * fraction;
            }
        }
        // A target with any other id gets a fresh PointF, so it lands at (0, 0).
        return point;
    }
}
