package com.dallevex.hysignal.wrapper.business;

import com.dallevex.hysignal.wrapper.listener.HySignalVerifyBizListener;
import com.dallevex.hysignal.wrapper.listener.HySignalVerifyListenerV2;

/**
 * 带登录态校验的长链服务接口
 */
public interface VerifyBiz extends PushBiz {

    /**
     * 添加登录校验结果监听
     */
    void addVerifyBizListener(HySignalVerifyBizListener listener);

    /**
     * 添加登录校验结果监听
     */
    void addVerifyListenerV2(HySignalVerifyListenerV2 listener);

    /**
     * 删除之前添加的登录校验结果的监听
     */
    void removeVerifyBizListener(HySignalVerifyBizListener listener);
}
