package com.brarotor.channel.module.manager;

/**
 * 标识native module处理
 */
public interface IFlutterModuleHandler {

}
