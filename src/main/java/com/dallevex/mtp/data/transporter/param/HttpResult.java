package com.dallevex.mtp.data.transporter.param;

import com.duowan.ark.data.transporter.param.Result;

/**
 * What an HttpTransporter brings back.
 */
public class HttpResult extends Result<Object> {
}
