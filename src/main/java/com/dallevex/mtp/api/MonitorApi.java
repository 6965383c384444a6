package com.dallevex.mtp.api;

import com.dallevex.data.MonitorReqData;

public interface MonitorApi {
    void execute(Runnable runnable);

    void executeDelayed(Runnable runnable, long delay);

    void request(MonitorReqData data);
}
