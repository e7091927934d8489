/*
 * Draws red and blue line series over a dashed grid made of a baseline and four horizontal lines.
 * setValues stores both series as strings and derives verticalStep from the blue maximum, so the
 * top grid line becomes the first multiple of ten above it. onDraw maps each value to value /
 * verticalStep grid rows, clamps the height at four rows, and joins consecutive points. Points are
 * spaced width / categories.length apart, each centred in its column. onMeasure falls back to a
 * 200dp height when no exact height is given.
 */
package com.milefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.milefen.R;
import com.milefen.utils.StringUtils;
import com.milefen.utils.UnitUtils;

/**
 * 自定义红蓝 2 色 的 波浪图
 */
public class CustomChartView extends View {

    private Paint gridPaint, borderPaint, labelPaint, redLinePaint, blueLinePaint, grayPaint, redPointPaint, bluePointPaint;

    /**
     * 底部文字高度
     */
    private int bottomMargin = 50;

    /**
     * 圆点的大小
     */
    private int pointRadius = 6;

    /**
     * 红蓝 2 条折线的 点（x值取决于 分类个数，蓝色用来计算 纵轴值）
     */
    private String[] redValues, blueValues;

    /**
     * 分类
     */
    private String[] categories = new String[]{"", "", "", "", "", "", ""};

    /**
     * 纵轴步长
     */
    private float verticalStep = 25;

    /**
     * 底部图高度，向上方便
     */
    private int baseOffset = 10;

    /**
     * Reused for every grid line, with a reset before each one.
     */
    private Path path;

    /**
     * 控件宽、高
     */
    private int viewWidth, viewHeight;

    /**
     * 纵轴刻度
     */
    private String[] verticalLabels;

    public CustomChartView(Context context) {
        super(context);
        initPaints(context,null);
    }

    public CustomChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context,attrs);
    }

    public void setHeight(int height) {
        viewHeight = height;
    }


    /**
     * 设置画图数据，需要后调用绘图方法
     *
     * @param redValues  红色线的 Y 值
     * @param blueValues 蓝色线的 Y 值
     */
    public void setValues(String[] redValues, String[] blueValues) {
        // The arrays are kept as passed in. Entries may be empty, which onDraw draws as 0; any
        // other entry must parse as a number.
        this.redValues = redValues;
        this.blueValues = blueValues;
        // 计算步长（根据最大值分割 4 份进行设置）
        computeVerticalStep();
        //绘图
        this.postInvalidate();
    }

    //计算步长（根据最大值分割 4 份进行设置）；没有蓝色值时保持原步长，空值按 0 计
    private void computeVerticalStep() {
        if (blueValues == null || blueValues.length == 0) {
            return;
        }
        String max = "0";
        for (String item : blueValues) {
            // Empty entries are skipped. The running maximum stays a string until the final
            // Double.valueOf.
            if (!TextUtils.isEmpty(item) && StringUtils.compare(max, item) == -1) {
                max = item;
            }
        }
        // Rounds up to the next multiple of ten, then divides by four rows. A max of "87" gives (8
        // + 1) × 10 / 4 = 22.5, so the rows are 22.5, 45, 67.5 and 90; a max of "90" gives 25.
        verticalStep = ((int) (Double.valueOf(max) / 10) + 1) * 10f / 4;
    }

    /**
     * 设置单个步长（纵轴上的一个刻度是多少）
     *
     * @param value 步长
     */
    public void setVerticalValue(float value) {
        verticalStep = value;
        // onDraw draws one dashed line per tick, so the length of this array sets the line count.
        verticalLabels = buildTicks(verticalStep);
    }

    /**
     * 初始化画笔
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void initPaints(Context context, AttributeSet attrs) {
        borderPaint = new Paint();
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new Paint();
        redLinePaint = new Paint();
        blueLinePaint = new Paint();
        grayPaint = new Paint();
        redPointPaint = new Paint();
        bluePointPaint = new Paint();

        // 红色实心点
        redPointPaint.setColor(context.getResources().getColor(R.color.red));
        redPointPaint.setAntiAlias(true);//抗锯齿
        redPointPaint.setStyle(Paint.Style.FILL);
        redPointPaint.setStrokeWidth(1);

        //蓝色实心点
        bluePointPaint.setColor(context.getResources().getColor(R.color.blue));
        bluePointPaint.setAntiAlias(true);
        bluePointPaint.setStyle(Paint.Style.FILL);
        bluePointPaint.setStrokeWidth(1);

        // 边框,框线颜色
        borderPaint.setColor(context.getResources().getColor(R.color.color_bg_f5f5f5));
        borderPaint.setStrokeWidth(2);
        borderPaint.setAntiAlias(true);

        grayPaint.setColor(Color.GRAY);
        grayPaint.setAntiAlias(true);

        // 虚线
        gridPaint.setColor(context.getResources().getColor(R.color.color_text_999999));
        gridPaint.setAntiAlias(false);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        // Dashes are 10 px on and 8 px off.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 8}, 0));
        // 纵坐标文字颜色

        labelPaint.setTextSize(UnitUtils.spToPx(context, 12));
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(context.getResources().getColor(R.color.blue));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // 红线颜色
        redLinePaint.setColor(context.getResources().getColor(R.color.red));
        redLinePaint.setStrokeWidth(2);
        redLinePaint.setAntiAlias(true);
        // 蓝色线
        blueLinePaint.setColor(context.getResources().getColor(R.color.blue));
        blueLinePaint.setStrokeWidth(2);
        blueLinePaint.setAntiAlias(true);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //获取垂直刻度
        if (verticalLabels == null || verticalLabels.length < 1) {
            // Built lazily with four entries. onDraw reads only the array's length.
            verticalLabels = buildTicks(verticalStep);
        }
        // 规定宽高
        viewWidth = getWidth();
        viewHeight = getHeight();
        // 纵向线数量
        int size = 4;
        // 单格纵轴像素高度
        int perHeight = (viewHeight - bottomMargin) / size;
        // 每格宽度
        float perWidth = (float) viewWidth / categories.length;
        path.reset();
        // The baseline sits baseOffset px above the bottom, inset 20 px on both sides. A value of
        // 0 lands on it.
        path.moveTo(20, viewHeight - baseOffset);
        path.lineTo(viewWidth - 20, viewHeight - baseOffset);
        canvas.drawPath(path, gridPaint);

        for (int i = 1; i <= verticalLabels.length; i++) {
            //横坐标
            path.reset();
            path.moveTo(20, viewHeight - i * perHeight - baseOffset);
            path.lineTo(viewWidth - 20, viewHeight - i * perHeight - baseOffset);
            canvas.drawPath(path, gridPaint);
        }

        // 红色点
        boolean hasRedValue = false;
        if (redValues != null && redValues.length > 0) {
            // 是否取到了值
            for (String value : redValues) {
                // A series whose entries are all empty or exactly "0" is not drawn; "0.0" still
                // counts as a value.
                if (!TextUtils.isEmpty(value) && !"0".equals(value)) {
                    hasRedValue = true;
                    break;
                }
            }
            if (hasRedValue)
                for (int i = 0; i < redValues.length; i++) {
                    // Point i is centred in column i, and its segment runs to the centre of column
                    // i + 1.
                    float x = perWidth / 2 + i * perWidth;
                    float endX = x + perWidth;
                    // 根据刻度计算 Y 高度
                    float ratio = TextUtils.isEmpty(redValues[i]) ? 0 : Float.valueOf(redValues[i]);
                    // 超出上限时取上限
                    if (ratio > verticalStep * 4) {
                        ratio = verticalStep * 4;
                    }
                    // Example: verticalStep 25, value 50, height 600 and perHeight 137 give y =
                    // 600 − 2 × 137 − 10 = 316.
                    float y = viewHeight - ratio / verticalStep * perHeight - baseOffset;
                    canvas.drawCircle(x, y, pointRadius, redPointPaint);
                    // The last point has no successor, so the loop stops before reading index i +
                    // 1.
                    if (i == redValues.length - 1) {
                        break;
                    }
                    float endRatio = TextUtils.isEmpty(redValues[i + 1]) ? 0 : Float.valueOf(redValues[i + 1]);
                    if (endRatio > verticalStep * 4) {
                        endRatio = verticalStep * 4;
                    }
                    float endY = viewHeight - endRatio / verticalStep * perHeight - baseOffset;
                    canvas.drawLine(x, y, endX, endY, redLinePaint);
                }
        }
        // 蓝色点
        if (blueValues != null && blueValues.length > 0) {
            boolean hasBlueValue = false;
            for (String value : blueValues) {
                if (!TextUtils.isEmpty(value) && !"0".equals(value)) {
                    hasBlueValue = true;
                    break;
                }
            }
            // Returning here skips nothing else, because the blue series is the last layer drawn.
            if (!hasBlueValue)
                return;
            for (int i = 0; i < blueValues.length; i++) {
                float x = perWidth / 2 + i * perWidth;
                float endX = x + perWidth;

                // 根据刻度计算 Y 高度
                float ratio = TextUtils.isEmpty(blueValues[i]) ? 0 : Float.valueOf(blueValues[i]);
                // 超出上限时取上限
                if (ratio > verticalStep * 4) {
                    ratio = verticalStep * 4;
                }
                float y = viewHeight - ratio / verticalStep * perHeight - baseOffset;
                canvas.drawCircle(x, y, pointRadius, bluePointPaint);
                if (i == blueValues.length - 1) {
                    break;
                }
                float endRatio = TextUtils.isEmpty(blueValues[i + 1]) ? 0 : Float.valueOf(blueValues[i + 1]);
                if (endRatio > verticalStep * 4) {
                    endRatio = verticalStep * 4;
                }
                float endY = viewHeight - endRatio / verticalStep * perHeight - baseOffset;
                canvas.drawLine(x, y, endX, endY, blueLinePaint);
            }
        }
    }

    public static String[] buildTicks(float verticalValue) {
        String[] ticks = new String[4];
        for (int i = 0; i < ticks.length; i++) {
            // Float concatenation gives strings such as "25.0", "50.0", "75.0" and "100.0" for a
            // step of 25.
            ticks[i] = "" + (i + 1) * verticalValue;
        }
        return ticks;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified width measures as 0. Exact and at-most widths take the offered size.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }

        // At-most and unspecified heights get a fixed 200dp. Only an exact height is used as
        // given.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            viewHeight = dpToPx(200);
        } else {
            viewHeight = heightSize;
        }

        // 设置尺寸
        setMeasuredDimension(viewWidth, viewHeight);

    }

    private int dpToPx(int size) {
        // Adds ±0.5 before truncating, which rounds half away from zero: 15 dp at density 1.5
        // gives 22.5 + 0.5 = 23 px.
        return (int) ((size >= 0 ? 1 : -1) * 0.5f + size * getContext().getResources().getDisplayMetrics().density);
    }
}
