/*
 * Builds the JSON requests to the recorder upload service. Each nested abstract class fixes, for
 * one call, the request parameters, the optional headers, the target URL and the response model
 * class, and leaves the two notify hooks to its caller. On construction the base class logs the
 * parameters with the token masked. After every response or error it first hands the result to the
 * subclass hook and then sends an UploadRequestReport carrying the function path, the APPID and
 * TOKEN headers and the result code.
 */
package com.dallevex.sdk.uploader;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;
import com.dallevex.sdk.uploader.model.BaseModel;
import com.dallevex.sdk.uploader.model.CancelUploadModel;
import com.dallevex.sdk.uploader.model.DomainModel;
import com.dallevex.sdk.uploader.model.QueryUploadModel;
import com.dallevex.sdk.uploader.model.RecorderConstants;
import com.dallevex.sdk.uploader.model.SaveVideoModel;
import com.dallevex.sdk.uploader.model.UploadInitModel;
import com.dallevex.sdk.uploader.model.VideoInitModel;
import com.dallevex.sdk.uploader.report.UploadRequestReport;
import com.dallevex.sdk.uploader.util.ErrorUtil;
import com.dallevex.sdk.uploader.util.YCLog;

import java.util.HashMap;
import java.util.Map;

public abstract class RecorderJsonFunction<T> extends JsonFunction<T> {
    /**
     * Stays null unless a subclass constructor calls setHeaders, which only the query, cancel and
     * upload-init requests do; for the others getHeaders returns null and reports get empty app id
     * and token.
     */
    protected Map<String, String> mHeaders;

    /**
     * Private, so only the nested classes here can extend it. A null params is replaced by an
     * empty map. Each entry is logged as key:value followed by a comma, including the one before
     * "]". The value under the "token" key is masked.
     */
    private RecorderJsonFunction(Map<String, String> params) {
        super(params == null ? new HashMap<String, String>() : params);

        if (params != null) {
            StringBuilder builder = new StringBuilder(RecorderJsonFunction.class.getSimpleName() + " params:[");
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.append(param.getKey());
                builder.append(":");
                builder.append("token".equals(param.getKey()) ? "***" : param.getValue());
                builder.append(",");
            }
            builder.append("]");
            YCLog.info("RecorderJsonFunction", builder.toString());

        }
    }

    /**
     * Returns an empty string when there is no headers map or it has no APPID key; a null appId
     * passed to a constructor still comes back as null, because the key is present.
     */
    public String getAppid() {
        Map<String, String> headers = mHeaders;
        if (headers != null && headers.containsKey("APPID")) {
            return mHeaders.get("APPID");
        }
        return "";
    }

    public String getToken() {
        Map<String, String> headers = mHeaders;
        if (headers != null && headers.containsKey("TOKEN")) {
            return mHeaders.get("TOKEN");
        }
        return "";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public String getCgi() {
        return "";
    }

    @Override
    protected String getFuncPath() {
        return null;
    }

    @Override
    protected String getServerUrl() {
        return null;
    }

    @Override
    public Class<T> getResponseType() {
        //从子类声明的泛型参数中解析出响应类型
        return (Class<T>)getSuperclassTypeParameter(getClass(), RecorderJsonFunction.class);
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return new MtpVolleyTransporter();
    }

    @Override
    public void onError(DataException e) {
        onErrorNotify(e);
        // Errors are reported with an empty request id and a success value of 0; the code comes
        // from ErrorUtil.parseErrorCode applied to the exception.
        new UploadRequestReport(getFuncPath(), getAppid(), getToken(),  "", 0, String.valueOf(ErrorUtil.parseErrorCode(2, e)), e.getMessage()).report();
    }

    @Override
    public void onResponse(T respModel, boolean isFromCache) {
        onResponseNotify(respModel, isFromCache);
        // Only BaseModel responses carry requestId, success, errCode and errMsg, so other response
        // types reach the hook but are not reported.
        if (respModel instanceof BaseModel) {
            new UploadRequestReport(getFuncPath(), getAppid(), getToken(), ((BaseModel)respModel).requestId, ((BaseModel)respModel).success, String.valueOf(((BaseModel)respModel).errCode), ((BaseModel)respModel).errMsg).report();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    protected void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    abstract void onErrorNotify(DataException e);

    abstract void onResponseNotify(T respModel, boolean isFromCache);

    /**
     * Its parameter map is empty but non-null, so the constructor still logs an empty params list;
     * RecorderConstants.mUseHttps picks between the two hosts, and reports carry a null function
     * path.
     */
    public abstract static class GetDomainApi extends RecorderJsonFunction<DomainModel> {
        public GetDomainApi() {
            super(new HashMap<String, String>() {{
            }});
        }

        @Override
        public Class<DomainModel> getResponseType() {
            return DomainModel.class;
        }

        @Override
        protected String getServerUrl() {
            if (RecorderConstants.mUseHttps) return "https://v-upload.example/index.php?r=upload/getdomains";
            return "http://test-v-upload.example/index.php?r=upload/getdomains";
        }

        @Override
        protected String getFuncPath() {
            return null;
        }
    }

    public abstract static class SaveVideoApi extends RecorderJsonFunction<SaveVideoModel> {
        /**
         * The token travels as a form parameter rather than a header, so it is masked in the
         * construction log and its reports carry empty APPID and TOKEN values.
         */
        public SaveVideoApi(final String videoTitle, final String vid, final String yyuid, final String anchorUid, final String startTime, final String stopTime, final String ticket) {
            super(new HashMap<String, String>() {{
                put("videoTitle", videoTitle);
                put("vid", vid);
                put("yyuid", yyuid);
                put("anchorUid", anchorUid);
                put("recordStartTime", startTime);
                put("recordEndTime", stopTime);
                put("token", ticket);
            }});
        }

        @Override
        public Class<SaveVideoModel> getResponseType() {
            return SaveVideoModel.class;
        }

        @Override
        protected String getServerUrl() {
            // The path is appended here instead of being returned from getFuncPath, so reports for
            // this call get a null function path.
            return HttpConst.getDomain() + "/upload/clip";
        }
    }

    public abstract static class QueryUploadApi extends RecorderJsonFunction<QueryUploadModel> {
        /**
         * Only vid goes into the parameters. The ticket, appId and version go into headers that
         * are set after the base constructor has logged, so they never appear in that log.
         */
        public QueryUploadApi(final String vid, String ticket, String appId, String version) {
            super(new HashMap<String, String>() {{
                put("vid", vid);
            }});

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("APPID", appId);
            headers.put("TOKEN", ticket);
            headers.put("VERSION", version);
            setHeaders(headers);
        }

        @Override
        public Class<QueryUploadModel> getResponseType() {
            return QueryUploadModel.class;
        }

        @Override
        protected String getServerUrl() {
            return HttpConst.getDomain();
        }

        @Override
        protected String getFuncPath() {
            return "/upload/clipsQuery";
        }
    }

    public abstract static class CancelUploadApi extends RecorderJsonFunction<CancelUploadModel> {
        /**
         * Built the same way as QueryUploadApi and differs only in the response model and the
         * function path.
         */
        public CancelUploadApi(final String vid, String ticket, String appId, String version) {
            super(new HashMap<String, String>() {{
                put("vid", vid);
            }});
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("APPID", appId);
            headers.put("TOKEN", ticket);
            headers.put("VERSION", version);
            setHeaders(headers);
        }

        @Override
        public Class<CancelUploadModel> getResponseType() {
            return CancelUploadModel.class;
        }

        @Override
        protected String getServerUrl() {
            return HttpConst.getDomain();
        }

        @Override
        protected String getFuncPath() {
            return "/upload/cancel";
        }
    }

    public abstract static class UploadInitApi extends RecorderJsonFunction<UploadInitModel> {
        /**
         * Sends the file's name, suffix, size, md5 and extendInfo as parameters and the
         * credentials as headers, as QueryUploadApi does.
         */
        public UploadInitApi(final String fname, final String fsuffix, final long fSize, final String fmd5, String ticket, String appId, String version, final String extendInfo) {
            super(new HashMap<String, String>() {{
                put("fname", fname);
                put("fsuffix", fsuffix);
                // A size of 5242880 is sent as the string "5242880".
                put("fsize", String.valueOf(fSize));
                put("fmd5", fmd5);
                put("extendInfo", extendInfo);
            }});

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("APPID", appId);
            headers.put("TOKEN", ticket);
            headers.put("VERSION", version);
            setHeaders(headers);
        }

        @Override
        public Class<UploadInitModel> getResponseType() {
            return UploadInitModel.class;
        }

        @Override
        protected String getServerUrl() {
            return HttpConst.getDomain();
        }

        @Override
        protected String getFuncPath() {
            return "/upload/init";
        }
    }

    public abstract static class VideoInitApi extends RecorderJsonFunction<VideoInitModel> {

        /**
         * The argument fid is stored under the key fuid, and the int type is sent as its decimal
         * string.
         */
        public VideoInitApi(final String fid, final String yyuid, final String ticket,final int type) {
            super(new HashMap<String, String>() {{
                put("fuid", fid);
                put("yyuid", yyuid);
                put("token", ticket);
                put("ticketType", String.valueOf(type));
            }});
        }

        @Override
        public Class<VideoInitModel> getResponseType() {
            return VideoInitModel.class;
        }

        @Override
        protected String getServerUrl() {
            // Same path as UploadInitApi, but here it is built into the server URL, with no
            // headers and no function path.
            return HttpConst.getDomain() + "/upload/init";
        }
    }
}
