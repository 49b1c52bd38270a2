// Stand-in for xUtils 2.x @OnClick: written from this app's calls; marks a method taking a View
// that ViewUtils.inject wires as the click handler of every id in value().
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
	int[] value();
}
