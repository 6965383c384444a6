package com.dallevex.mtp.hyns;

/**
 * One call of an {@link NSApi} interface, sent when it is enqueued.
 */
public class NSCall<T> {

    private final NSMethod method;
    private volatile boolean cancelled;
    private volatile NSTransporter transporter;

    public NSCall(NSMethod method) {
        this.method = method;
    }

    public void enqueue(NSCallback<T> callback) {
        enqueue(callback, null);
    }

    /**
     * Sends the call off the main thread; the callback gets onResponse, onError or onCancelled,
     * once.
     */
    public void enqueue(NSCallback<T> callback, NSSettings settings) {
        final int timeOut = settings != null ? settings.getTimeOut() : NSSettings.DEFAULT_TIMEOUT;
        NS.EXECUTOR.execute(() -> run(callback, timeOut));
    }

    public void cancel() {
        cancelled = true;
        NSTransporter current = transporter;
        if (current != null) {
            current.cancel();
        }
    }

    @SuppressWarnings("unchecked")
    private void run(NSCallback<T> callback, int timeOut) {
        NSResponse<T> response = null;
        NSException error = null;
        if (!cancelled) {
            NSTransporter current = new NSTransporter();
            transporter = current;
            try {
                NSResult result = current.execute(method.readRequest(), timeOut);
                if (result.statusCode != 200) {
                    throw new NSException("http status " + result.statusCode + " for " + method.getIdentifier());
                }
                response = (NSResponse<T>) method.readResponse(result);
            } catch (NSException e) {
                error = e;
            } catch (Exception e) {
                error = new NSException(method.getIdentifier() + " failed: " + e, e);
            } finally {
                transporter = null;
            }
        }
        // A call cancelled while it was on the wire ends as cancelled, whatever came back.
        if (cancelled) {
            callback.onCancelled();
        } else if (error != null) {
            callback.onError(error);
        } else {
            callback.onResponse(response);
        }
    }
}
