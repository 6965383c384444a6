/*
 * Serves as the handler behind proxies of Dart module interfaces. Each call on a proxy is recorded
 * as a map holding the module name, the method name and, when present, the argument list. The
 * module name is the interface's simple name, read once and then cached.
 */
package com.synolix.androidBridge.channel.manager.module.dartmodule;

import com.synolix.androidBridge.common.Constants;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class HyDartModuleInvokeHandler implements InvocationHandler {

    private String mModuleName;
    private Class<? extends IHyDartModule> mDartInterface;

    public HyDartModuleInvokeHandler(Class<? extends IHyDartModule> dartInterface) {
        mDartInterface = dartInterface;
    }

    private String getModuleName() {
        if (mModuleName == null) {
            mModuleName = mDartInterface.getSimpleName();
        }
        return mModuleName;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        HashMap<String, Object> params = new HashMap<>();
        String methodName = method.getName();
        params.put(Constants.ChannelConstants.KEY_MODULE, getModuleName());
        params.put(Constants.ChannelConstants.KEY_METHOD, methodName);
        // A proxy handler gets null args for a method with no parameters, so the arguments key is
        // then left out of the map.
        if (args != null) {
            params.put(Constants.ChannelConstants.KEY_ARGUMENTS, Arrays.asList(args));
        }
        return null;
    }
}
