/*
 * Draws one group of text-labelled bubbles at a time, scaling bubble coordinates down by a divisor
 * and picking one of three bubble bitmaps by size. setDataUrl builds a DataSet that loads groups
 * in the background. setRate and setPosition then turn a time in seconds into a group index,
 * select that group and request a redraw, which onDraw performs from the shared fields. The
 * bitmaps from setBubble and the divisor from setMax are read on every draw, so they should be set
 * before positions arrive.
 */
package com.pribelio.alglib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import bubbles.Bubble;
import bubbles.BubbleGroup;

public class AlgView extends View {

    public Context context;

    public Paint paint;
    /**
     * Seconds covered by each group; setPosition divides the time by it to find the group index.
     */
    public float rate;
    /**
     * Divisor from source units to view pixels; every bubble coordinate and size is divided by it
     * in onDraw.
     */
    public float max;
    public Bitmap markOne, markTwo, markThree, markFour; //four marks
    public Bitmap bubbleSmall, bubbleLarge, bubbleMedium; //three bubble
    public DataSet dataSet;
    public BubbleGroup group;
    /**
     * Number of consecutive empty groups that setPosition has skipped without redrawing.
     */
    public int zeroCount = 0;

    public AlgView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public AlgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public void advance () {
        // Resets the selected group in place and schedules a redraw; postInvalidate may be called
        // from a non-UI thread.
        if (group != null) group.reset();
        postInvalidate();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        paint.setTypeface(typeface);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until either the first mark or the small bubble bitmap is set.
        if (markOne == null && bubbleSmall == null) return;
        if (group == null) return;
        for (int i = 0; i < group.count; i++) {
            Bubble bubble = group.bubbles.get(i);
            // Example: with max 2, a bubble at x 800 with width 300 maps to x 400 and wd 150.
            int x = (int) (bubble.x / max);
            int y = (int) (bubble.y / max);
            int wd = (int) (bubble.width / max);
            int hd = (int) (bubble.height / max);
            // The rectangle is shifted down by a tenth of the scaled height.
            int pd = hd / 10; //padding
            Bitmap bmp = bubbleSmall;
            Rect rect = null;
            // Bubbles taller than 420 source units use the large bitmap, with the height capped at
            // 520 before scaling.
            if (bubble.height > 420) {
                bmp = bubbleLarge;
                y += pd;
                if (bubble.height > 520) {
                    hd = (int) (520 / max);
                }
                int r = hd / 2;
                // x becomes the bubble's horizontal centre, so the rect spans r on each side.
                x += wd / 2;
                // Rect height is 12/40 of the diameter in integer arithmetic: with hd 200, r is
                // 100 and t is y minus 60, giving a 200 by 60 rect whose bottom is y.
                int t = y - r * 2 * 12 / 40;
                rect = new Rect(x - r, t, x + r, y);
            } else if (bubble.height <= 420 && bubble.height > 280) {
                bmp = bubbleMedium;
                y += pd;
                int r = hd / 2;
                x += wd / 2;
                int t = y - r * 2 * 12 / 40;
                rect = new Rect(x - r, t, x + r, y);
            } else {
                bmp = bubbleSmall;
                y += pd;
                // Small bubbles are never drawn shorter than 220 source units.
                if (bubble.height < 220) {
                    hd = (int) (220 / max);
                }
                int r = hd / 2;
                x += wd / 2;
                int t = y - r * 2 * 12 / 40;
                rect = new Rect(x - r, t, x + r, y);
            }
            // Moving the rect down by its negative top keeps its height unchanged.
            if (rect.top < 0) { //top must not be cut off
                int d = rect.top;
                rect.top = 0;
                rect.bottom -= d;
            }
            // A null source rect stretches the whole bitmap into the target rect.
            canvas.drawBitmap(bmp, null, rect, null);
            // Half the drawn height, found by integer division, becomes the text size, so labels
            // scale with the bubble.
            float radius = (rect.bottom - rect.top) / 2;
            paint.setTextSize(radius);
            paint.setStrokeWidth(6);
            // Seven-character labels start a full radius in from the left edge, others half a
            // radius.
            if (bubble.text.length() == 7) {
                canvas.drawText(bubble.text, rect.left + radius, rect.top + radius * 11 / 10, paint);
            } else {
                canvas.drawText(bubble.text, rect.left + radius / 2, rect.top + radius * 11 / 10, paint);
            }
        }
    }

    public void setBubble (Bitmap small, Bitmap large, Bitmap medium) {
        bubbleSmall = small;
        bubbleLarge = large;
        bubbleMedium = medium;
    }

    public void setDataUrl (String url, DataSet.CountCallback callback) {
        dataSet = new DataSet(url, callback);
    }

    public void setMark (Bitmap one, Bitmap two, Bitmap three, Bitmap four) {
        markOne = one;
        markTwo = two;
        markThree = three;
        markFour = four;
    }

    public void setMax (float width) {
        max = width;
        // onDraw sets the text size again for each bubble, so this value only lasts until a bubble
        // is drawn.
        paint.setTextSize(75 / width);
        postInvalidate();
    }

    public void setRate (float r) {
        rate = r;
    }

    public void setPosition (float second) {
        if (dataSet == null) return;
        // Truncates toward zero: with rate 0.5 and second 3.2 the index is 6. Until loading
        // finishes size() is 0, so every position falls to the reset branch.
        int groupId = (int) (second / rate);
        if (groupId < dataSet.size()) {
            group = dataSet.groups.get(groupId);
            // Up to four empty groups in a row return without a redraw, leaving the previous
            // drawing on screen; the fifth resets the counter and redraws. The group field is
            // still replaced, so any later redraw shows the empty group.
            if (group.count == 0 && zeroCount < 4) {
                zeroCount++;
                return;
            }
            zeroCount = 0;
        } else if (group != null) group.reset();
        postInvalidate();
    }
}
