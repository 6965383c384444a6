/*
 * Declares the contract of a dynamic configuration manager: init with a callback, polling with an
 * interval and an on/off switch, explicit queries through queryDynamicConfig, and listeners run on
 * a caller-chosen executor. Typed getters each take a caller default, and request parameters, a
 * tag and a condition callback are also set on the manager.
 */
package com.dallevex.mtp.dynamicconfig.api;

import java.util.concurrent.Executor;

public interface IDynamicConfigManager {
  void init(InitCallback callback);

  boolean setPollInterval(long interval);

  boolean isPollEnable();

  void setPollEnable(boolean enable);

  void setListenerExecutor(Executor executor);

  void registerListener(IDataConfigListener listener);

  void unregisterListener(IDataConfigListener listener);

  IExperimentConfig getExperimentConfig();

  IParamsConfig getParamsConfig();

  int getInt(String key, int def);

  String getString(String key, String def);

  boolean getBoolean(String key, boolean def);

  float getFloat(String key, float def);

  long getLong(String key, long def);

  void queryDynamicConfig();

  void setRequestParam(String key, String value);

  void setRequestParam(String key, String value, boolean repeat);

  String getRequestParam(String key);

  void setCloseNetWorkMonitor(boolean isClose);

  void setRequestTag(String tag);

  String getRequestTag();

  void setConditionCalblack(AbsConditionCallback conditioncalback);

}
