/*
 * Declares a provider with only init, the empty BatchUploadListener and IOssTokenProvider
 * interfaces, an empty abstract adapter, and OssTokenResult, a bean with a key id, secret,
 * security token, expiration and path. DefaultService's init is a no-op.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.synolix.ox.base.BaseBean;

public interface IOSSService extends IProvider {
    interface BatchUploadListener {
    }

    abstract class BatchUploaderListenerAdapter implements BatchUploadListener {

    }

    interface IOssTokenProvider {


    }

    class OssTokenResult implements BaseBean {
        public String accessKeyId;
        public String accessKeySecret;

        public String securityToken;
        public String expiration;
        public String path;

        /**
         * Compares the key id, secret, security token and expiration only, so two results that
         * differ just in path are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof OssTokenResult)) {
                return false;
            }

            OssTokenResult result = (OssTokenResult) obj;
            // A null field compares equal only to a null field on the other object.
            if (TextUtils.equals(accessKeyId, result.accessKeyId) &&
                    TextUtils.equals(accessKeySecret, result.accessKeySecret) &&
                    TextUtils.equals(securityToken, result.securityToken) &&
                    TextUtils.equals(expiration, result.expiration)) {

                return true;
            }

            return false;
        }

        /**
         * Needs a non-empty key id and security token; secret and expiration are not checked, so a
         * result with an empty secret can still be ok.
         */
        public boolean isOk() {
            return !TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(securityToken);
        }

        @Override
        public String toString() {
            // Lists the same four fields that equals compares; path is left out.
            return "OssTokenResult { accessKeyId:"
                    + accessKeyId
                    + ", accessKeySecret:"
                    + accessKeySecret
                    + ", securityToken:"
                    + securityToken
                    + ", expiration:"
                    + expiration
                    + " }";
        }
    }

    class DefaultService implements IOSSService {
        @Override
        public void init(Context context) {

        }
    }
}
