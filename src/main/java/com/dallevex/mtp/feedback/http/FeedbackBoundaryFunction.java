package com.dallevex.mtp.feedback.http;

/**
 * A multipart request of the feedback SDK: sent through the same executor as its JSON requests.
 */
public abstract class FeedbackBoundaryFunction extends BoundaryFunction {

    public FeedbackBoundaryFunction(RequestParams requestParams) {
        super(requestParams);
        setFunctionExecutor(FeedbackJsonFunction.EXECUTOR);
    }
}
