package com.dallevex.mtp.hyns;

/**
 * Gets exactly one of the three outcomes of an enqueued call, on an NS worker thread.
 */
public interface NSCallback<T> {

    void onResponse(NSResponse<T> response);

    void onError(NSException e);

    void onCancelled();
}
