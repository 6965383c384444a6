/*
 * Reflectively calls a no-argument method on the target, chosen by name, and returns its String
 * result.
 */
package com.duowan.ark.util.ref.utils;

import android.text.TextUtils;

import com.duowan.ark.util.ref.anno.RefDynamicName;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RefMethodUtils {

    public static String invokeDynamicName(Object target, String methodName) {

        if (TextUtils.isEmpty(methodName)) {
            // An empty or null method name fails fast with an unchecked exception.
            throw new RuntimeException("Error ! 当参数为RefTag.NAME_TYPE_DYNAMIC时，methodName不能为空！");
        }

        // Searches only the target's own declared methods, and a method must carry RefDynamicName
        // as well as match the name.
        Method[] methods = target.getClass().getDeclaredMethods();

        try {
            for (Method m : methods) {
                RefDynamicName refDN = m.getAnnotation(RefDynamicName.class);
                if (refDN != null) {
                    if (methodName.equals(m.getName())) {
                        m.setAccessible(true);
                        return (String) m.invoke(target);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // No matching method, or an access or invocation failure, yields the empty string.
        return "";
    }
}
