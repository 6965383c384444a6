package com.dallevex.mtp.dynamicconfig.api;

import java.util.Map;

/**
 * Hears the answers to a config query: the params and the experiments the server holds for the
 * app, or the error. Each call carries the request tag set when the query was sent.
 */
public interface IDataConfigListener {

    void onDynamicConfigRequestError(String requestTag, String errMsg);

    void onExperimentResult(Map<String, String> experiments, String requestTag);

    void onParamsConfigResult(Map<String, String> params, String requestTag);
}
