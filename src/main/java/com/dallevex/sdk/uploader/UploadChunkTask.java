/*
 * Uploads one chunk of a local video file. runPost works out the chunk's byte range from its index
 * and size, hashes and reads that range, and posts it with its sequence number and md5 as a
 * multipart request to the item's URL. Every outcome ends in the abstract onResponse: the server
 * body on success, the exception text on a transport error, or a JSON code/msg object when the
 * file cannot be hashed or read.
 */
package com.dallevex.sdk.uploader;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.http.NetworkResponse;
import com.dallevex.sdk.uploader.util.YCLog;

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
	 * Holds one chunk's upload state; runPost reads it, writes chunkmd5 back, and passes the same
	 * object to onResponse.
	 */
	public static class RequestItem {
		public static final int DEFAULT_CHUNK_SIZE = 10 * 1024 * 1024;
		public long totalfseq = 1;
		public long fseq = 0;//第几次上传
		public long fChunkIndex = 0;//第几个chunk
		public String chunkmd5 = "";
		public String vid = "";
		public String token = "";
		public String videoPath = "";
		public long videoSize = 0;
		public long chunkSize = 0;//如果是0，则默认10 * 1024 * 1024
		public String url;
		public String appid;
		public String version;
		public int mRetryCount = 0;
	}

	protected abstract void onResponse(boolean isSuccess, RequestItem requestItem, String resp);

	/**
	 * Wraps a local failure as JSON such as {"code":-7,"msg":...}; a JSONException is only
	 * printed, and onResponse is still called.
	 */
	private void onUploadFailure(int code, String msg, RequestItem item) {
		JSONObject respJson = new JSONObject();
		try {
			respJson.put("code", code);
			respJson.put("msg", msg);
		}catch (JSONException e) {
			e.printStackTrace();
		}
		onResponse(false, item, respJson.toString());
	}

	public void runPost(final RequestItem requestItem) {
		// Example: a 25 MiB file with chunkSize 0 uses a step of 10485760, so chunk index 2 starts
		// at 20971520 and len is the remaining 5242880 bytes.
		long step = requestItem.chunkSize;
		if (step == 0) step = RequestItem.DEFAULT_CHUNK_SIZE;
		long start = requestItem.fChunkIndex * step;//起始位置
		File videoFile;
		int len = (int)Math.min(requestItem.videoSize - start, step);//剩余文件大小和分片大小取最小者
					/*获取分片MD5*/
		String cmd5;
		try {
			videoFile = new File(requestItem.videoPath);
			cmd5 = FileUtils.getFileChunkMd5(videoFile, start, len);
			YCLog.info(TAG, "chunk md5:" + cmd5);
		} catch (Exception exception) {
			exception.printStackTrace();
			YCLog.error(TAG, "get chunk md5 failed");
			onUploadFailure(-7, "文件域错误", requestItem);
			return;
		}
		requestItem.chunkmd5 = cmd5;
					/*读一个分片的数据*/
		byte[] b;
		// Mode "r" only reads and needs the file to exist. The md5 step runs first.
		try (RandomAccessFile raf = new RandomAccessFile(requestItem.videoPath, "r")) {
			raf.seek(start);
			b = new byte[len];
			int count = raf.read(b);
			if(count == -1) {
				YCLog.error(TAG, "read chunk failed");
				onUploadFailure(-7, "文件域错误", requestItem);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			YCLog.error(TAG, "read chunk failed");
			onUploadFailure(-7, "文件域错误", requestItem);
			return;
		}

		BoundaryFunction.RequestParams params = new BoundaryFunction.RequestParams();
		params.put("vid", requestItem.vid);
		params.put("fseq", String.valueOf(requestItem.fseq));
		params.put("cmd5", requestItem.chunkmd5);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(b);
		// The content type is guessed from the file name and is null for an extension
		// URLConnection does not know.
		params.put("chunk", inputStream, "chunk", URLConnection.guessContentTypeFromName(videoFile.getName()));

		Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		headers.put("APPID", requestItem.appid);
		headers.put("TOKEN", requestItem.token);
		headers.put("VERSION", requestItem.version);
		params.setHeaders(headers);
		BoundaryFunction boundaryFunction = new BoundaryFunction(params) {
			@Override
			public Class getResponseType() {
				return String.class;
			}

			@Override
			public String getUrl() {
				return requestItem.url;
			}

			@Override
			public String getCacheKey() {
				return null;
			}

			@Override
			public void onErrorNotify(DataException ex, boolean isFromCache) {
				// Transport errors reach onResponse as failures carrying the exception's toString
				// text, not a JSON object.
				UploadChunkTask.this.onResponse(false, requestItem, ex.toString());
			}

			@Override
			protected Object onReadResponse(NetworkResult result) {
				// The body bytes are decoded with the platform default charset; a missing body
				// yields null, which onResponseNotify turns into an empty string.
				if (((NetworkResponse<byte[]>)result.mRsp).data != null) {
					return new String(((NetworkResponse<byte[]>)result.mRsp).data);
				}
				return null;
			}

			@Override
			public void onResponseNotify(Object o, boolean isFromCache) {
				UploadChunkTask.this.onResponse(true, requestItem, o == null ? "" : (String)o);
			}
		};

		boundaryFunction.execute();
	}
}
