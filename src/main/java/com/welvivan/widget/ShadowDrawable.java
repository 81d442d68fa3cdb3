/*
 * Draws a rounded rectangle with a blurred shadow as a view background. setShadowDrawable builds
 * the drawable, switches the view to a software layer and installs it. onBoundsChange then
 * computes the inset rectangle, and draw paints it twice with two paints that share bgColor. Alpha
 * and colour filter go to both paints together.
 */
package com.welvivan.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 带阴影的圆角背景：先画一层带阴影的圆角矩形，再在上面画底色。
 * 阴影在四周各留出 shadowRadius 的位置（再按 offsetX / offsetY 偏移），尺寸单位均为 px。
 */
public class ShadowDrawable extends Drawable {

    private Paint mShadowPaint;
    private Paint mBgPaint;
    private int mShapeRadius;
    private int mShadowRadius;
    private int mOffsetX;
    private int mOffsetY;
    private RectF mRect;

    /**
     * Private, so instances come only from setShadowDrawable. The shadow paint is filled with
     * bgColor, not shadowColor, so the shape under the shadow has the same colour as the layer
     * drawn on top.
     */
    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        mShapeRadius = shapeRadius;
        mShadowRadius = shadowRadius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(bgColor);
        // The layer is blurred by shadowRadius and shifted by offsetX and offsetY, all in px.
        mShadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(bgColor);
    }

    /**
     * 给 view 设置带阴影的背景
     *
     * @param bgColor      底色
     * @param shapeRadius  圆角半径
     * @param shadowColor  阴影颜色
     * @param shadowRadius 阴影半径
     * @param offsetX      阴影 x 偏移
     * @param offsetY      阴影 y 偏移
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        //setShadowLayer 画非文字内容需要软件绘制
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Replaces any existing background. The view then passes its bounds to onBoundsChange,
        // which sizes the rectangle.
        view.setBackground(drawable);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        super.onBoundsChange(bounds);
        // Insets by shadowRadius on every side, then moves the shape against the offset so the
        // shifted shadow stays inside the bounds. Example: bounds 0,0,200,100 with shadowRadius
        // 10, offsetX 0 and offsetY 4 give 10,6,190,86; the shadow, moved down 4, spans y 10 to
        // 90, and its blur reaches 0 to 100.
        mRect = new RectF(bounds.left + mShadowRadius - mOffsetX, bounds.top + mShadowRadius - mOffsetY,
                bounds.right - mShadowRadius - mOffsetX, bounds.bottom - mShadowRadius - mOffsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds have not been set yet, so there is nothing to draw.
        if (mRect == null) {
            return;
        }
        // The shape is drawn twice. The first pass paints the shadow layer under the shape; the
        // second repaints the shape on top without the layer.
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Both paints take the alpha, so the shadow and the fill fade together.
        mShadowPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
        mBgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the blurred shadow and the rounded corners leave pixels
        // only partly covered.
        return PixelFormat.TRANSLUCENT;
    }
}
