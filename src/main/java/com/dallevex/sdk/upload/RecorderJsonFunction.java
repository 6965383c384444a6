/*
 * Defines the form-encoded JSON API requests of the recording upload flow on top of JsonFunction.
 * Each nested class fills its parameter map in its constructor and passes it to the private base
 * constructor, which logs the map with the token masked. Some classes also store per-request
 * headers, and each fixes its response model class and server URL. Because getFuncPath returns
 * null and getMethod returns 1, JsonFunction builds the URL from getServerUrl alone and sends the
 * parameters url-encoded in the body, not in the query string.
 */
package com.dallevex.sdk.upload;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.upload.model.CancelUploadModel;
import com.dallevex.sdk.upload.model.DomainModel;
import com.dallevex.sdk.upload.model.QueryUploadModel;
import com.dallevex.sdk.upload.model.RecorderConstants;
import com.dallevex.sdk.upload.model.SaveVideoModel;
import com.dallevex.sdk.upload.model.UploadInitModel;
import com.dallevex.sdk.upload.model.VideoInitModel;

import java.util.HashMap;
import java.util.Map;

public class RecorderJsonFunction<T> extends JsonFunction<T> {
    /**
     * Per-request headers. This stays null unless a subclass calls setHeaders, which GetDomainApi,
     * VideoInitApi and SaveVideoApi never do, so getHeaders returns null for those three.
     */
    protected Map<String, String> mHeaders;

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResponseType() {
        // Resolves T for a subclass declared as extending RecorderJsonFunction<Model>; for
        // GetDomainApi the walk would yield DomainModel. Every nested API overrides this with its
        // own class literal, so none of them reaches the reflective lookup.
        return (Class<T>) getSuperclassTypeParameter(getClass(), RecorderJsonFunction.class);
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return new MtpVolleyTransporter();
    }

    protected void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    /**
     * Private, so only the nested classes in this file can extend it. A null map is replaced by an
     * empty HashMap, so getParams never returns null. Only the key "token" is masked: {fuid:a,
     * token:xyz} logs as "RecorderJsonFunction params:[fuid:a,token:***,]", in HashMap order and
     * with a trailing comma.
     */
    private RecorderJsonFunction(Map<String, String> params) {
        super(params == null ? new HashMap<>() : params);

        if (params != null) {
            StringBuilder msg = new StringBuilder(RecorderJsonFunction.class.getSimpleName() + " params:[");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // keep the token out of the log
                String value = "token".equals(entry.getKey()) ? "***" : entry.getValue();
                msg.append(entry.getKey()).append(":").append(value).append(",");
            }
            msg.append("]");
            YCLog.info("RecorderJsonFunction", msg.toString());
        }
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    // 已经在server url中包含
    @Override
    protected String getFuncPath() {
        // JsonFunction.getUrl skips a null or empty path, so the server URL is used unchanged.
        return null;
    }

    /**
     * None of the nested API classes overrides these two callbacks.
     */
    @Override
    public void onError(DataException error) {
    }

    @Override
    public void onResponse(T response, boolean fromCache) {
    }

    @Override
    public String getCgi() {
        return "";
    }

    @Override
    public int getMethod() {
        // Method code 1 makes JsonFunction choose the form-urlencoded content type. It also keeps
        // the parameters out of the URL, because getUrl appends them only for code 0.
        return 1;
    }

    @Override
    protected String getServerUrl() {
        // getUrl passes this value straight into a StringBuilder, which throws on null, so every
        // nested API overrides it.
        return null;
    }


    /**
     * Fetches upload domains. It sends no parameters and no extra headers, and
     * RecorderConstants.mUseHttps chooses between its two fixed URLs.
     */
    public static class GetDomainApi extends RecorderJsonFunction<DomainModel> {
        public GetDomainApi() {
            // The anonymous HashMap with an empty initializer is empty but non-null, so the base
            // constructor still logs "RecorderJsonFunction params:[]".
            super(new HashMap<String, String>() {
                {
                }
            });
        }

        @Override
        public Class<DomainModel> getResponseType() {
            return DomainModel.class;
        }

        @Override
        protected String getFuncPath() {
            return null;
        }

        @Override
        protected String getServerUrl() {
            if (RecorderConstants.mUseHttps) {
                return "https://v-upload.example/index.php?r=upload/getdomains";
            }
            return "http://test-v-upload.example/index.php?r=upload/getdomains";
        }
    }

    public static class UploadInitApi extends RecorderJsonFunction<UploadInitModel> {
        public UploadInitApi(String fname, String fsuffix, long fsize, String fmd5, String token, String appid, String version) {
            // Double-brace initialization: the anonymous HashMap subclass copies the constructor
            // arguments in its instance initializer before super receives the map. fsize is sent
            // as its decimal string.
            super(new HashMap<String, String>() {
                {

                    put("fname", fname);
                    put("fsuffix", fsuffix);
                    put("fsize", String.valueOf(fsize));
                    put("fmd5", fmd5);
                }
            });

            // APPID, TOKEN and VERSION travel as headers rather than body fields, so the token
            // never reaches the parameter log. The explicit Content-Type repeats the form type
            // that getBodyContentType derives for method 1.
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("APPID", appid);
            headers.put("TOKEN", token);
            headers.put("VERSION", version);

            setHeaders(headers);
        }

        @Override
        public Class<UploadInitModel> getResponseType() {
            return UploadInitModel.class;
        }

        @Override
        protected String getServerUrl() {
            // HttpConst.mUseTestDemain selects the test host over the platform host. The same
            // switch drives every API below.
            if (HttpConst.mUseTestDemain) {
                return "http://203.0.113.10:8080/upload/init";
            } else {
                return "https://v-platform.example/upload/init";
            }
        }
    }

    public static class VideoInitApi extends RecorderJsonFunction<VideoInitModel> {
        public VideoInitApi(String fuid, String yyuid, String token, int ticketType) {
            // Unlike UploadInitApi, the token here is a body field, and the base constructor's log
            // masks it. ticketType is sent as its decimal string.
            super(new HashMap<String, String>() {
                {
                    put("fuid", fuid);
                    put("yyuid", yyuid);
                    put("token", token);
                    put("ticketType", String.valueOf(ticketType));
                }
            });
        }

        @Override
        public Class<VideoInitModel> getResponseType() {
            return VideoInitModel.class;
        }

        @Override
        protected String getServerUrl() {
            // VideoInitApi posts to the same init path as UploadInitApi and differs only in its
            // parameters and response model.
            if (HttpConst.mUseTestDemain) {
                return "http://203.0.113.10:8080/upload/init";
            } else {
                return "https://v-platform.example/upload/init";
            }
        }
    }

    public static class CancelUploadApi extends RecorderJsonFunction<CancelUploadModel> {
        public CancelUploadApi(String vid, String token, String appid, String version) {
            // Only vid goes in the body; the credentials go in the same three headers that
            // UploadInitApi sets.
            super(new HashMap<String, String>() {
                {
                    put("vid", vid);
                }
            });

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("APPID", appid);
            headers.put("TOKEN", token);
            headers.put("VERSION", version);

            setHeaders(headers);
        }

        @Override
        public Class<CancelUploadModel> getResponseType() {
            return CancelUploadModel.class;
        }

        @Override
        protected String getServerUrl() {
            if (HttpConst.mUseTestDemain) {
                return "http://203.0.113.10:8080/upload/cancel";
            } else {
                return "https://v-platform.example/upload/cancel";
            }
        }
    }

    public static class QueryUploadApi extends RecorderJsonFunction<QueryUploadModel> {
        public QueryUploadApi(String vid, String token, String appid, String version) {
            // The parameter and header layout is the same as CancelUploadApi, and only the
            // endpoint and the response model differ.
            super(new HashMap<String, String>() {
                {
                    put("vid", vid);
                }
            });

            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "application/json");
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("APPID", appid);
            headers.put("TOKEN", token);
            headers.put("VERSION", version);

            setHeaders(headers);
        }

        @Override
        public Class<QueryUploadModel> getResponseType() {
            return QueryUploadModel.class;
        }

        @Override
        protected String getServerUrl() {
            if (HttpConst.mUseTestDemain) {
                return "http://203.0.113.10:8080/upload/clipsQuery";
            } else {
                return "https://v-platform.example/upload/clipsQuery";
            }
        }
    }

    public static class SaveVideoApi extends RecorderJsonFunction<SaveVideoModel> {
        public SaveVideoApi(String videoTitle, String vid, String yyuid, String anchorId, String recordStartTime, String recordEndTime, String token) {
            // The anchorId argument is sent under the key "anchorUid". The start and end times are
            // passed through as the given strings, and the token is a body field that is masked in
            // the log.
            super(new HashMap<String, String>() {
                {
                    put("videoTitle", videoTitle);
                    put("vid", vid);
                    put("yyuid", yyuid);
                    put("anchorUid", anchorId);
                    put("recordStartTime", recordStartTime);
                    put("recordEndTime", recordEndTime);
                    put("token", token);
                }
            });
        }

        @Override
        public Class<SaveVideoModel> getResponseType() {
            return SaveVideoModel.class;
        }

        @Override
        protected String getServerUrl() {
            if (HttpConst.mUseTestDemain) {
                return "http://203.0.113.10:8080/upload/clip";
            } else {
                return "https://v-platform.example/upload/clip";
            }
        }
    }
}
