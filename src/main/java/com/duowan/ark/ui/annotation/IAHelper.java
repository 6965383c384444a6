/*
 * Fills a fragment's fields by reflection. A field whose type is an ArkView gets a new ArkView
 * built from the root view and either an annotated id or a resource name derived from the field
 * name. A Fragment-typed field annotated with IAFragment gets the fragment that the fragment's
 * FragmentManager finds under the annotation's id. inject walks from the runtime class up through
 * its superclasses and hands each class's declared fields to injectFields, which dispatches by
 * field type. A field that cannot be set is logged through KLog and does not stop the remaining
 * fields.
 */
package com.duowan.ark.ui.annotation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.View;

import com.duowan.ark.ui.ArkView;
import com.duowan.ark.util.KLog;

import java.lang.reflect.Field;

public class IAHelper {
    // Walks up the class hierarchy until the class named stopClassName is reached.
    public static void inject(Fragment fragment, View rootView, String stopClassName) {
        Class fragmentClass = fragment.getClass();
        // The name check runs before injecting, so the fields declared by the class named
        // stopClassName itself are not injected.
        while(!fragmentClass.getName().equals(stopClassName)) {
            injectFields(fragment, rootView, fragmentClass);
            fragmentClass = fragmentClass.getSuperclass();
        }
    }

    private static void injectFields(Fragment fragment, View rootView, Class clazz) {
        Field[] fields = clazz.getDeclaredFields();
        if (fields == null) {
            return;
        }

        int N = fields.length;
        for(int i = 0; i < N; ++i) {
            Field field = fields[i];
            Class type = field.getType();
            // Any ArkView-typed field is injected whether or not it carries IAView; fields of
            // types that are neither ArkView nor Fragment are left alone.
            if (ArkView.class.isAssignableFrom(type)) {
                injectView(rootView, fragment, field);
            } else if (Fragment.class.isAssignableFrom(type)) {
                injectFragment(fragment.getFragmentManager(), fragment, field);
            }
        }
    }

    private static void injectFragment(FragmentManager fragmentManager, Object target, Field field) {
        IAFragment anno = field.getAnnotation(IAFragment.class);
        // Fragment fields without IAFragment are left untouched.
        if (anno == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentById(anno.value());
        // setAccessible lets private fields be written; if findFragmentById finds nothing, the
        // field is set to null.
        field.setAccessible(true);
        try {
            field.set(target, fragment);
        } catch (Exception e) {
            KLog.error(target, "initFragment failed. %s | %s", field, e);
        }

    }

    private static void injectView(Object rootView, Object target, Field field) {
        ArkView view = null;
        IAView anno = field.getAnnotation(IAView.class);
        // A missing annotation and an id of 0 both fall back to the resource name derived from the
        // field name.
        if (anno == null) {
            view = new ArkView<>(rootView, toResourceName(field.getName()));
        } else {
            int id = anno.value();
            if (id == 0) {
                view = new ArkView<>(rootView, toResourceName(field.getName()));
            } else {
                view = new ArkView<>(rootView, id);
            }
        }

        field.setAccessible(true);

        try {
            field.set(target, view);
        } catch (Exception e) {
            KLog.error(target, "initView failed. %s | %s", field, e);
        }

    }

    // Turns a field name such as "mFooBar" into "foo_bar", skipping the first character.
    private static String toResourceName(String fieldName) {
        // The first character is always dropped whatever it is, so "mTitleText" gives
        // "title_text"; a name shorter than two characters makes charAt(1) throw.
        String name = String.valueOf(Character.toLowerCase(fieldName.charAt(1)));
        int N = fieldName.length();
        for(int i = 2; i < N; ++i) {
            char c = fieldName.charAt(i);
            if (Character.isUpperCase(c)) {
                name = name + (char)95 + Character.toLowerCase(c);
            } else {
                name = name + c;
            }
        }
        return name;
    }
}
