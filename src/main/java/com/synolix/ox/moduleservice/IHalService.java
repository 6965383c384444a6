/*
 * Declares a provider for a guid, stat reports keyed by an instance id, and requests returned as
 * an RxJava Observable. DefaultService does nothing: getGuid and sendRequest return null.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dallevex.mtp.hyns.NSCall;

import io.reactivex.Observable;

public interface IHalService extends IProvider {

    String getGuid();

    void reportStat(long instanceId, String result);

    <T> Observable<T> sendRequest(NSCall<T> nsCall);

    /**
     * Forwards the call unchanged, so a caller of wrap gets whatever the implementation's
     * sendRequest returns, null included for DefaultService.
     */
    default <T> Observable<T> wrap(NSCall<T> nsCall) {
        return sendRequest(nsCall);
    }

    public class DefaultService implements IHalService {

        @Override
        public String getGuid() {
            return null;
        }

        @Override
        public void init(Context context) {

        }

        @Override
        public void reportStat(long instanceId, String result) {

        }

        @Override
        public <T> Observable<T> sendRequest(NSCall<T> call) {
            return null;
        }
    }
}
