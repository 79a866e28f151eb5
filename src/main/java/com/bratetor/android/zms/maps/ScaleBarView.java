/*
 * Shows a map scale bar, a background drawable whose width matches a round ground distance, with
 * an outlined label such as 500m or 2km. setMetersPerPixel stores the map's ground resolution and
 * recomputes width and label through updateScaleText. place sets gravity, margins and extra
 * offsets, then recomputes, or hides the bar.
 */
package com.bratetor.android.zms.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** スケールバー
 */
final class ScaleBarView extends FrameLayout {
    private OutlinedTextView scaleText;

    // 表示候補の縮尺（メートル）
    private final int[] scaleSteps = new int[]{
            2000000, 1000000, 500000, 200000, 100000, 50000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5};

    private double metersPerPixel = 0.0;
    private int padding;
    private int barHeight;
    private int maxBarWidth;

    public ScaleBarView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        scaleText = new OutlinedTextView(context);
        scaleText.setTextColor(Color.BLACK);
        scaleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        scaleText.setVisibility(VISIBLE);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scaleText.setLayoutParams(params);
        addView(scaleText);
        setBackgroundResource(R.drawable.scale);

        // レイアウト上の設定値
        Resources r = getResources();
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, r.getDisplayMetrics());
        // The 300-pixel width is only a start; updateScaleText replaces it with the chosen
        // distance's width plus padding.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(300, barHeight);
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        setLayoutParams(layoutParams);

        // バー幅の基準値と余白
        maxBarWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, r.getDisplayMetrics());
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, r.getDisplayMetrics());
    }

    /**
     * @param keepVisible
     */
    public void updateScaleText(boolean keepVisible) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        double scale;
        int i = 0;
        // Example: at 2.5 m per pixel with maxBarWidth 300 px, 1000 gives 400 px and is too wide,
        // 500 gives 200 px and is chosen, and the label reads 500m.
        for (i = 0; i < scaleSteps.length; i++) {
            scale = ((double) scaleSteps[i]) / metersPerPixel;
            layoutParams.width = (int) Math.round(scale);
            if (layoutParams.width < maxBarWidth)
                break;
        }
        // When no step fits, the smallest, 5 m, is used, with the width from the last loop pass,
        // which may be wider than maxBarWidth.
        if (i >= scaleSteps.length)
            i = scaleSteps.length - 1;
        // Steps of 1000 or more are shown in km by integer division; each such step is a multiple
        // of 1000, so nothing is lost.
        if (scaleSteps[i] >= 1000)
            scaleText.setText("" + (scaleSteps[i] / 1000) + "km");
        else
            scaleText.setText("" + scaleSteps[i] + "m");

        // Padding is added after the choice, so the drawn bar is the distance's width plus the
        // padding.
        layoutParams.width += padding;
        setLayoutParams(layoutParams);
        // Turns the bar visible only when asked and when it is INVISIBLE, raising it above the
        // map's other children.
        if (keepVisible && getVisibility() == View.INVISIBLE) {
            setVisibility(View.VISIBLE);
            bringToFront();
        }
    }

    public void setMetersPerPixel(double metersPerPixel, boolean keepVisible) {
        this.metersPerPixel = metersPerPixel;
        updateScaleText(keepVisible);
    }

    /** 縮尺表示を置く
     * @param gravity
     * @param margins
     * @param keepVisible
     * @param horizontalGravityAdjustment
     * @param verticalGravityAdjustment
     * @param horizontalMapPanning
     * @param verticalMapPanning
     */
    public void place(int gravity, Margins margins, boolean keepVisible, int horizontalGravityAdjustment, int verticalGravityAdjustment, int horizontalMapPanning, int verticalMapPanning) {
        // When keepVisible is false the bar is only hidden; no layout change is made.
        if (keepVisible) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(300, barHeight);
            // Without margins the gravity argument is ignored and the bar sits at bottom left.
            if (margins != null) {
                layoutParams.gravity = gravity;
                layoutParams.setMargins(margins.left,
                        margins.top, margins.right, margins.bottom);
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            }

            // 垂直方向で中心端寄せの時はパンの距離を半分にする
            if ((layoutParams.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                verticalGravityAdjustment /= 2;
                verticalMapPanning /= 2;
            }
            if ((layoutParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                horizontalGravityAdjustment /= 2;
                horizontalMapPanning /= 2;
            }
            // Gravity adjustments are added to the left and top margins, and map panning to the
            // right and bottom margins.
            layoutParams.setMargins(layoutParams.leftMargin + horizontalGravityAdjustment,
                    layoutParams.topMargin + verticalGravityAdjustment,
                    layoutParams.rightMargin + horizontalMapPanning,
                    layoutParams.bottomMargin + verticalMapPanning);
            setLayoutParams(layoutParams);

            // The new params reset the width to 300, so the scale width is recomputed before
            // showing.
            updateScaleText(keepVisible);
            setVisibility(VISIBLE);
            bringToFront();
        } else {
            setVisibility(INVISIBLE);
        }
    }
}
