package com.duowan.ark.data.transporter.param;

/**
 * Params of a call to a WUP servant.
 */
public interface ServiceParams extends Params {
}
