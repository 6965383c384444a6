package com.duowan.ark.data.transporter;

import com.duowan.ark.data.transporter.param.Params;
import com.duowan.ark.data.transporter.param.Result;

/**
 * Carries params to a store or the network and brings back the result.
 */
public abstract class Transporter<P extends Params, R extends Result<?>> {
}
