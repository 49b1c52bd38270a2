/*
 * A ViewPager that holds a chosen transition effect, Standard unless another is set, and a map
 * from page position to whatever page object the caller registers for it.
 */
package com.brivirix.myui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * 可选翻页效果的 ViewPager，并记录每个位置对应的页面对象（由适配器在 instantiateItem 时登记）。
 */
public class JazzyViewPager extends ViewPager {

	/**
	 * 翻页效果。Standard 为普通的左右平移。
	 */
	public enum TransitionEffect {
		Standard
	}

	private TransitionEffect effect = TransitionEffect.Standard;
	private final Map<Integer, Object> objects = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		// Null falls back to Standard, so getTransitionEffect never returns null.
		this.effect = effect == null ? TransitionEffect.Standard : effect;
	}

	public TransitionEffect getTransitionEffect() {
		return effect;
	}

	/**
	 * 登记 position 位置上的页面对象。
	 */
	public void setObjectForPosition(Object obj, int position) {
		// Registering again at the same position replaces the earlier object; entries stay in the
		// map until they are replaced.
		objects.put(Integer.valueOf(position), obj);
	}

	/**
	 * position 位置上登记的页面对象，没有时返回 null。
	 */
	public Object getObjectForPosition(int position) {
		return objects.get(Integer.valueOf(position));
	}
}
