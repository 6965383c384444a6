/*
 * Extends Helper's reflective field injection with two UI cases. A field whose type can be
 * assigned to ArkView gets an ArkView built on the owner from getOwner(). A field whose type can
 * be assigned to Fragment gets the fragment looked up in the manager from getFragmentManager().
 * Any other type goes back to Helper. Subclasses supply the owner and the manager, and values are
 * written into target; write failures are logged rather than thrown.
 */
package com.duowan.ark.ui;

import android.app.Fragment;
import android.app.FragmentManager;

import com.duowan.ark.ui.annotation.IAFragment;
import com.duowan.ark.ui.annotation.IAView;
import com.duowan.ark.util.KLog;

import java.lang.reflect.Field;

/**
 * UI相关{@link Helper}
 */
public abstract class UiHelper<T> extends Helper<T> {

    public UiHelper(T target) {
        super(target);
    }

    /**
     * 实现{@link Helper}的下列功能：
     * <ul>
     * <li> 支持特殊类型{@link ArkView}和{@link android.app.Fragment}</li>
     * <li> 将mCamelCase格式的变量名自动拼装成camel_case形式的View ID</li>
     * </ul>
     *
     * @param clazz
     * @param field
     */
    @Override
    protected void processField(Class<?> clazz, Field field) {
        // ArkView is checked before Fragment, so a type that can be assigned to both is injected
        // as a view.
        if (ArkView.class.isAssignableFrom(clazz)) {
            initView(getOwner(), field);
        } else if (Fragment.class.isAssignableFrom(clazz)) {
            initFragment(getFragmentManager(), field);
        } else {
            super.processField(clazz, field);
        }
    }

    /**
     * 当为ArkView时，使用该接口提供View的根对象
     *
     * @return View的根对象
     */
    protected abstract Object getOwner();

    /**
     * 当为Fragment时，使用该接口提供FragmentManager
     *
     * @return fragment manager
     */
    protected abstract FragmentManager getFragmentManager();

    /**
     * 初始化Fragment。若使用 {@link IAFragment}则按其ID从FragmentManager中获取并注入，
     * 否则不做处理
     *
     * @param manager fragment管理者
     * @param field   变量
     */
    private void initFragment(FragmentManager manager, Field field) {
        IAFragment fragment = field.getAnnotation(IAFragment.class);
        // A Fragment field without IAFragment is left untouched and is not passed on to Helper.
        if (fragment == null) {
            return;
        }
        // findFragmentById returns null when no fragment has that ID, and that null is then
        // written into the field.
        Fragment av = manager.findFragmentById(fragment.value());
        // This lets private fields be written as well.
        field.setAccessible(true);
        try {
            field.set(target, av);
        } catch (Exception e) {
            KLog.error(target, "initFragment failed. %s | %s", field, e);
        }
    }

    /**
     * 初始化View。若使用{@link com.duowan.ark.ui.annotation.IAView}且ID不为0则按该ID注入View，
     * 否则按照变量名获取并注入</br>
     * 注意：变量名会被自动转换，转换规则为：</br>
     * <ul>
     * <li>去掉变量名首字符，第二个字符被转换为小写</li>
     * <li>其它大写字母前面加下划线，并转换为小写</li>
     * <ul/>
     *
     * @param owner 布局文件的拥有者
     * @param field 变量
     */
    private void initView(Object owner, Field field) {
        IAView av = field.getAnnotation(IAView.class);
        ArkView arkView;
        if (av == null) {
            String id = toSnakeCaseName(field.getName());
            arkView = new ArkView(owner, id);
        } else {
            int resId = av.value();
            // An annotation whose value is the default 0 falls back to the name-derived ID, as if
            // there were no annotation; a nonzero value takes precedence over the name.
            if (resId == 0) {
                arkView = new ArkView(owner, toSnakeCaseName(field.getName()));
            } else {
                arkView = new ArkView(owner, resId);
            }
        }
        field.setAccessible(true);
        try {
            field.set(target, arkView);
        } catch (Exception e) {
            KLog.error(target, "initView failed. %s | %s", field, e);
        }
    }

    /**
     * 转化于符合命名习惯的ViewId：</br>
     * <ul>
     * <li>去掉变量名首字符，第二个字符被转换为小写</li>
     * <li>其它大写字母前面加下划线，并转换为小写</li>
     * <ul/>
     *
     * @param name 变量名
     */
    private String toSnakeCaseName(String name) {
        // Index 0 is always dropped, so the name must be at least two characters long; a
        // one-character name throws StringIndexOutOfBoundsException. For example, mTitleBar gives
        // t, then itle, then _b and ar, which makes title_bar. Consecutive capitals each get an
        // underscore, so mURL becomes u_r_l.
        String snakeCase = String.valueOf(Character.toLowerCase(name.charAt(1)));
        for (int i = 2, N = name.length(); i < N; i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                snakeCase += "_" + Character.toLowerCase(c);
            } else {
                snakeCase += c;
            }
        }
        return snakeCase;
    }
}
