/*
 * Turns touch input into smoothed paths kept on two stacks: currentPaths, painted in order by
 * onDraw and exported by getBitmap, and revokedPaths, filled by undo and drained by redo. A down
 * event starts a stroke and adds it to currentPaths at once, so it paints while the finger moves.
 * The up or cancel event closes the stroke and computes the bounds that getBitmap crops to.
 */
package com.melvalia.babyheight.blood.calculator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvalia.babyheight.blood.calculator.entity.PathRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing area of the handwriting page. Each finger stroke is kept as a PathRect (its path and
 * bounds); undone strokes wait on a redo list until a new stroke or clear drops them. The listener
 * hears of every change, so the toolbar's undo, redo and delete buttons can follow.
 */
public class HandWritingView extends View {

    private final List<PathRect> currentPaths = new ArrayList<>();
    private final List<PathRect> revokedPaths = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Non-null only between a down and its up or cancel; moves outside that window are ignored.
     */
    private PathRect drawingStroke;
    /**
     * Previous touch point, updated after every handled event. The quadratic smoothing uses it as
     * the control point.
     */
    private float lastX;
    private float lastY;
    private DrawListener drawListener;

    public HandWritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawingStroke = new PathRect(new Path(), new RectF());
                drawingStroke.getPath().moveTo(x, y);
                currentPaths.add(drawingStroke);
                // A new stroke ends the redo history, so strokes undone before it can no longer be
                // brought back.
                revokedPaths.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawingStroke != null) {
                    // Curves to the midpoint of the last and current points, using the last point
                    // as control. For example, with last (10,10) and now (20,30), the segment ends
                    // at (15,20). This rounds off the corners a raw polyline would have.
                    drawingStroke.getPath().quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawingStroke != null) {
                    // Ends at the exact lift point, which the midpoint smoothing always stops
                    // short of.
                    drawingStroke.getPath().lineTo(x, y);
                    // exact=true measures the curve itself; a stroke's bounds are filled only
                    // here.
                    drawingStroke.getPath().computeBounds(drawingStroke.getRectF(), true);
                    drawingStroke = null;
                    notifyDrawFinish();
                }
                break;
            default:
                // Other actions, such as a second pointer, are not consumed and leave lastX and
                // lastY unchanged.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PathRect pathRect : currentPaths) {
            canvas.drawPath(pathRect.getPath(), paint);
        }
    }

    public List<PathRect> getCurrentPaths() {
        return currentPaths;
    }

    /**
     * The strokes on white, cut to their joint bounds plus a margin; null when nothing is drawn.
     */
    public Bitmap getBitmap() {
        if (currentPaths.isEmpty()) {
            return null;
        }
        // Copies the first stroke's bounds so that union does not change that stroke's own RectF.
        RectF bounds = new RectF(currentPaths.get(0).getRectF());
        for (PathRect pathRect : currentPaths) {
            bounds.union(pathRect.getRectF());
        }
        // The margin is four stroke widths: a 4dp stroke at density 2 is 8px, giving 32px of
        // padding per side, which keeps the round caps inside the image.
        float margin = paint.getStrokeWidth() * 4;
        bounds.inset(-margin, -margin);
        // createBitmap throws on a zero width or height, so each side is held to at least 1px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) bounds.width()),
                Math.max(1, (int) bounds.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Shifts drawing so the top-left of the bounds lands on the bitmap origin.
        canvas.translate(-bounds.left, -bounds.top);
        for (PathRect pathRect : currentPaths) {
            canvas.drawPath(pathRect.getPath(), paint);
        }
        return bitmap;
    }

    public void clear() {
        currentPaths.clear();
        revokedPaths.clear();
        invalidate();
        notifyDrawFinish();
    }

    public void revokeByOneStep() {
        if (!currentPaths.isEmpty()) {
            // The newest stroke goes on top of the redo stack, so redo restores strokes in reverse
            // order of undo.
            revokedPaths.add(currentPaths.remove(currentPaths.size() - 1));
            invalidate();
        }
        // The listener is told even when there was nothing to undo.
        notifyDrawFinish();
    }

    public void forwardByOneStep() {
        if (!revokedPaths.isEmpty()) {
            currentPaths.add(revokedPaths.remove(revokedPaths.size() - 1));
            invalidate();
        }
        notifyDrawFinish();
    }

    public boolean isEmpty() {
        return currentPaths.isEmpty();
    }

    public boolean canForward() {
        return !revokedPaths.isEmpty();
    }

    private void notifyDrawFinish() {
        if (drawListener != null) {
            drawListener.drawFinish();
        }
    }

    public interface DrawListener {
        void drawFinish();
    }
}
