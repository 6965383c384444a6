/*
 * Declares a provider with only init, an empty IPushMessageCallback, and PushMessage, a bean with
 * action, alert, title, image URL, int type, long push id and trace id. DefaultService's init is a
 * no-op.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.synolix.ox.base.BaseBean;

public interface IPushService extends IProvider {

    class DefaultService implements IPushService {
        @Override
        public void init(Context context) {

        }
    }

    class PushMessage implements BaseBean {

        public String action;

        public String alert;

        public String title;

        public String imageUrl;

        public int type;

        public long pushId;

        public String traceId;
    }

    interface IPushMessageCallback {

    }
}
