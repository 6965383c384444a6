package com.brarotor.channel.module.fluttermodule;

/**
 * 标识dart module，接口方法只能为不带返回值方法
 */
public interface DartModule {
}
