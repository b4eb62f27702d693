/*
 * Paints soft shadows in one colour. drawCornerShadow fills a pie-shaped arc with a radial
 * gradient, and drawEdgeShadow fills a rectangle with a linear one, each under the caller's
 * matrix. setShadowColor derives three shades of the colour, with alpha 68, 20 and 0, that both
 * gradients blend between. The colour and stop arrays are static, so every instance overwrites
 * them at the start of each draw before building its gradient. Both draw methods change the RectF
 * passed in, so callers must not reuse it expecting the old bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {

    public final Path arcPath = new Path();
    public final Paint clearPaint;
    public final Paint arcPaint;
    public final Paint rectPaint;
    public final Paint colorPaint = new Paint();

    public static final int[] radialColors = new int[4];
    public static final int[] linearColors = new int[3];
    /**
     * Entries 1 and 2 are rewritten by each corner draw; entries 0 and 3 stay fixed at the centre
     * and the edge.
     */
    public static final float[] radialStops = new float[]{0f, 0f, 0.5f, 1f};
    public static final float[] linearStops = new float[]{0f, 0.5f, 1f};

    public int outerColor;
    public int innerColor;
    public int middleColor;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int outerColor) {
        clearPaint = new Paint();
        setShadowColor(outerColor);
        clearPaint.setColor(Color.TRANSPARENT);
        arcPaint = new Paint(Paint.DITHER_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        // rectPaint copies arcPaint's dither flag and fill style, so both gradients are drawn the
        // same way.
        rectPaint = new Paint(arcPaint);
    }

    public void drawCornerShadow(Canvas canvas, Matrix matrix,
                          RectF bounds, int elevation, float startAngle, float sweepAngle) {
        // A negative sweep draws the gradient inside the given bounds with the shades reversed.
        // Otherwise the bounds grow by elevation, so a ring of shadow surrounds the corner.
        boolean drawInside = sweepAngle < 0.0F;
        Path path = arcPath;
        if (drawInside) {
            int[] colors = radialColors;
            colors[0] = 0;
            colors[1] = innerColor;
            colors[2] = middleColor;
            colors[3] = outerColor;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();
            // A negative inset grows each side; for example, a 20×20 rect with elevation 4 becomes
            // 28×28.
            float inset = -elevation;
            bounds.inset(inset, inset);
            int[] colors = radialColors;
            colors[0] = 0;
            colors[1] = outerColor;
            colors[2] = middleColor;
            colors[3] = innerColor;
        }

        float radius = bounds.width() / 2.0F;
        // Stops here for empty bounds, before elevation / radius would divide by zero.
        if (radius <= 0.0F) {
            return;
        }
        // Example: radius 14 and elevation 4 give a start of 0.714 and a middle stop of 0.857, so
        // in the outward case the shade fades from strongest to transparent across the outer 4
        // pixels.
        float startRatio = 1.0F - elevation / radius;
        float[] stops = radialStops;
        stops[1] = startRatio;
        stops[2] = startRatio + (1.0F - startRatio) / 2.0F;
        Shader radialGradient = new RadialGradient(bounds.centerX(), bounds.centerY(),
                radius, radialColors, radialStops, Shader.TileMode.CLAMP);
        arcPaint.setShader(radialGradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(1.0F, bounds.height() / bounds.width());
        if (!drawInside) {
            // Clipping out the wedge of the original bounds keeps the arc below from painting over
            // the corner itself.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clearPaint);
        }

        canvas.drawArc(bounds, startAngle, sweepAngle, true, arcPaint);
        canvas.restore();
    }

    public void drawEdgeShadow(Canvas canvas, Matrix matrix,
                        RectF bounds, int elevation) {
        // Extends the bottom by elevation and then shifts the rect up by the same amount, so only
        // the top moves: top 10, bottom 20 and elevation 4 become top 6 and bottom 20.
        bounds.bottom += elevation;
        bounds.offset(0.0F, -elevation);
        int[] colors = linearColors;
        // The gradient runs from top to bottom, from transparent to the strongest shade.
        colors[0] = innerColor;
        colors[1] = middleColor;
        colors[2] = outerColor;
        LinearGradient gradient = new LinearGradient(bounds.left, bounds.top, bounds.left,
                bounds.bottom, colors, linearStops, Shader.TileMode.CLAMP);
        rectPaint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, rectPaint);
        canvas.restore();
    }

    public void setShadowColor(int color) {
        // Only the alpha changes and the RGB of the colour is kept. Gradients are built per draw,
        // so a new colour applies from the next call.
        outerColor = ColorUtils.setAlphaComponent(color, 68);
        middleColor = ColorUtils.setAlphaComponent(color, 20);
        innerColor = ColorUtils.setAlphaComponent(color, 0);
        colorPaint.setColor(outerColor);
    }

    /**
     * Returns the field itself, holding the strongest shade, so changes made to it reach this
     * drawer.
     */
    public Paint getColorPaint() {
        return colorPaint;
    }

}
