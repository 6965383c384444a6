/*
 * Base class whose constructor asks subclasses for a Parser from R to Rsp; this call runs before
 * subclass fields are initialized.
 */
package com.duowan.ark.data;

import com.duowan.ark.data.parser.Parser;
import com.duowan.ark.data.transporter.param.Params;
import com.duowan.ark.data.transporter.param.Result;

public abstract class DataEntity<P extends Params, R extends Result<?>, Rsp> {

    private Parser<R, Rsp> parser;


    public DataEntity() {
        parser = createParser();
    }

    protected abstract Parser<R, Rsp> createParser();
}
