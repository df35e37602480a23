/*
 * Draws one coloured ring segment, divider line and number label per wheel slot, in wheel order
 * starting at the top. It adds a filled triangle from the centre whose length scales with that
 * number's statistic. onSizeChanged must run before drawing, because it computes every radius,
 * rectangle and paint setting. setStats stores the values, works out the largest one for scaling,
 * and requests a redraw.
 */
package co.prirotro.core.ui.views.roulette;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import static co.prirotro.core.pojo.bet.roulette.RouletteTableLayout.WHEEL_ORDER;
import static co.prirotro.core.pojo.bet.roulette.RouletteTableLayout.getColorByNumber;

import app.util.GeometryUtils;

import timber.log.Timber;

/**
 * Draws a roulette wheel with a wedge per number, scaled by that number's statistic.
 */
public class RouletteStatsWheelView extends View {
    /**
     * Each slot spans an equal share of 360 degrees. For example, a list of 37 numbers gives about
     * 9.73 degrees per slot.
     */
    private static final float SEGMENT_ANGLE = 360 / (float) WHEEL_ORDER.size();
    /**
     * Canvas angles run clockwise from three o'clock, so 270 is straight up. Subtracting half a
     * slot centres the first slot on the top, for example 265.14 to 274.86 degrees with
     * 9.73-degree slots.
     */
    private static final float START_ANGLE = 270 - (SEGMENT_ANGLE * 0.5f);

    private Paint segmentPaint = new Paint();
    private Paint valuePaint = new Paint();
    private Paint linePaint = new Paint();
    private Paint textPaint = new Paint();

    /**
     * Keys are wheel numbers and values are fractions that are multiplied by 100 wherever they are
     * used. maxValue is on that same scaled basis and is at least 1.
     */
    private SparseArray<Float> values;
    private float maxValue;

    private float centerX;
    private float centerY;
    private float radius;
    private float ringWidth;
    private float labelOffset;
    private float singleDigitWidth;
    private float doubleDigitWidth;
    private RectF outerRingRect;
    private RectF outerEdgeRect;
    private RectF innerRect;
    private RectF arcRect;

    public RouletteStatsWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawWheel(Canvas canvas) {
        // The label position is worked out only once, for the top slot. It sits halfway between
        // that slot's two outer corners, then moves down by labelOffset into the ring. Every other
        // label reuses this point by rotating the canvas.
        PointF labelPoint = GeometryUtils.pointAtAngle(new PointF(centerX, centerY), radius, START_ANGLE);
        PointF nextLabelPoint = GeometryUtils.pointAtAngle(new PointF(centerX, centerY), radius, START_ANGLE + SEGMENT_ANGLE);
        labelPoint.x += (nextLabelPoint.x - labelPoint.x) * 0.5f;
        labelPoint.y += labelOffset;

        for (int i = 0; i < WHEEL_ORDER.size(); i++) {
            float segmentAngle = START_ANGLE + i * SEGMENT_ANGLE;

            int number = WHEEL_ORDER.get(i);
            segmentPaint.setColor(getColorByNumber(number));
            canvas.drawArc(arcRect, segmentAngle, SEGMENT_ANGLE, false, segmentPaint);

            if (values != null) {
                // Numbers missing from values count as 0. Scaling by 100 here and in setStats
                // keeps value / maxValue between 0 and 1. For example, 0.05 against a max of 0.1
                // gives 5 / 10, a triangle half the inner radius (radius - ringWidth).
                float value = values.indexOfKey(number) >= 0 ? values.get(number) * 100f : 0f;
                float valueRadius = (radius - ringWidth) * (value / maxValue);

                Timber.d("Drawing value (normalized) %f with radius %f for number %d.", value, valueRadius, number);

                PointF startValuePoint = GeometryUtils.pointAtAngle(new PointF(centerX, centerY), valueRadius, segmentAngle);
                PointF endValuePoint = GeometryUtils.pointAtAngle(new PointF(centerX, centerY), valueRadius, segmentAngle + SEGMENT_ANGLE);

                // The path is a straight-edged triangle from the centre to the two edge points,
                // not an arc, so its outer side is a chord.
                Path valuePath = new Path();
                valuePath.setFillType(Path.FillType.EVEN_ODD);
                valuePath.moveTo(centerX, centerY);
                valuePath.lineTo(startValuePoint.x, startValuePoint.y);
                valuePath.lineTo(endValuePoint.x, endValuePoint.y);
                valuePath.close();

                valuePaint.setColor(getColorByNumber(number));
                canvas.drawPath(valuePath, valuePaint);
            }

            // A white divider runs from the centre to the outer edge at the start angle of each
            // slot.
            PointF linePoint = GeometryUtils.pointAtAngle(new PointF(centerX, centerY), radius, segmentAngle);
            canvas.drawLine(centerX, centerY, linePoint.x, linePoint.y, linePaint);

            // The rotation is saved and restored around each label so it affects only that label,
            // not the next slot's arc or lines.
            canvas.save();
            canvas.rotate(segmentAngle - START_ANGLE, centerX, centerY);
            String lab = String.valueOf(WHEEL_ORDER.get(i));
            // The precomputed widths centre the text horizontally. Any label that is not one
            // character long uses the two-digit width.
            float width = lab.length() == 1 ? singleDigitWidth : doubleDigitWidth;
            canvas.drawText(lab, labelPoint.x - width * 0.5f, labelPoint.y, textPaint);

            canvas.restore();
        }

        // These are drawn after the loop so they cover the triangle tips at the centre. A dark
        // grey disc about 6% of the radius sits at the centre, outlined in white, and white
        // circles mark the outer edge and the inner edge of the ring.
        valuePaint.setColor(Color.DKGRAY);
        canvas.drawArc(outerRingRect, 0f, 360f, false, valuePaint);
        canvas.drawArc(outerRingRect, 0f, 360f, false, linePaint);
        canvas.drawArc(outerEdgeRect, 0f, 360f, false, linePaint);
        canvas.drawArc(innerRect, 0f, 360f, false, linePaint);
    }

    // region ANDROID VIEW CALLBACKS
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All drawing is delegated. It depends on the rectangles and paints set in onSizeChanged.
        drawWheel(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        Timber.d("Size changed: %d x %d", w, h);

        // The radius is 95% of the smaller half-side, cut to an integer. For example, 400×300
        // gives centre (200, 150), radius 142, ringWidth 17 and labelOffset 12.
        centerX = w * 0.5f;
        centerY = h * 0.5f;
        radius = (int)(Math.min(centerX, centerY) * 0.95f);
        ringWidth = (int)(radius * 0.12f);
        labelOffset = (int)(radius * 0.09f);
        outerRingRect = new RectF(centerX - radius * 0.06f, centerY - radius * 0.06f, centerX + radius * 0.06f, centerY + radius * 0.06f);
        outerEdgeRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        innerRect = new RectF(centerX - (radius - ringWidth), centerY - (radius - ringWidth), centerX + (radius - ringWidth), centerY + (radius - ringWidth));
        // arcRect sits on the ring's centre line. With a stroke of ringWidth, the segment arcs
        // fill from radius - ringWidth out to radius, for example 125 to 142.
        arcRect = new RectF(centerX - (radius - ringWidth * 0.5f), centerY - (radius - ringWidth * 0.5f), centerX + (radius - ringWidth * 0.5f), centerY + (radius - ringWidth * 0.5f));

        Timber.d("Center coordinates: (%f, %f)", centerX, centerY);

        // The paints are configured here because their stroke widths and text sizes depend on the
        // view size.
        segmentPaint.setStyle(Paint.Style.STROKE);
        segmentPaint.setColor(Color.GREEN);
        segmentPaint.setAntiAlias(true);
        segmentPaint.setStrokeWidth(ringWidth);
        segmentPaint.setStrokeCap(Paint.Cap.BUTT);

        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(Color.RED);
        valuePaint.setAntiAlias(true);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(w * 0.002f);
        linePaint.setTextSize(labelOffset);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(w * 0.002f);
        textPaint.setTextSize(labelOffset);

        // The widths are measured with linePaint, which has the same text size as textPaint, so
        // they match the drawn labels.
        singleDigitWidth = linePaint.measureText("0");
        doubleDigitWidth = linePaint.measureText("00");
    }
    // endregion

    // region PUBLIC INTERFACE
    public void setStats(SparseArray<Float> statsValues) {
        values = statsValues;

        // Starting max at 1 keeps maxValue from being 0 when every statistic is 0, so the division
        // in drawWheel stays finite. For example, {0: 0.2, 5: 0.05} gives 20.
        float max = 1f;
        Float numberValue = 0f;
        for (int i = 0; i < values.size(); i++) {
            numberValue = values.get(values.keyAt(i)) * 100f;
            if (numberValue > max) {
                max = numberValue;
            }
        }

        maxValue = max;

        Timber.d("New values: %s", values.toString());
        Timber.d("New max value: %f", maxValue);

        // Requests a redraw so the new triangles appear. Sizes are not recomputed.
        invalidate();
    }
    // endregion
}
