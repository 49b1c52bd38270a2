package unnamed;

import android.content.Context;

/**
 * dp 与像素的换算。几个方法名不同，算法相同。
 */
public class DensityUtil {

	/**
	 * dp 转像素，四舍五入。
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dp2px(Context context, int dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dpToPx(Context context, int dpValue) {
		return dip2px(context, dpValue);
	}

	public static int toPx(Context context, int dpValue) {
		return dip2px(context, dpValue);
	}
}
