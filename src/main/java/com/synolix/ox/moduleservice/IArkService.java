/*
 * Declares a routing provider with no methods beyond init; DefaultService implements that init as
 * a no-op.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IArkService extends IProvider {
    class DefaultService implements IArkService {
        @Override
        public void init(Context context) {

        }
    }
}
