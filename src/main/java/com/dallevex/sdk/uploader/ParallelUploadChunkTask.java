/*
 * Uploads one chunk of a video file as a multipart POST and reports the outcome through the
 * abstract onResponse hook that subclasses implement. runPost works out the chunk's byte range
 * from the clip's fseq and the RequestItem's chunk size, reads the bytes and their MD5, and builds
 * form fields plus APPID, TOKEN and VERSION headers. An anonymous BoundaryFunction sends the
 * request, and its response and error callbacks both call onResponse. A local read failure also
 * calls onResponse, wrapped as a JSON object with code and msg.
 */
package com.dallevex.sdk.uploader;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.http.NetworkResponse;
import com.dallevex.sdk.uploader.model.ClipModel;
import com.dallevex.sdk.uploader.util.ChunkUtil;
import com.dallevex.sdk.uploader.util.YCLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ParallelUploadChunkTask {

    private static final String TAG = "ParallelUploadChunkTask";

    /**
     * Packs the code and message into a JSON string, so local failures reach onResponse as a
     * string just as server replies do. A JSONException is only printed, and the possibly partial
     * object is still sent.
     */
    private void onUploadFailure(int errorCode, String errorMsg, ClipModel clip, RequestItem requestItem) {
        JSONObject jsonItem = new JSONObject();
        try {
            jsonItem.put("code", errorCode);
            jsonItem.put("msg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onResponse(false, requestItem, clip, jsonItem.toString());
    }

    public void runPost(ClipModel clip, RequestItem requestItem) {
        YCLog.error(TAG, "runPost: " + clip.fseq);

        // A chunkSize of zero falls back to 2 MiB. Example: fseq 3 with 2 MiB chunks starts at
        // offset 6291456, and if videoSize is 7000000 this last chunk is 708544 bytes.
        long chunkSizeDefault = requestItem.chunkSize == 0?RequestItem.DEFAULT_CHUNK_SIZE:requestItem.chunkSize;
        long offset = clip.fseq * chunkSizeDefault;
        int chunkSize = (int) Math.min(requestItem.videoSize - offset, chunkSizeDefault);
        String md5;
        byte[] bChunk;
        // The cmd5 form field takes this digest of the file range; md5Tag below is computed from
        // the bytes actually read and is only logged.
        md5 = ChunkUtil.getChunkMd5(requestItem.videoPath, offset, chunkSize);
        if (md5 == null) {
            onUploadFailure(-7, "文件域错误", clip, requestItem);
            return;
        }

        bChunk = ChunkUtil.getChunk(requestItem.videoPath, offset, chunkSize);
        if (bChunk == null) {
            onUploadFailure(-7, "文件域错误", clip, requestItem);
            return;
        }

        String md5Tag = ChunkUtil.getChunkMd5(bChunk);
        YCLog.info(TAG, "md5=" + md5 + ",  chunk md5=" + md5Tag + " chunk size=" + chunkSize);

        BoundaryFunction.RequestParams para = new BoundaryFunction.RequestParams();
        para.put("vid", requestItem.vid);
        para.put("fseq", String.valueOf(clip.fseq));
        para.put("cmd5", md5);
        // The content type is guessed from the video file's name, not from the chunk bytes, and is
        // null for unrecognised extensions.
        InputStream fileStream = new ByteArrayInputStream(bChunk);
        para.put("chunk", fileStream, "chunk", URLConnection.guessContentTypeFromName(new File(requestItem.videoPath).getName()));
        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        header.put("APPID", requestItem.appid);
        header.put("TOKEN", requestItem.token);
        header.put("VERSION", requestItem.version);
        para.setHeaders(header);

        BoundaryFunction function = new BoundaryFunction(para) {
            @Override
            public Class getResponseType() {
                return String.class;
            }

            @Override
            protected Object onReadResponse(NetworkResult networkResult) {
                NetworkResponse response = (NetworkResponse) networkResult.mRsp;
                if (response.data != null) {
                    return new String(response.data);
                }
                return null;
            }

            @Override
            public void onResponseNotify(Object result, boolean isSuccess) {
                YCLog.error(TAG, "onResponse: " + clip.fseq);
                // A null body, as when onReadResponse finds no data, is passed on as an empty
                // string.
                String output = result == null ? "" : (String) result;
                ParallelUploadChunkTask.this.onResponse(true, requestItem, clip, output);
            }

            @Override
            public String getUrl() {
                return requestItem.url;
            }

            @Override
            public void onErrorNotify(DataException exception, boolean isCacheData) {
                ParallelUploadChunkTask.this.onResponse(false, requestItem, clip, exception.toString());
            }

            @Override
            public String getCacheKey() {
                return null;
            }
        };
        function.execute();
    }

    /**
     * Receives the response body text, the exception's text, or the code/msg JSON built by
     * onUploadFailure.
     */
    protected abstract void onResponse(boolean isSuccess, RequestItem requestItem, ClipModel clip, String result);

    public static class RequestItem {
        public static final int DEFAULT_CHUNK_SIZE = 2 * 1024 * 1024;
        public String appid;
        public long totalfseq = 1;
        public String vid = "";
        public String token = "";
        public String version;
        public String url;
        public String videoPath = "";
        public long videoSize = 0;
        /**
         * Zero selects DEFAULT_CHUNK_SIZE in runPost, and every chunk offset is a multiple of the
         * resulting size.
         */
        public long chunkSize = 0;
    }
}
