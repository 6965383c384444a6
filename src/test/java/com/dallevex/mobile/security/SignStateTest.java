package com.dallevex.mobile.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dallevex.mobile.security.script.engine.LuaStateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The native script library hyscript can't be had: the signature and root states stay false and
 * no Lua state is made, so LauncherActivity's signature check stays in force.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignStateTest {
    @Test
    public void withoutNativeLibrarySignatureStateIsFalse() {
        assertFalse(LuaStateFactory.getSignState());
        assertFalse(LuaStateFactory.getRootState());
        assertNull(LuaStateFactory.newLuaState());
    }
}
