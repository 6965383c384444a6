package com.dallevex.mtp.data.transporter;

import com.duowan.ark.data.transporter.param.Params;
import com.duowan.ark.data.transporter.param.Result;

/**
 * Carries params to the network and brings back the result; the mtp side of ark's transporter.
 */
public abstract class Transporter<P extends Params, R extends Result<?>>
        extends com.duowan.ark.data.transporter.Transporter<P, R> {
}
