package com.dallevex.mtp.data.transporter.param;

import com.dallevex.mtp.http.Request;
import com.duowan.ark.data.transporter.param.Params;

import java.util.Map;

/**
 * One HTTP request: where it goes, what it carries, and its timeout and retries. Method 0 is GET,
 * 1 is POST.
 */
public interface HttpParams extends Params {

    String getUrl();

    String getCgi();

    String getCacheKey();

    String getReportId();

    int getMethod();

    Map<String, String> getHeaders();

    Map<String, String> getParams();

    byte[] getBody();

    String getBodyContentType();

    Request.Priority getPriority();

    int getTimeout();

    int getTimeoutIncrement();

    int getMaxRetryTimes();

    int getBackoffMultiplier();

    void updateCurrentRetryTimes(int retryTimes);
}
