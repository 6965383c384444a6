/*
 * Pairs a JCE response with the BaseRsp status it carries. If the object is itself a BaseRsp,
 * create uses it directly; otherwise it reads a field named baseRsp by reflection. It substitutes
 * a new BaseRsp with code 1000 when Kits.Empty.isEmpty reports the input empty, when the field is
 * missing, or when the field holds null. isOk and isNotLogin then just compare that code with 200
 * and 401.
 */
package com.duowan.base;

import com.duowan.huyahive.BaseRsp;
import com.duowan.taf.jce.JceStruct;
import com.synolix.ox.utils.Kits;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ArkResult<T extends JceStruct> implements Serializable {
    T data;
    BaseRsp resp;

    public int getCode() {
        return resp.code;
    }

    public String getMessage() {
        return resp.getMessage();
    }

    public boolean isOk() {
        return resp.code == 200;
    }

    public boolean isNotLogin() {
        return resp.code == 401;
    }


    public static ArkResult create(JceStruct data) {
        ArkResult ark = new ArkResult();
        // Example: an empty input yields code 1000, so both isOk and isNotLogin return false.
        if (Kits.Empty.isEmpty(data)) {
            ark.resp = new BaseRsp();
            ark.resp.code = 1000;

        } else if (data instanceof BaseRsp) {
            BaseRsp baseRsp = (BaseRsp) data;
            ark.resp = baseRsp;
            ark.resp.code = baseRsp.code;

        } else {
            // 通过反射读取响应中的 baseRsp 字段
            Field field = Kits.Reflect.findDeclaredField(data.getClass(), "baseRsp");
            if (Kits.NonEmpty.check(field)) {
                try {
                    BaseRsp baseRsp = (BaseRsp) field.get(data);
                    if (Kits.NonEmpty.check(baseRsp)) {
                        ark.resp = baseRsp;
                    } else {
                        ark.resp = new BaseRsp();
                        ark.resp.code = 1000;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            } else {
                ark.resp = new BaseRsp();
                ark.resp.code = 1000;
            }
        }
        ark.data = data;

        return ark;
    }

    public T getData() {
        return data;
    }
}
