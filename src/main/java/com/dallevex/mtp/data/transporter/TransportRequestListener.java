package com.dallevex.mtp.data.transporter;

import com.dallevex.mtp.data.DataListener;
import com.dallevex.mtp.data.exception.DataException;

/**
 * Hears how one read of a transporter ends. A DataException thrown from onResponse ends the read
 * in onError.
 */
public interface TransportRequestListener<R> extends DataListener<R> {

    void onResponse(R result, Transporter<?, ?> transporter) throws DataException;

    void onError(DataException exception, Transporter<?, ?> transporter);

    void onCancelled();
}
