/*
 * Holds the paints, rectangles and settings a CircleProgress view draws with. The constructor sets
 * defaults: white colour, zero stroke, start angle -90. setStrokeWidth keeps the strokeWidth field
 * and the arc paint in step. updateRects lays out the outer and inner rectangles from the view
 * size and sizes the text from the outer one. updateRects reads strokeWidth and padding, so it
 * must run again after either changes, and fontMetrics stays null until its first call.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.brivirix.iparty.ishare.CircleProgress;

public class CircleProgressPaints {
	final CircleProgress view;

	/**
	 * 绘制外圈弧形时的背景框
	 */
	public RectF outerRect;
	/**
	 * 绘制内圈阴影时的背景框
	 */
	public RectF innerRect;
	/**
	 * 内部阴影的padding,为0则使用背景padding.
	 */
	public int padding;
	/**
	 * 圆弧画笔
	 */
	public Paint arcPaint;
	/**
	 * 填充画笔
	 */
	public Paint fillPaint;
	/**
	 * 文字画笔
	 */
	public Paint textPaint;
	/**
	 * 线宽
	 */
	public int strokeWidth;
	/**
	 * 弧形颜色
	 */
	public int color;
	/**
	 * 起始角度
	 */
	public int startAngle;
	/**
	 * 文字
	 */
	public Paint.FontMetrics fontMetrics;

	public CircleProgressPaints(CircleProgress view) {
		this.view = view;

		this.outerRect = new RectF();
		this.innerRect = new RectF();

		this.padding = 0;
		this.strokeWidth = 0;
		this.color = Color.WHITE;
		// In canvas angles 0 points right, so -90 starts the arc at the top of the circle.
		this.startAngle = -90;

		this.arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setColor(color);

		this.textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.argb(240, 255, 255, 255));

		this.fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(color);
		fillPaint.setStrokeWidth(strokeWidth);
		// setAlpha must follow setColor, because setColor replaces the alpha as well.
		fillPaint.setAlpha(100);
	}

	public void setStrokeWidth(int width) {
		// The strokeWidth field is what updateRects insets by, so it follows the paint.
		this.strokeWidth = width;
		this.arcPaint.setStrokeWidth(width);
	}

	/**
	 * 根据总宽和总高重新设置圆圈矩形背景
	 */
	public void updateRects(int width, int height) {
		if (padding != 0) {
			// The stroke is centred on the rectangle edge, so insetting by half the stroke keeps
			// it inside the view. With width 200, strokeWidth 10 and padding 5, left is 10 and
			// right is 190. Integer division drops the odd half, so strokeWidth 9 insets by 4.
			outerRect.set(strokeWidth / 2 + padding, strokeWidth / 2 + padding,
					width - strokeWidth / 2 - padding, height - strokeWidth / 2
							- padding);
			// The inner rectangle sits one full stroke further in than the outer one. In the same
			// example it runs from 20 to 180.
			innerRect.set(strokeWidth * 3 / 2 + padding, strokeWidth * 3 / 2
					+ padding, width - strokeWidth * 3 / 2 - padding, height
					- strokeWidth * 3 / 2 - padding);
		} else {
			// With padding 0 each side takes the view's own padding for that side instead.
			int l = view.getPaddingLeft();
			int r = view.getPaddingRight();
			int t = view.getPaddingTop();
			int b = view.getPaddingBottom();
			outerRect.set(strokeWidth / 2 + l, strokeWidth / 2 + t, width - r
					- strokeWidth / 2, height - b - strokeWidth / 2);
			innerRect.set(strokeWidth * 3 / 2 + l,
					strokeWidth * 3 / 2 + t, width - r - strokeWidth
							* 3 / 2, height - b - strokeWidth * 3 / 2);
		}

		// Text size is a third of the outer width, so a 180-wide rectangle gives 60. fontMetrics
		// is re-read so it matches the new size.
		this.textPaint.setTextSize(outerRect.width() / 3f);
		fontMetrics = textPaint.getFontMetrics();
	}

	public void setArcColor(int color) {
		this.arcPaint.setColor(color);
	}

	public void setFillColor(int color) {
		this.fillPaint.setColor(color);
		// setColor resets alpha, so 200 is applied again for every new colour.
		this.fillPaint.setAlpha(200);
	}

	public void setTextColor(int color) {
		this.textPaint.setColor(color);
	}
}
