/*
 * Gson-backed greenDAO converter that stores a third-party login result as JSON text.
 */
package com.synolix.ox.bean;

import com.google.gson.Gson;
import com.synolix.ox.moduleservice.IUmengService.ThirdLoginResult;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 第三方登录结果 与 数据库 TEXT 列 (JSON) 之间的转换器
 */
public class ThirdLoginResultConverter implements PropertyConverter<ThirdLoginResult, String> {

    /**
     * One Gson per converter, reused for every row.
     */
    private final Gson gson = new Gson();

    @Override
    public ThirdLoginResult convertToEntityProperty(String databaseValue) {
        // Null stays null in both directions, so an absent result is a NULL column rather than the
        // text "null".
        return databaseValue == null ? null : gson.fromJson(databaseValue, ThirdLoginResult.class);
    }

    @Override
    public String convertToDatabaseValue(ThirdLoginResult entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
