package com.dallevex.mtp.dynamicconfig.api;

import java.util.Map;

/**
 * Gives the conditions (variables such as the app version or region) that each config query sends
 * along with the request params, asked afresh for every query.
 */
public abstract class AbsConditionCallback {

    public abstract Map<String, String> getCondition();
}
