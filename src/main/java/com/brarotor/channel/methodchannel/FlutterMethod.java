package com.brarotor.channel.methodchannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标识flutter method channel方法
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FlutterMethod {
}
