/*
 * Draws a roulette betting table on a grid of 14 columns by 5 rows and, while drawing, records the
 * rectangle of every bet in a BetVariationsMap so callers can resolve a point or a BetVariation to
 * a bet place or rectangle. onSizeChanged derives the origin and cell size, and onDraw runs
 * drawGrid. drawGrid styles the shared paints, draws the zero, number, column, dozen and outside
 * cells, then maps the chip-sized areas for splits, corners, streets, trios, lines and the basket.
 * Bet areas are therefore registered only by drawing, and the public lookups read what the last
 * draw recorded.
 */
package co.prirotro.core.ui.views.roulette;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.View;

import co.prirotro.core.pojo.bet.BetPlace;
import co.prirotro.core.pojo.bet.BetVariation;
import co.prirotro.core.pojo.bet.BetVariationsMap;
import co.prirotro.core.pojo.bet.roulette.RouletteBetVariations;
import co.prirotro.core.pojo.bet.roulette.RouletteTableLayout;

import timber.log.Timber;

public class RouletteGridView extends View {

    private Paint gridPaint = new Paint();
    private Paint zoomPaint = new Paint();
    /**
     * Shared fill paint whose colour is changed per cell (number colours, red, black, green), so
     * every method that fills with it sets the colour first.
     */
    private Paint greenPaint = new Paint();
    /**
     * Fills the chip ovals; each chip-drawing method sets its own translucent colour before using
     * it.
     */
    private Paint highlightPaint = new Paint();
    private Paint labelPaint = new Paint();
    private float textSize;
    /**
     * Set by onSizeChanged; every drawing position is the origin plus a multiple of these.
     */
    private int cellWidth, cellHeight;
    private int originX, originY;
    /**
     * Reused for every rounded shape: one fills and the other strokes a white border, and each use
     * sets radii and bounds again.
     */
    private PaintDrawable backgroundDrawable = new PaintDrawable();
    private PaintDrawable borderDrawable = new PaintDrawable();
    private BetVariationsMap betVariationsMap = new BetVariationsMap();
    private boolean drawing;
    private boolean inZoom;

    public RouletteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the eight values PaintDrawable.setCornerRadii takes, an x and a y radius per corner
     * in the order top-left, top-right, bottom-right, bottom-left; a chosen corner gets a quarter
     * of cellWidth, e.g. 24.75 for a 99 px cell, and the others stay square.
     */
    private float[] cornerRadii(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float size = .25f * cellWidth;
        float[] radii = new float[8];
        radii[0] = topLeft ? size : 0;
        radii[1] = topLeft ? size : 0;
        radii[2] = topRight ? size : 0;
        radii[3] = topRight ? size : 0;
        radii[4] = bottomRight ? size : 0;
        radii[5] = bottomRight ? size : 0;
        radii[6] = bottomLeft ? size : 0;
        radii[7] = bottomLeft ? size : 0;
        return radii;
    }

    //region Drawing Field

    private void drawBasket(Canvas canvas) {

        float csRatio = 0.3f;
        float chipWidth = cellWidth * csRatio;
        float chipHeight = cellHeight * csRatio;
        // Centres the chip on the point where the zero column's right edge meets the bottom edge
        // of the number rows, offset by half a chip in each direction.
        float x = originX + cellWidth - 0.5f * chipWidth;
        float y = originY + 3 * cellHeight - 0.5f * chipHeight;

        // Draw chips
        highlightPaint.setColor(Color.argb(150, 64, 255, 64));
        // Ovals are painted only in zoom mode, but the bet area below is mapped either way, so
        // lookups work whether or not chips are visible.
        if (inZoom) {
            canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), highlightPaint);
            canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), zoomPaint);
        }

        // Bet place
        betVariationsMap.mapBetArea(x, y, x + chipWidth, y + chipHeight, RouletteBetVariations.mapToBasket());
    }

    /**
     * Column bets fill the 14th column (x = originX + 13 cells), drawn from the bottom number row
     * upward, so i = 0 sits beside the row holding 1, 4, 7 and i = 2 beside the top row.
     */
    private void drawColumns(Canvas canvas) {
        int c = 3;
        float x = originX + c * 4 * cellWidth + cellWidth;
        float y = originY + 2 * cellHeight;

        for (int i = 0; i < 3; i++) {
            // Only the outer right corners of the stack are rounded: bottom-right on the lowest
            // cell and top-right on the highest.
            backgroundDrawable.setCornerRadii(cornerRadii(false, i == 2, i == 0, false));
            backgroundDrawable.setBounds((int) x, (int) y, (int) (x + cellWidth), (int) (y + cellHeight));
            backgroundDrawable.draw(canvas);
            borderDrawable.setCornerRadii(cornerRadii(false, i == 2, i == 0, false));
            borderDrawable.setBounds((int) x, (int) y, (int) (x + cellWidth), (int) (y + cellHeight));
            borderDrawable.draw(canvas);

            betVariationsMap.mapBetArea(x, y, x + cellWidth, y + cellHeight, RouletteBetVariations.mapToColumn(i));

            // The rotation pivots on the cell centre so the 2-1 label reads upward inside the
            // cell; restore undoes it before the next cell is drawn.
            canvas.save();
            canvas.rotate(-90, x + cellWidth / 2f, y + cellHeight / 2f);
            drawLabel(canvas, "2-1", x, y, cellWidth, cellHeight);
            canvas.restore();

            y -= cellHeight;
        }
    }

    /**
     * Corner chips sit where four number cells meet, starting on the line between the first and
     * second number columns at the boundary between the bottom and middle rows; 11 column lines by
     * 2 row lines give strokes 0 to 21, counted up each column and then across.
     */
    private void drawCorners(Canvas canvas) {

        float csRatio = 0.3f;
        float chipWidth = cellWidth * csRatio;
        float chipHeight = cellHeight * csRatio;
        float x = originX + 2 * cellWidth - 0.5f * chipWidth;
        float y = originY + 2 * cellHeight - 0.5f * chipHeight;

        int stroke = 0;

        highlightPaint.setColor(Color.argb(150, 255, 255, 0));

        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < 2; j++) {

                // Draw chips
                if (inZoom) {
                    canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), highlightPaint);
                    canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), zoomPaint);
                }

                // Bet place
                betVariationsMap.mapBetArea(x, y, x + chipWidth, y + chipHeight, RouletteBetVariations.mapToCorner(stroke));

                y -= cellHeight;
                stroke += 1;
            }
            x += cellWidth;
            // Returns to the bottom row boundary for the next column line, using the same
            // half-chip offset as the starting y.
            y = originY + 2 * cellHeight - 0.5f * csRatio * cellHeight;
        }
    }

    /**
     * Three bets, each 4 cells wide, in the fourth row (y = 3 cells), together spanning the 12
     * number columns from x = originX + cellWidth.
     */
    private void drawDozens(Canvas canvas) {
        int c = 4;

        float x = originX + cellWidth;
        float y = originY + 3 * cellHeight;

        for (int i = 0; i < 3; i++) {

            // Reset here because drawNumbers leaves greenPaint holding the colour of number 36.
            greenPaint.setColor(RouletteTableLayout.ROULETTE_GREEN);
            canvas.drawRect(x, y, x + c * cellWidth, y + cellHeight, greenPaint);
            // The same rectangle is drawn twice, filled and then stroked with the white gridPaint,
            // so the border sits over the fill.
            canvas.drawRect(x, y, x + c * cellWidth, y + cellHeight, gridPaint);

            betVariationsMap.mapBetArea(x, y, x + cellWidth * c, y + cellHeight, RouletteBetVariations.mapToDozen(i));

            drawLabel(canvas, dozenLabel(i + 1), x, y, c * cellWidth, cellHeight);
            x += c * cellWidth;
        }
    }

    private void drawGrid(Canvas canvas) {
        Timber.d("Drawing the grid...");

        // Grid paint style
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setAntiAlias(true);
        // Stroke widths scale with cellWidth, so they are set on every draw from the current size;
        // e.g. a 99 px cell gives a 4.95 px grid line.
        gridPaint.setStrokeWidth(0.05f * cellWidth);

        zoomPaint.setStyle(Paint.Style.STROKE);
        zoomPaint.setAntiAlias(true);
        zoomPaint.setStrokeWidth(0.02f * cellWidth);
        zoomPaint.setColor(Color.argb(150, 255, 215, 0));

        // Red/Black/Green style
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setAntiAlias(true);
        greenPaint.setColor(RouletteTableLayout.ROULETTE_GREEN);

        // Bet places style
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(RouletteTableLayout.ROULETTE_GREEN);

        // Label style
        labelPaint.setColor(Color.WHITE);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(textSize);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

        backgroundDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundDrawable.getPaint().setAntiAlias(true);
        backgroundDrawable.getPaint().setDither(true);
        backgroundDrawable.getPaint().setFilterBitmap(true);
        backgroundDrawable.getPaint().setColor(RouletteTableLayout.ROULETTE_GREEN);

        borderDrawable.getPaint().setStyle(Paint.Style.STROKE);
        borderDrawable.getPaint().setColor(Color.WHITE);
        borderDrawable.getPaint().setAntiAlias(true);
        borderDrawable.getPaint().setDither(true);
        borderDrawable.getPaint().setFilterBitmap(true);
        borderDrawable.getPaint().setStrokeWidth(0.05f * cellWidth);

        // Draw the layout
        drawZero(canvas);
        drawNumbers(canvas);
        drawColumns(canvas);
        drawDozens(canvas);
        drawOutsides(canvas);
        drawSplits(canvas);
        drawCorners(canvas);
        drawStreets(canvas);
        drawTrios(canvas);
        drawLines(canvas);
        drawBasket(canvas);
    }

    /**
     * Line chips sit on the bottom edge of the number rows at each of the 11 lines between
     * adjacent number columns, starting between the first and second column, strokes 0 to 10 left
     * to right.
     */
    private void drawLines(Canvas canvas) {

        float csRatio = 0.3f;
        float chipWidth = cellWidth * csRatio;
        float chipHeight = cellHeight * csRatio;
        float x = originX + cellWidth * 2 - 0.5f * chipWidth;
        float y = originY + 3 * cellHeight - 0.5f * chipHeight;

        // Draw chips
        highlightPaint.setColor(Color.argb(150, 64, 255, 255));

        int stroke = 0;
        for (int i = 0; i < 11; i++) {
            if (inZoom) {
                canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), highlightPaint);
                canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), zoomPaint);
            }

            // Bet place
            betVariationsMap.mapBetArea(x, y, x + chipWidth, y + chipHeight, RouletteBetVariations.mapToLine(stroke));

            stroke += 1;
            x += cellWidth;
        }
    }

    /**
     * Numbers fill the grid column by column from the bottom row upward: column 0 holds 1 at the
     * bottom, 2, and 3 at the top; column 1 holds 4 to 6; and so on up to 36 in the top-right
     * number cell.
     */
    private void drawNumbers(Canvas canvas) {
        int c = 1;
        float x = originX + c * cellWidth;
        float y = originY + 2 * cellHeight;

        int n = 1;
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 3; j++) {
                int color = RouletteTableLayout.getColorByNumber(n);

                greenPaint.setColor(color);
                canvas.drawRect(x, y, x + cellWidth, y + cellHeight, greenPaint);
                canvas.drawRect(x, y, x + cellWidth, y + cellHeight, gridPaint);

                drawLabel(canvas, String.valueOf(n), x, y, cellWidth, cellHeight);

                betVariationsMap.mapBetArea(x, y, x + cellWidth, y + cellHeight, RouletteBetVariations.mapToStraightUp(n));

                y -= cellHeight;
                n += 1;
            }
            x += cellWidth;
            // Back to the bottom row before the next column.
            y = originY + 2 * cellHeight;
        }
    }

    /**
     * Six bets, each 2 cells wide, across the bottom row (y = 4 cells), mapped as outsides 0 to 5
     * from left to right; only the two ends use the rounded drawables, which round the table's
     * bottom-left and bottom-right corners.
     */
    private void drawOutsides(Canvas canvas) {
        int c = 2;
        float x = originX + cellWidth;
        float y = originY + 4 * cellHeight;

        // 1 To 18
        backgroundDrawable.setCornerRadii(cornerRadii(false, false, false, true));
        backgroundDrawable.setBounds((int) x, (int) y, (int) (x + cellWidth * c), (int) (y + cellHeight));
        backgroundDrawable.draw(canvas);
        borderDrawable.setCornerRadii(cornerRadii(false, false, false, true));
        borderDrawable.setBounds((int) x, (int) y, (int) (x + cellWidth * c), (int) (y + cellHeight));
        borderDrawable.draw(canvas);

        betVariationsMap.mapBetArea(x, y, x + cellWidth * c, y + cellHeight, RouletteBetVariations.mapToOutsides(0));
        drawLabel(canvas, "1-18", x, y, cellWidth * c, cellHeight);
        x += cellWidth * c;

        // Even
        greenPaint.setColor(RouletteTableLayout.ROULETTE_GREEN);
        canvas.drawRect(x, y, x + cellWidth * c, y + cellHeight, greenPaint);
        canvas.drawRect(x, y, x + cellWidth * c, y + cellHeight, gridPaint);

        betVariationsMap.mapBetArea(x, y, x + cellWidth * c, y + cellHeight, RouletteBetVariations.mapToOutsides(1));
        drawLabel(canvas, "Even", x, y, cellWidth * c, cellHeight);
        x += cellWidth * c;

        // Red
        greenPaint.setColor(RouletteTableLayout.ROULETTE_RED);
        canvas.drawRect(x, y, x + cellWidth * c, y + cellHeight, greenPaint);
        canvas.drawRect(x, y, x + cellWidth * c, y + cellHeight, gridPaint);

        betVariationsMap.mapBetArea(x, y, x + cellWidth * c, y + cellHeight, RouletteBetVariations.mapToOutsides(2));
        drawLabel(canvas, "Red", x, y, cellWidth * c, cellHeight);
        x += cellWidth * c;

        // Black
        greenPaint.setColor(Color.BLACK);
        canvas.drawRect(x, y, x + cellWidth * c, y + cellHeight, greenPaint);
        canvas.drawRect(x, y, x + cellWidth * c, y + cellHeight, gridPaint);

        betVariationsMap.mapBetArea(x, y, x + cellWidth * c, y + cellHeight, RouletteBetVariations.mapToOutsides(3));
        drawLabel(canvas, "Black", x, y, cellWidth * c, cellHeight);
        x += cellWidth * c;

        // Odd
        greenPaint.setColor(RouletteTableLayout.ROULETTE_GREEN);
        canvas.drawRect(x, y, x + cellWidth * c, y + cellHeight, greenPaint);
        canvas.drawRect(x, y, x + cellWidth * c, y + cellHeight, gridPaint);

        betVariationsMap.mapBetArea(x, y, x + cellWidth * c, y + cellHeight, RouletteBetVariations.mapToOutsides(4));
        drawLabel(canvas, "Odd", x, y, cellWidth * c, cellHeight);
        x += cellWidth * c;

        // 19 To 36
        backgroundDrawable.setCornerRadii(cornerRadii(false, false, true, false));
        backgroundDrawable.setBounds((int) x, (int) y, (int) (x + cellWidth * c), (int) (y + cellHeight));
        backgroundDrawable.draw(canvas);
        borderDrawable.setCornerRadii(cornerRadii(false, false, true, false));
        borderDrawable.setBounds((int) x, (int) y, (int) (x + cellWidth * c), (int) (y + cellHeight));
        borderDrawable.draw(canvas);

        betVariationsMap.mapBetArea(x, y, x + cellWidth * c, y + cellHeight, RouletteBetVariations.mapToOutsides(5));
        drawLabel(canvas, "19-36", x, y, cellWidth * c, cellHeight);
    }

    /**
     * Both kinds of split share the blue highlight, and the stroke counter restarts at 0 for each
     * kind.
     */
    private void drawSplits(Canvas canvas) {

        float csRatio = 0.30f;
        float chipWidth = cellWidth * csRatio;
        float chipHeight = cellHeight * 0.3f;

        int stroke = 0;

        // Draw horizontals
        float x = originX + cellWidth - 0.5f * csRatio * cellWidth;
        float y = originY + 2 * cellHeight + 0.35f * cellHeight;

        highlightPaint.setColor(Color.argb(150, 0, 0, 255));

        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 3; j++) {
                if (inZoom) {
                    canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), highlightPaint);
                    canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), zoomPaint);
                }

                betVariationsMap.mapBetArea(x, y, x + chipWidth, y + chipHeight, RouletteBetVariations.mapToHorizontalSplit(stroke));

                y -= cellHeight;
                stroke += 1;
            }
            x += cellWidth;
            y = originY + 2 * cellHeight + 0.35f * cellHeight;
        }

        // Draw verticals
        stroke = 0;
        // Vertical splits are centred horizontally in each column (1.5 cells in) and sit on the
        // two row boundaries, giving 12 by 2 = 24 strokes counted up each column.
        x = originX + 1.5f * cellWidth - 0.5f * csRatio * cellWidth;
        y = originY + 2 * cellHeight - 0.5f * chipHeight;

        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < 2; j++) {
                if (inZoom) {
                    canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), highlightPaint);
                    canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), zoomPaint);
                }

                betVariationsMap.mapBetArea(x, y, x + chipWidth, y + chipHeight, RouletteBetVariations.mapToVerticalSplit(stroke));

                y -= cellHeight;
                stroke += 1;
            }
            x += cellWidth;
            y = originY + 2 * cellHeight - 0.5f * chipHeight;
        }
    }

    /**
     * One street chip per number column, centred in the column on the bottom edge of the number
     * rows (y = 3 cells), strokes 0 to 11 left to right.
     */
    private void drawStreets(Canvas canvas) {

        float csRatio = 0.3f;
        float chipWidth = cellWidth * csRatio;
        float chipHeight = cellHeight * csRatio;
        float x = originX + 1.5f * cellWidth - 0.5f * chipWidth;
        float y = originY + 3 * cellHeight - 0.5f * chipHeight;

        // Draw chips
        highlightPaint.setColor(Color.argb(150, 255, 128, 0));

        int stroke = 0;
        for (int i = 0; i < 12; i++) {
            if (inZoom) {
                canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), highlightPaint);
                canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), zoomPaint);
            }

            // Bet place
            betVariationsMap.mapBetArea(x, y, x + chipWidth, y + chipHeight, RouletteBetVariations.mapToStreet(stroke));

            stroke += 1;
            x += cellWidth;
        }
    }

    // Centers the label in the given cell, assuming each character is 0.3 cell widths wide
    private void drawLabel(Canvas canvas, String label, float x, float y, float w, float h) {
        // The baseline is placed half a text size below the area's centre, so glyphs about
        // textSize tall sit vertically centred; e.g. with cellWidth 99, "2-1" is estimated at 89.1
        // px wide and starts 4.95 px in.
        canvas.drawText(label, x + 0.5f * (w - cellWidth * 0.3f * label.length()), y + 0.5f * (h + textSize), labelPaint);
    }

    /**
     * Two trio chips on the line next to zero (x = originX + cellWidth): trio 0 on the boundary
     * between the bottom and middle rows, trio 1 one cell higher between the middle and top rows.
     */
    private void drawTrios(Canvas canvas) {

        float csRatio = 0.30f;
        float chipWidth = cellWidth * csRatio;
        float chipHeight = cellHeight * 0.3f;
        float x = originX + cellWidth - 0.5f * chipWidth;
        float y = originY + 2 * cellHeight - 0.5f * chipHeight;

        // Draw chips
        highlightPaint.setColor(Color.argb(150, 255, 128, 0));

        if (inZoom) {
            canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), highlightPaint);
            canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), zoomPaint);
        }

        // Bet place
        betVariationsMap.mapBetArea(x, y, x + chipWidth, y + chipHeight, RouletteBetVariations.mapToTrio(0));

        y -= cellHeight;

        // Draw chips
        if (inZoom) {
            canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), highlightPaint);
            canvas.drawOval(new RectF(x, y, x + chipWidth, y + chipHeight), zoomPaint);
        }

        // Bet place
        betVariationsMap.mapBetArea(x, y, x + chipWidth, y + chipHeight, RouletteBetVariations.mapToTrio(1));
    }

    /**
     * Zero spans the first column across all three number rows, is rounded on its left corners,
     * and is mapped as straight up 0.
     */
    private void drawZero(Canvas canvas) {
        float x = originX;
        float y = originY;
        int h = 3;

        backgroundDrawable.setCornerRadii(cornerRadii(true, false, false, true));
        backgroundDrawable.setBounds((int) x, (int) y, (int) (x + cellWidth), (int) (y + h * cellHeight));
        backgroundDrawable.draw(canvas);
        borderDrawable.setCornerRadii(cornerRadii(true, false, false, true));
        borderDrawable.setBounds((int) x, (int) y, (int) (x + cellWidth), (int) (y + h * cellHeight));
        borderDrawable.draw(canvas);

        drawLabel(canvas, "0", x, y, cellWidth, h * cellHeight);

        betVariationsMap.mapBetArea(x, y, x + cellWidth, y + h * cellHeight, RouletteBetVariations.mapToStraightUp(0));
    }

    //endregion

    //region Public api

    public float getChipSize() {
        // Chip size for callers, 0.58 of a cell width, e.g. 57.42 px for a 99 px cell.
        return cellWidth * 0.58f;
    }

    public BetPlace getBetPlaceAt(float x, float y) {
        // Coordinates are truncated to int and must be in this view's own pixel space, where the
        // areas were mapped; areas come only from drawGrid, so lookups made before the first
        // onDraw see no areas from this view.
        return betVariationsMap.getBetPlace((int) x, (int) y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawing is false while drawGrid runs and true once it returns, so isDrawing reports true
        // only after at least one complete pass and outside an active one.
        drawing = false;
        super.onDraw(canvas);
        drawGrid(canvas);
        drawing = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        Timber.d("Size changed: %d x %d", w, h);
        super.onSizeChanged(w, h, oldw, oldh);

        // Origin position X/Y
        float ratio = 0.99f;
        // Leaves a 0.5% margin on each side, truncated to whole pixels, and integer division of
        // the cells can leave up to 13 px across and 4 px down unused; e.g. w = 1400, h = 500
        // gives originX 7, originY 2, cellWidth 1386 / 14 = 99 and cellHeight 496 / 5 = 99.
        originX = (int) ((w - w * ratio) / 2f);
        originY = (int) ((h - ratio * h) / 2f);

        // Cell dimensions
        cellWidth = (w - originX * 2) / 14;
        cellHeight = (h - originY * 2) / 5;
        // Half a cell height, e.g. 49.5 for a 99 px cell; drawLabel's vertical centring relies on
        // it.
        textSize = cellHeight * 0.5f;
    }

    public BetPlace getBetPlace(BetVariation variation) {
        return betVariationsMap.getBetPlace(variation);
    }

    public RectF getBetRect(BetVariation betVariation) {
        return betVariationsMap.getBetRect(betVariation);
    }

    public boolean isDrawing() {
        return drawing;
    }

    /**
     * Only invalidates; the next onDraw draws or skips the chip ovals, while bet areas are mapped
     * in both modes.
     */
    public void setInZoom(boolean inZoom) {
        this.inZoom = inZoom;
        invalidate();
    }

    //endregion

    private String dozenLabel(int dozen) {
        // Any value other than 1 or 2 yields the third label; drawDozens passes 1 to 3.
        return dozen == 1 ? "1st12" : dozen == 2 ? "2nd12" : "3rd12";
    }
}
