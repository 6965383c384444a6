/*
 * Uploads one chunk of a local video file as a multipart POST and reports the outcome through the
 * abstract onResponse. runPost works out the chunk's byte range from fChunkIndex and chunkSize,
 * hashes that range and reads it into memory. It then posts the bytes with vid, fseq and the chunk
 * md5 to requestItem.url through a BoundaryFunction. Local failures arrive as a JSON string with
 * code -7 and success false, and network errors pass the error text. A delivered response passes
 * its body as a string, with success true.
 */
package com.dallevex.sdk.upload;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.http.NetworkResponse;
import com.dallevex.sdk.live.utils.YCLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UploadChunkTask {
    private static final String TAG = "UploadChunkTask";

    /**
     * Mutable state for one chunk request. runPost writes chunkmd5 back into it, and the same
     * instance is handed to every onResponse call.
     */
    public static class RequestItem {
        /**
         * 10 MiB, which is 10485760 bytes; runPost uses it whenever chunkSize is left at 0.
         */
        public static final int DEFAULT_CHUNK_SIZE = 10 * 1024 * 1024;

        public long totalfseq = 1;
        public long fseq = 0;
        /**
         * Zero-based chunk index that runPost multiplies by the effective chunk size to get the
         * file offset. fseq is sent to the server separately and is not derived from this index
         * here.
         */
        public long fChunkIndex = 0;

        public String chunkmd5 = "";
        public String vid = "";
        public String token = "";
        public String appid;
        public String version;
        public String videoPath = "";
        public long videoSize = 0;
        public long chunkSize = 0;
        public String url;

        public int mRetryCount = 0; // 重试次数
    }

    public void runPost(final RequestItem requestItem) {

        final long chunkSize = requestItem.chunkSize == 0 ? RequestItem.DEFAULT_CHUNK_SIZE : requestItem.chunkSize;
        // For a 26214400-byte file with the default size, chunk index 2 starts at 2 × 10485760 =
        // 20971520. The size below is then min(5242880, 10485760) = 5242880, and every earlier
        // chunk gets the full chunk size.
        final long startPos = requestItem.fChunkIndex * chunkSize;

        // 分块大小
        int fsize = (int) Math.min((requestItem.videoSize - startPos), chunkSize);

        // 计算分块md5
        String chunkmd5;
        // The hash is taken before the bytes are read, so a hashing failure reports code -7 and
        // stops without opening the file for reading.
        try {
            File uploadFile = new File(requestItem.videoPath);
            chunkmd5 = FileUtils.getFileChunkMd5(uploadFile, startPos, fsize);
            YCLog.info(TAG, "chunk md5:" + chunkmd5);
        } catch (Exception e) {
            e.printStackTrace();
            YCLog.error(TAG, "get chunk md5 failed");
            onUploadFailure(-7, "\u6587\u4ef6\u57df\u9519\u8bef", requestItem);
            return;
        }

        requestItem.chunkmd5 = chunkmd5;
        final File uploadFile;
        byte[] fileBytes;
        // try-with-resources closes the file on every path, including the early return.
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(requestItem.videoPath, "r")) {
            randomAccessFile.seek(startPos);
            // A negative fsize, meaning the offset lies past the end of the file, makes this
            // allocation throw; the catch then reports the same -7 failure.
            fileBytes = new byte[fsize];
            int numRead = randomAccessFile.read(fileBytes);
            // -1 means the seek landed at or past end of file and no bytes were read.
            if (numRead == -1) {
                YCLog.error(TAG, "read chunk failed");
                onUploadFailure(-7, "\u6587\u4ef6\u57df\u9519\u8bef", requestItem);
                return;
            }

            uploadFile = new File(requestItem.videoPath);
        } catch (Exception e) {
            e.printStackTrace();
            YCLog.error(TAG, "read chunk failed");
            onUploadFailure(-7, "\u6587\u4ef6\u57df\u9519\u8bef", requestItem);
            return;
        }

        // The text fields and the chunk bytes become multipart parts. The chunk part's file name
        // is the literal "chunk", while its content type is guessed from the video file's name.
        BoundaryFunction.RequestParams requestParams = new BoundaryFunction.RequestParams();
        requestParams.put("vid", requestItem.vid);
        requestParams.put("fseq", String.valueOf(requestItem.fseq));
        requestParams.put("cmd5", requestItem.chunkmd5);
        requestParams.put("chunk", new ByteArrayInputStream(fileBytes), "chunk",
                URLConnection.guessContentTypeFromName(uploadFile.getName()));

        // No Content-Type header is set, because BoundaryFunction's getBodyContentType supplies
        // the multipart type together with its boundary.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("APPID", requestItem.appid);
        headers.put("TOKEN", requestItem.token);
        headers.put("VERSION", requestItem.version);

        requestParams.setHeaders(headers);

        // Request bound to this task: the URL comes from requestItem.url, and each callback
        // forwards to this task's onResponse with the same requestItem.
        BoundaryFunction function = new BoundaryFunction(requestParams) {
            @Override
            public Class getResponseType() {
                return String.class;
            }

            @Override
            public String getUrl() {
                return requestItem.url;
            }

            @Override
            public void onError(DataException error, boolean fromCache) {      // 网络异常走这里
                UploadChunkTask.this.onResponse(false, requestItem, error.toString());
            }

            @Override
            protected Object onReadResponse(NetworkResult result) {
                // Decodes the raw bytes with the platform default charset. A null body yields
                // null, which onResponse turns into an empty string.
                String str = null;
                if (((NetworkResponse) result.mRsp).data != null) {
                    str = new String(((NetworkResponse) result.mRsp).data);
                }
                return str;
            }

            @Override
            public void onResponse(Object response, boolean fromCache) {
                // success true only means that a response arrived; the server's own verdict is
                // inside the string.
                UploadChunkTask.this.onResponse(true, requestItem, response == null ? "" : ((String) response));
            }

            @Override
            public String getCacheKey() {
                return null;
            }
        };
        function.execute();
    }

    protected abstract void onResponse(boolean success, RequestItem requestItem, String responseJson);

    /**
     * Builds a JSON object with code and msg, so local failures reach onResponse as a string just
     * as network results do. If the JSON put fails, whatever was added so far is still sent.
     */
    private void onUploadFailure(final int resultCode, final String errmsg, RequestItem requestItem) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", resultCode);
            jsonObject.put("msg", errmsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onResponse(false, requestItem, jsonObject.toString());
    }
}
