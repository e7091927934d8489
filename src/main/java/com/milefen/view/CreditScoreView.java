/*
 * Draws a five-sided radar chart: a white pentagon outline with spokes from the centre, a
 * translucent polygon whose vertices lie at values[i]/max of the radius, a score with a fixed
 * caption in the middle, and a label, value and icon just outside each vertex. onSizeChanged sets
 * the centre and radius that every drawing and hit-testing step reads through computeVertex.
 * setDatas, setMax and setScore only store their argument, so the change shows on the next redraw.
 * A touch on an icon's area reports that vertex index to the registered OnItemClickListener.
 */
package com.milefen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.milefen.R;
import com.milefen.utils.AppUtils;

/**
 * 五边形雷达图
 */
public class CreditScoreView extends View {

    private int sideCount = 5;                         //边数
    /**
     * 2π/5, i.e. 72° between neighbouring vertices. computeVertex uses this angle and its half
     * (36°) for the five fixed positions.
     */
    private float angleStep = (float) ((Math.PI * 2) / sideCount);   //中心角
    private float radius;                               //半径
    private int centerX;
    private int centerY;                     //中心点
    private Paint linePaint;
    private Paint areaPaint;
    private Paint scorePaint;
    private Paint labelPaint;
    private Paint basePaint;
    private String score;
    /**
     * Text drawn beside each vertex, indexed like the vertices. All entries are empty here, so
     * measureText returns 0 and the label-relative offsets in drawLabels and drawIcons collapse to
     * the vertex point.
     */
    private String[] labels = new String[]{"", "", "", "", ""};
    /**
     * One icon per vertex index. The array needs at least five entries, because drawing and hit
     * testing index it from 0 to 4.
     */
    private int[] iconIds = new int[]{R.mipmap.syqb_lijnhsyl_icon_xiaofeinengli,
            R.mipmap.syqb_lijnhsyl_icon_fenxiang,
            R.mipmap.syqb_lijnhsyl_icon_shiyonglv,
            R.mipmap.syqb_lijnhsyl_icon_gouwuxingwei,
            R.mipmap.syqb_lijnhsyl_icon_haoyouyaoqing};
    /**
     * Default data. With max 100, the first vertex of the filled area lies at 0.6 of the radius.
     */
    private float[] values = new float[]{60, 30, 70, 10, 90};
    private float max = 100;
    /**
     * These initializers run after the View super constructor, so getContext() is available. They
     * also run before the constructor body, so initPaints already sees scoreTextSize and
     * labelTextSize.
     */
    private int padding = AppUtils.dpToPx(getContext(), 10);
    private int scoreTextSize = AppUtils.dpToPx(getContext(), 25);
    private int labelTextSize = AppUtils.dpToPx(getContext(), 12);
    private int labelOffsetX = AppUtils.dpToPx(getContext(), 23);
    private int valueOffsetY = AppUtils.dpToPx(getContext(), 12);
    private int gap = AppUtils.dpToPx(getContext(), 5);
    private OnItemClickListener listener;

    public CreditScoreView(Context context) {
        this(context, null);
    }

    public CreditScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2f);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);

        areaPaint = new Paint();
        areaPaint.setAntiAlias(true);
        areaPaint.setColor(Color.WHITE);
        areaPaint.setAlpha(120);
        areaPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setTextSize(scoreTextSize);
        scorePaint.setColor(Color.WHITE);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStyle(Paint.Style.FILL);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The integer division happens before the float multiply: w 1080 and h 801 give 801/2 =
        // 400, then a radius of 240.0. The 0.6 factor leaves room outside the outline for labels
        // and icons.
        radius = Math.min(h, w) / 2 * 0.6f;
        centerX = w / 2;
        centerY = h / 2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        // Background and any content from super are painted first. The chart layers follow from
        // back to front, so the icons end up on top.
        super.draw(canvas);
        drawOutline(canvas);
        drawSpokes(canvas);
        drawArea(canvas);
        drawScoreText(canvas);
        drawLabels(canvas);
        drawIcons(canvas);
    }

    //画雷达网
    private void drawOutline(Canvas canvas) {
        // Joins the five full-radius vertices in index order and closes the path back to vertex 0.
        Path path = new Path();
        for (int i = 0; i < sideCount; i++) {
            if (i == 0) {
                path.moveTo(getVertex(i).x, getVertex(i).y);
            } else {
                path.lineTo(getVertex(i).x, getVertex(i).y);
            }
        }
        path.close();
        canvas.drawPath(path, linePaint);
    }

    //画雷达网内部射线
    private void drawSpokes(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < sideCount; i++) {
            // reset clears the previous spoke, so each drawPath draws only one centre-to-vertex
            // line.
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(getVertex(i).x, getVertex(i).y);
            canvas.drawPath(path, linePaint);
        }
    }

    private void drawArea(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < sideCount; i++) {
            // proportion scales the vertex along its spoke. For example, 60/100 = 0.6, so with
            // radius 240 the point lies 144 px from the centre.
            float proportion = values[i] / max;
            int x = computeVertex(i, 0, proportion).x;
            int y = computeVertex(i, 0, proportion).y;
            if (i == 0)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
        }
        path.close();
        // The same translucent paint draws the path twice: first as an outline, then as fill plus
        // outline.
        areaPaint.setStyle(Paint.Style.STROKE);  //边框画笔
        canvas.drawPath(path, areaPaint);
        areaPaint.setStyle(Paint.Style.FILL_AND_STROKE); //填充和边框画笔
        canvas.drawPath(path, areaPaint);
    }

    private void drawScoreText(Canvas canvas) {
        // The score is centred horizontally, with its baseline half a score-text height above the
        // centre. The caption below uses the left-aligned labelPaint, so it starts 2 ×
        // labelOffsetX left of centre.
        canvas.drawText(score, centerX, centerY - scoreTextSize / 2, scorePaint);
        canvas.drawText("年化收益率（%）", centerX - labelOffsetX * 2, centerY + scoreTextSize / 2, labelPaint);
    }

    private void drawLabels(Canvas canvas) {
        for (int i = 0; i < sideCount; i++) {
            // Labels sit on a ring padding px outside the outline.
            int x = computeVertex(i, padding, 1).x;
            int y = computeVertex(i, padding, 1).y;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconIds[i]);
            int height = bitmap.getHeight();
            float labelWidth = labelPaint.measureText(labels[i]);
            // Per-index offsets move each label outward from its vertex. The lower vertices 1 and
            // 2 drop by half an icon height. The left vertices 2 and 3 end at the vertex instead
            // of starting there. The top vertex 4 is centred on it.
            if (i == 1)
                y = y + height / 2;
            else if (i == 2) {
                x = (int) (x - labelWidth);
                y = y + height / 2;
            } else if (i == 3)
                x = (int) (x - labelWidth);
            else if (i == 4)
                x = (int) (x - labelWidth / 2);

            canvas.drawText(labels[i], x, y, labelPaint);
            // The value is drawn valueOffsetY below the label baseline, as String.valueOf of a
            // float (60 becomes "60.0"). Indices 0–3 shift it right by labelWidth/8, and index 4
            // by labelWidth/4.
            if (i == 3 | i == 0 | i == 1 | i == 2) {
                canvas.drawText(String.valueOf(values[i]), x + labelWidth / 8, y + valueOffsetY, labelPaint);
            }
            if (i == 4) {
                canvas.drawText(String.valueOf(values[i]), x + labelWidth / 4, y + valueOffsetY, labelPaint);
            }
        }
    }

    private void drawIcons(Canvas canvas) {
        for (int i = 0; i < sideCount; i++) {
            // Starts from the same ring points as drawLabels and recomputes each label's
            // horizontal span, so the icon can be centred over its label.
            int x = computeVertex(i, padding, 1).x;
            int y = computeVertex(i, padding, 1).y;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconIds[i]);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float labelWidth = labelPaint.measureText(labels[i]);
            // For indices 0, 3 and 4 the label baseline is at y, and subtracting textHeight + h
            // puts the icon bottom one text line above it. For 1 and 2 the baseline moved to y +
            // h/2, so subtracting only h/2 keeps the same gap. Example: y 100, textHeight 16 and h
            // 40 give top 44 for index 0 and top 64 for index 1.
            if (i == 0) {
                x = (int) (x + ((labelWidth - w) / 2));
                y = y - (getTextHeight(labelPaint) + h);

            } else if (i == 1) {
                x = (int) (x + ((labelWidth - w) / 2));
                y = y - (getTextHeight(labelPaint) + h / 2);
            } else if (i == 2) {
                // Label 2 spans x − labelWidth to x, so left = x − labelWidth/2 − w/2 centres the
                // icon over it.
                x = (int) (x - ((labelWidth - w) / 2 + w));
                y = y - (getTextHeight(labelPaint) + h / 2);
            } else if (i == 3) {
                x = (int) (x - ((labelWidth - w) / 2 + w));
                y = y - (getTextHeight(labelPaint) + h);
            } else if (i == 4) {
                x = x - w / 2;
                y = y - (getTextHeight(labelPaint) + h);
            }
            canvas.drawBitmap(bitmap, x, y, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is hit-tested. Other actions and misses fall through to View's default
        // handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按在图标上且有监听器时消费事件，否则交给默认处理
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                // Each rectangle repeats the icon position computed in drawIcons, so a change to
                // one must be mirrored in the other.
                for (int i = 0; i < sideCount; i++) {
                    int x = computeVertex(i, padding, 1).x;
                    int y = computeVertex(i, padding, 1).y;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), iconIds[i]);
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    float labelWidth = labelPaint.measureText(labels[i]);
                    if (i == 0) {
                        int left = (int) (x + (labelWidth - w) / 2);
                        int top = y - (getTextHeight(labelPaint) + h);
                        int right = left + w;
                        // The hit area is the icon's width by 1.5 icon heights from its top, so it
                        // reaches below the icon toward the label. A hit with no listener set is
                        // not consumed here.
                        if (touchX >= left && touchX <= right && touchY >= top && touchY <= h * 1.5 + top && listener != null) {
                            listener.onItemClick(i);
                            return true;
                        }

                    } else if (i == 1) {
                        int left = (int) (x + (labelWidth - w) / 2);
                        int top = y - (h / 2 + getTextHeight(labelPaint));
                        int right = left + w;
                        if (touchX >= left && touchX <= right && touchY >= top && touchY <= h * 1.5 + top && listener != null) {
                            listener.onItemClick(i);
                            return true;
                        }
                    } else if (i == 2) {
                        int left = (int) (x - ((labelWidth - w) / 2 + w));
                        int top = y - (h / 2 + getTextHeight(labelPaint));
                        int right = left + w;
                        if (touchX >= left && touchX <= right && touchY >= top && touchY <= h * 1.5 + top && listener != null) {
                            listener.onItemClick(i);
                            return true;
                        }
                    } else if (i == 3) {
                        int left = (int) (x - ((labelWidth - w) / 2 + w));
                        int top = y - (getTextHeight(labelPaint) + h);
                        int right = left + w;
                        if (touchX >= left && touchX <= right && touchY >= top && touchY <= h * 1.5 + top && listener != null) {
                            listener.onItemClick(i);
                            return true;
                        }
                    } else if (i == 4) {
                        int left = x - w / 2;
                        int top = y - (getTextHeight(labelPaint) + h);
                        int right = left + w;
                        if (touchX >= left && touchX <= right && touchY >= top && touchY <= h * 1.5 + top && listener != null) {
                            listener.onItemClick(i);
                            return true;
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type, so the View's own click
     * listener is left as it was.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //获取顶点
    private Point getVertex(int position) {
        return computeVertex(position, 0, 1);
    }


    /**
     * 根据 索引和百分比 计算出 顶点
     *
     * @param position    索引值
     * @param addition    像素大小
     * @param proportion  百分比
     * @return Point
     */
    private Point computeVertex(int position, int addition, float proportion) {
        // Positions are fixed on screen, with y growing downward. Vertex 4 is straight up, 0 is
        // 72° clockwise from up, 1 is lower right, 2 is lower left and 3 is upper left. addition
        // extends the radius in px before proportion scales it: radius 240, addition 0 and
        // proportion 1 put vertex 0 near (cx + 228, cy − 74). Indices outside 0–4 return (0, 0).
        int x = 0;
        int y = 0;
        if (position == 0) {
            x = (int) (centerX + (radius + addition) * Math.sin(angleStep) * proportion);
            y = (int) (centerY - (radius + addition) * Math.cos(angleStep) * proportion);
        } else if (position == 1) {
            x = (int) (centerX + (radius + addition) * Math.sin(angleStep / 2) * proportion);
            y = (int) (centerY + (radius + addition) * Math.cos(angleStep / 2) * proportion);
        } else if (position == 2) {
            x = (int) (centerX - (radius + addition) * Math.sin(angleStep / 2) * proportion);
            y = (int) (centerY + (radius + addition) * Math.cos(angleStep / 2) * proportion);
        } else if (position == 3) {
            x = (int) (centerX - (radius + addition) * Math.sin(angleStep) * proportion);
            y = (int) (centerY - (radius + addition) * Math.cos(angleStep) * proportion);
        } else if (position == 4) {
            x = centerX;
            y = (int) (centerY - (radius + addition) * proportion);
        }
        return new Point(x, y);
    }

    private int getTextHeight(Paint labelPaint) {
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        // ascent is negative, so descent − ascent is the full line height of the label font.
        return (int) (fm.descent - fm.ascent);
    }

    //设置数据
    public void setDatas(float[] values) {
        // Stores the array without redrawing. It needs at least five entries, one per vertex
        // index.
        this.values = values;
    }

    //设置最大值
    public void setMax(float max) {
        // drawArea divides each value by this.
        this.max = max;
    }

    //设置分数
    public void setScore(String score) {
        // Stored only, with no redraw. The score must be set before the first draw, because
        // drawScoreText draws it directly.
        this.score = score;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

}
