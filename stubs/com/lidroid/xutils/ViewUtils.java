// Stand-in for xUtils 2.x ViewUtils: written from this app's calls; really injects @ViewInject
// fields (findViewById on the activity or the given root) and wires @OnClick methods by
// reflection. Fields and methods are taken from the runtime class and its superclasses, stopping
// at the framework classes (android.*, java.*), i.e. at Activity/Fragment/Object.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class ViewUtils {

	private static final String TAG = "ViewUtils";

	private ViewUtils() {
	}

	public static void inject(Activity activity) {
		injectInto(activity, new ViewSource(activity, null));
	}

	public static void inject(Object handler, View root) {
		injectInto(handler, new ViewSource(null, root));
	}

	/** Looks views up either on an activity or under a root view. */
	private static final class ViewSource {
		private final Activity activity;
		private final View root;

		ViewSource(Activity activity, View root) {
			this.activity = activity;
			this.root = root;
		}

		View find(int id) {
			if (activity != null) {
				return activity.findViewById(id);
			}
			return root == null ? null : root.findViewById(id);
		}
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
	}

	private static void injectInto(Object handler, ViewSource source) {
		Set<String> seenFields = new HashSet<String>();
		Set<Integer> boundIds = new HashSet<Integer>();
		Class<?> c = handler.getClass();
		while (c != null && !isFrameworkClass(c)) {
			injectFields(handler, c, source);
			bindClicks(handler, c, source, boundIds);
			c = c.getSuperclass();
		}
	}

	private static void injectFields(Object handler, Class<?> c, ViewSource source) {
		Field[] fields = c.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			ViewInject ann = field.getAnnotation(ViewInject.class);
			if (ann == null) {
				continue;
			}
			View view = source.find(ann.value());
			if (view == null) {
				Log.w(TAG, "no view with id " + ann.value() + " for field " + c.getName() + "." + field.getName());
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(handler, view);
			} catch (IllegalAccessException e) {
				Log.e(TAG, "cannot set field " + c.getName() + "." + field.getName(), e);
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "view " + view.getClass().getName() + " does not fit field "
						+ c.getName() + "." + field.getName(), e);
			}
		}
	}

	private static void bindClicks(Object handler, Class<?> c, ViewSource source, Set<Integer> boundIds) {
		Method[] methods = c.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			OnClick ann = method.getAnnotation(OnClick.class);
			if (ann == null) {
				continue;
			}
			method.setAccessible(true);
			int[] ids = ann.value();
			for (int j = 0; j < ids.length; j++) {
				Integer id = Integer.valueOf(ids[j]);
				// A subclass binding for the same id wins over a superclass one.
				if (boundIds.contains(id)) {
					continue;
				}
				View view = source.find(ids[j]);
				if (view == null) {
					Log.w(TAG, "no view with id " + ids[j] + " for method " + c.getName() + "." + method.getName());
					continue;
				}
				boundIds.add(id);
				view.setOnClickListener(new MethodClickListener(handler, method));
			}
		}
	}

	/** Calls the annotated method with the clicked view (or with no argument if it takes none). */
	private static final class MethodClickListener implements View.OnClickListener {
		private final Object handler;
		private final Method method;

		MethodClickListener(Object handler, Method method) {
			this.handler = handler;
			this.method = method;
		}

		@Override
		public void onClick(View v) {
			try {
				if (method.getParameterTypes().length == 0) {
					method.invoke(handler);
				} else {
					method.invoke(handler, v);
				}
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
