// Stand-in for xUtils 2's ViewUtils (the library is not served by any registry): fills every
// @ViewInject field of an object, in its class and all superclasses, with findViewById(value).
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    private ViewUtils() {
    }

    /** Injects the activity's own fields from its content view. Call it after setContentView. */
    public static void inject(Activity activity) {
        for (Class<?> type = activity.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject annotation = field.getAnnotation(ViewInject.class);
                if (annotation != null) {
                    set(field, activity, activity.findViewById(annotation.value()));
                }
            }
        }
    }

    /** Injects the fields of holder (e.g. a list row's view holder) from the views under root. */
    public static void inject(Object holder, View root) {
        for (Class<?> type = holder.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject annotation = field.getAnnotation(ViewInject.class);
                if (annotation != null) {
                    set(field, holder, root.findViewById(annotation.value()));
                }
            }
        }
    }

    private static void set(Field field, Object target, View view) {
        try {
            field.setAccessible(true);
            field.set(target, view);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot inject " + field, e);
        }
    }
}
