/*
 * Uploads one feedback id's zipped log file to the analysis server in 128 KiB chunks, resuming
 * from byte ranges the server says it already holds. execute() first asks GetUploadLogRange for
 * those ranges. On a usable reply it stores them in mRange and runs uploadLogFile() through
 * FeedbackTransfer, so mRange must be filled before the upload reads it. uploadLogFile() builds
 * the log file through LogHelper, marks the chunks the server already holds, then reads and POSTs
 * the remaining chunks in index order, throttled by SpeedRateCalculator. Results go to the
 * registered IProgressListener via FeedbackStatusPoster and to a ZipFileState metric.
 */
package com.dallevex.mtp.feedback.protocol.func;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.feedback.api.IProgressListener;
import com.dallevex.mtp.feedback.http.BoundaryFunction;
import com.dallevex.mtp.feedback.protocol.rsp.LogUploadRangeRsp;
import com.dallevex.mtp.feedback.protocol.rsp.LogUploadRsp;
import com.dallevex.mtp.feedback.utils.FeedbackStatusPoster;
import com.dallevex.mtp.feedback.utils.FeedbackTransfer;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;
import com.dallevex.mtp.feedback.utils.LogHelper;
import com.dallevex.mtp.feedback.utils.SimpleAsyncToSync;
import com.dallevex.mtp.feedback.utils.SpeedRateCalculator;
import com.dallevex.mtp.feedback.utils.ZipFileState;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;

/**
 * zip and upload log file<br/>
 */
public class UploadLogTask {

	private static final String TAG = "UploadLogTask";

	/**
	 * These result codes are matched against the server's LogUploadRsp.getResult() and are also
	 * stored as the ZipFileState upload result; every early exit in uploadLogFile records
	 * UPLOAD_PARTIAL, never UPLOAD_FAILED.
	 */
	private static final int UPLOAD_FAILED = 0;
	private static final int UPLOAD_SUCCEED = 1;
	private static final int UPLOAD_PARTIAL = 2;

	/**
	 * Chunk size sets each request's beginPos offset, the chunk index math for server ranges, and
	 * the progress sums in calcFinisthedSize.
	 */
	private static final int DEFAULT_CHUNK_SIZE = 128 * 1024; // 128k
	/**
	 * Read timeout applied to each chunk's POST.
	 */
	private static final int READ_TIMEOUT = 1000 * 15; // 15s

	private String mKey;
	private String mFbId;
	private long mLogBeginTime;
	private long mLogEndTime;
	/**
	 * Used twice: passed to LogHelper when the log is built, then checked again against the built
	 * file's length.
	 */
	private long mMaxFileSize;
	/**
	 * Server-reported ranges as "begin-end" byte offsets; null until execute() gets a reply whose
	 * status is not 1.
	 */
	private List<String> mRange;
	/**
	 * Volatile because response callbacks write it; once true, later failures still post onFail
	 * but report no further metric, and nothing resets it for this instance.
	 */
	volatile boolean hasReport;

	private SpeedRateCalculator mSpeedRateCalculator;

	private String mSysLogPath;

	private boolean mIsNeedLog;

	/**
	 * The upload rate and the chunk size go to SpeedRateCalculator, which sets the pause taken
	 * after each chunk.
	 */
	public UploadLogTask(String mKey, String fbId, long logBeginTime,
			long logEndTime, long maxFileSize, boolean needLog,
			int uploadRate, String syslogPath) {
		this.mKey = mKey;
		this.mFbId = fbId;
		this.mLogBeginTime = logBeginTime;
		this.mLogEndTime = logEndTime;
		this.mMaxFileSize = maxFileSize;
		mSysLogPath = syslogPath;
		mIsNeedLog = needLog;
		mSpeedRateCalculator = new SpeedRateCalculator(uploadRate,
				DEFAULT_CHUNK_SIZE);
	}

	/**
	 * Delegates with needLog true, an upload rate of 0 and no syslog path.
	 */
	public UploadLogTask(String keyBoard, String fbId, long logBeginTime,
			long logEndTime, long maxFileSize) {
		this(keyBoard, fbId, logBeginTime, logEndTime, maxFileSize, true, 0,
				null);
	}

	/**
	 * cal upload size count
	 */
	private static long calcFinisthedSize(boolean[] mChunkRecord) {
		long mSize = 0;
		// Counts whole chunks only, e.g. three chunks marked on a 300,000-byte file give 393,216,
		// which the UPLOAD_PARTIAL caller caps at the file length.
		for (int i = 0, length = mChunkRecord.length; i < length; i++) {
			if (mChunkRecord[i]) {
				mSize += DEFAULT_CHUNK_SIZE;
			}
		}
		return mSize;
	}

	/**
	 * get no need upload chunk records
	 */
	private boolean[] getNoNeedUploadChunks(int mTotalChunkCount) {
		boolean[] mChunkRecord = new boolean[mTotalChunkCount];
		for (int i = 0; i < mTotalChunkCount; i++) {
			mChunkRecord[i] = false;
		}

		if (mRange != null && mRange.size() > 0) {
			// set up the chunk records
			for (String mRangeItem : mRange) {
				// Splits at the first '-': the text before it is the begin offset and the text
				// after it is the end offset.
				long mAlreadyUploadBeginPos = FeedbackUtils.safelyParseLong(mRangeItem.substring(0,
						mRangeItem.indexOf("-")), 0);
				long mAlreadyUploadEndPos = FeedbackUtils.safelyParseLong(mRangeItem.substring(mRangeItem.indexOf("-") + 1),
						0);
				// A range whose end parses to 0 or less marks nothing.
				if (mAlreadyUploadEndPos <= 0) {
					continue;
				}
				// The end chunk is inclusive, e.g. "0-262143" gives chunks 0 and 1 (262143 /
				// 131072 = 1), but "0-262144" also marks chunk 2.
				int mBeginChunkIndex = (int) mAlreadyUploadBeginPos
						/ DEFAULT_CHUNK_SIZE;
				int mEndChunkIndex = (int) (mAlreadyUploadEndPos / DEFAULT_CHUNK_SIZE);
				if (mBeginChunkIndex < 0) {
					continue;
				}
				// Ranges reaching past the current file are clipped to the chunk count.
				for (int i = mBeginChunkIndex; i <= mEndChunkIndex
						&& i < mTotalChunkCount; i++) {
					MTPApi.LOGGER.info(TAG, "fbId %s 's chunk %s has been uploaded before", mFbId, i);
					mChunkRecord[i] = true;
				}
			}
		}

		return mChunkRecord;
	}

	/**
	 * Returns true only when no local feedback log exists for this key and id and at least one
	 * server range has a positive end; with mRange still null it is always false.
	 */
	private boolean isNeedIgnoreCurrentUpload() {
		boolean isRemoteFileHasRange = false;
		if (mRange != null && mRange.size() > 0) {
			for (String mRangeItem : mRange) {
				long mAlreadyUploadEndPos = FeedbackUtils.safelyParseLong(mRangeItem.substring(
						mRangeItem.indexOf("-") + 1), 0);
				if (mAlreadyUploadEndPos <= 0) {
					continue;
				} else {
					isRemoteFileHasRange = true;
					break;
				}
			}
		}
		MTPApi.LOGGER.info(TAG, "isRemoteFileHasRange: %s", Boolean.valueOf(isRemoteFileHasRange));

		return !LogHelper.isFeedBackLogFileExists(mKey, mFbId) && isRemoteFileHasRange;
	}

	/**
	 * Every post reads this field at the moment it fires, so registering or clearing the listener
	 * also affects chunks still in flight.
	 */
	IProgressListener mProgressListener = null;

	/**
	 * Uploads only after the range query answers; regProgressListener should come first, or the
	 * early failure posts have no listener.
	 */
	public void execute() {
		new GetUploadLogRange(mKey, mFbId) {

			@Override
			public void onError(DataException e,
					Transporter<?, ?> transporter) {
				super.onError(e, transporter);
				MTPApi.LOGGER.info(TAG, "GetUploadLogRange error msg=" + e.toString());
				String msg = "GetUploadLogRange error msg=" + e.toString();
				// Each failure is posted twice, once as plain text and once with a numeric code
				// (20002 here).
				FeedbackStatusPoster.postOnFail(mProgressListener, msg);
				FeedbackStatusPoster.postOnFail(mProgressListener, 20002, msg);

			}

			@Override
			public void onResponse(LogUploadRangeRsp slogUploadRangeRsp,
					boolean isFromCache) {
				MTPApi.LOGGER.info(TAG, String.format(Locale.ENGLISH, "GetUploadLogRange sucess fbId %s, slogUploadRangeRsp : %s", mFbId, slogUploadRangeRsp));
				// A status of 1 is treated as a failure with code 10003, and no upload starts.
				if (slogUploadRangeRsp.getStatus() == 1) {
					String msg = String.format(Locale.ENGLISH, "GetUploadLogRange sucess fbId %s, slogUploadRangeRsp : %s", mFbId, slogUploadRangeRsp);
					FeedbackStatusPoster.postOnFail(mProgressListener, msg);
					FeedbackStatusPoster.postOnFail(mProgressListener, 10003, msg);

				} else {
					// Store the ranges before scheduling, since both the skip check and the chunk
					// map in uploadLogFile read mRange.
					mRange = slogUploadRangeRsp.getRange();
					FeedbackTransfer.getInstance(mKey).runAsync(
							new Runnable() {

								@Override
								public void run() {
									uploadLogFile();
								}
							});
				}
			}

		}.execute();

	}

	public void regProgressListener(IProgressListener progressListener) {
		this.mProgressListener = progressListener;
	}

	public void unregProgressListener() {
		this.mProgressListener = null;
	}

	/**
	 * Called directly without execute(), mRange stays null, so nothing is skipped and every chunk
	 * is sent.
	 */
	public void uploadLogFile() {
		ZipFileState zipFileState = new ZipFileState();

		// Reports success with full progress and records zip state 3, without building or sending
		// a file.
		if (isNeedIgnoreCurrentUpload()) {
			FeedbackStatusPoster.postOnProgress(mProgressListener, 100, 100);
			FeedbackStatusPoster.postOnSuccess(mProgressListener);
			MTPApi.LOGGER.info(TAG, "need ignore this upload");
			zipFileState.setZipState(3);
			zipFileState.setUploadResult(UPLOAD_PARTIAL);
			zipFileState.setReason("need ignore");
			zipFileState.reportFeedkbackMetric(mFbId);
			return;
		}

		// zip log file
		File file = LogHelper.getLogByTime(mKey, mFbId, mLogBeginTime,
				mLogEndTime, mMaxFileSize, mIsNeedLog, mSysLogPath,
				mProgressListener, zipFileState);
		// An empty or missing file is dropped with code 30001.
		if (file == null || file.length() == 0) {
			FeedbackStatusPoster.postOnFail(mProgressListener, "log file is null, so drop this upload");
			FeedbackStatusPoster.postOnFail(mProgressListener, 30001, "log file is null, so drop this upload");

			MTPApi.LOGGER.error(TAG, "log file is null, so drop this upload");
			zipFileState.setUploadResult(UPLOAD_PARTIAL);
			zipFileState.setReason("file is null");
			zipFileState.reportFeedkbackMetric(mFbId);
			return;
		}

		// Oversized files get zip state 4 and code 30002.
		if (file.length() > mMaxFileSize) {
			String msg = "log file size is over mMaxFileSize, so drop this upload;fileSize=" + file.length() + ";maxFileSize=" + mMaxFileSize;
			FeedbackStatusPoster.postOnFail(mProgressListener, msg);
			FeedbackStatusPoster.postOnFail(mProgressListener, 30002, msg);

			MTPApi.LOGGER.error(TAG, msg);
			zipFileState.setZipState(4);
			zipFileState.setUploadResult(UPLOAD_PARTIAL);
			zipFileState.reportFeedkbackMetric(mFbId);
			return;
		}

		// The MD5 travels in the query string, so the server can tie the chunks of one file
		// together.
		String md5 = FeedbackUtils.encryptFileMD5(file);

		// 根据md5，文件长度和beginpos动态生成url
		int mTotalChunkCount = (int) ((file.length() / DEFAULT_CHUNK_SIZE) + (file
				.length() % DEFAULT_CHUNK_SIZE > 0 ? 1 : 0));
		// initial capacity estimate for the url builder
		int size = 31 + md5.length()
				+ FeedbackUtils.getServerAnalyzeUrl(mKey).length()
				+ 50;
		// The prefix ends in "beginPos=", and each chunk appends its own byte offset, e.g. 262144
		// for chunk 2.
		StringBuilder urlBuilder = new StringBuilder(
				size)

				.append(FeedbackUtils.getServerAnalyzeUrl(mKey)).append(
						"/uploadLog").append("?")

				.append("fbId").append("=")
				.append(mFbId).append("&")

				.append("isReload").append("=")
				.append("0").append("&")

				.append("md5").append("=")
				.append(md5).append("&")

				.append("fileSize")
				.append("=").append(file.length()).append("&")

				.append("beginPos").append("=");

		// The chunk count rounds up, e.g. 300,000 bytes gives 2 full chunks plus a 37,856-byte
		// remainder, so 3 chunks.
		MTPApi.LOGGER.info(TAG, "file %s is divided into %s chunks", file.getName(), mTotalChunkCount);

		final String preUrl = urlBuilder.toString();

		RandomAccessFile mRandomAccessFile;
		int mBufferSize;
		long mBeginPos;
		// Marked entries are skipped below; responses also set entries under a lock on this array.
		final boolean[] mChunkRecord = getNoNeedUploadChunks(mTotalChunkCount);
		final ZipFileState finalZipFileState = zipFileState;

		try {
			long uploadStart = System.currentTimeMillis();
			for (int index = 0; index < mTotalChunkCount; index++) {
				if (mChunkRecord[index]) {
					continue;
				}

				mSpeedRateCalculator.beginChunkUpload();

				// The long cast keeps offsets past 2 GiB correct; index 16384 times 131072 would
				// overflow an int.
				mBeginPos = index * (long) DEFAULT_CHUNK_SIZE;
				// Only the last chunk is short, e.g. 300,000 minus 262,144 gives a 37,856-byte
				// buffer.
				mBufferSize = (int) Math.min(file.length() - mBeginPos,
						DEFAULT_CHUNK_SIZE);

				// This exit posts code 30003 and ends the task without a metric report.
				if (mBufferSize <= 0) {
					FeedbackStatusPoster.postOnFail(mProgressListener, "UploadLogTask uploadLogFile bufferSize<=0");
					FeedbackStatusPoster.postOnFail(mProgressListener, 30003, "UploadLogTask uploadLogFile bufferSize<=0");

					MTPApi.LOGGER.error(TAG, "UploadLogTask uploadLogFile bufferSize<=0");
					return;
				}

				// A new handle is opened for every chunk and closed once the chunk is read.
				mRandomAccessFile = new RandomAccessFile(file, "rw");
				byte[] mChunkBuf = new byte[mBufferSize];
				int mReadResult;
				// The finally block closes the handle even when seek or read throws; the
				// IOException then reaches the outer catch.
				try {
					mRandomAccessFile.seek(mBeginPos);
					mReadResult = mRandomAccessFile.read(mChunkBuf);
				} finally {
					FeedbackUtils.close(mRandomAccessFile);
				}
				// Only -1, meaning the end of the file, counts as a failed read here (code 30004).
				if (mReadResult == -1) {
					FeedbackStatusPoster.postOnFail(mProgressListener, "UploadLogTask uploadLogFile read chunk failed");
					FeedbackStatusPoster.postOnFail(mProgressListener, 30004, "UploadLogTask uploadLogFile read chunk failed");

					MTPApi.LOGGER.error(TAG, "UploadLogTask uploadLogFile read chunk failed");
					return;
				}

				final String url = preUrl + mBeginPos;

				BoundaryFunction.RequestParams params = new BoundaryFunction.RequestParams();
				// The chunk is sent as multipart field "file" under the log file's name;
				// guessContentTypeFromName yields null for a name it doesn't recognise.
				params.put("file", new ByteArrayInputStream(mChunkBuf),
						file.getName(),
						URLConnection.guessContentTypeFromName(file.getName()));

				// Final copies so the response callback can log the chunk's position.
				final int totalChunkCount = mTotalChunkCount;
				final int chunkIndex = index;
				new SimpleAsyncToSync() {

					@Override
					public void executeAsync() {
						new DownloadTask(url) {

							@Override
							protected void onResponse(boolean success,
									BoundaryFunction.RequestParams params, String responseBody) {
								MTPApi.LOGGER.info(TAG, responseBody);
								// awake() runs first, before any parsing, so it is reached on
								// every response, including failed or unparsable ones.
								awake();
								if (success) {
									LogUploadRsp data = (LogUploadRsp) FeedbackUtils.fromJson(responseBody, LogUploadRsp.class);
									// If parsing gives null, or the result is not one of the three
									// codes, this chunk posts and reports nothing.
									if (data != null) {
										switch (data.getResult()) {
											case UPLOAD_FAILED:
												MTPApi.LOGGER.debug(TAG, "file %s is uploaded failed, %s", file.getName(), data.getDescription());

												FeedbackStatusPoster.postOnFail(mProgressListener, data.getDescription());
												FeedbackStatusPoster.postOnFail(mProgressListener, 10004, data.getDescription());

												// Failure results are posted for every chunk, but
												// the metric is reported only for the first one.
												if (!hasReport) {
													finalZipFileState.setUploadResult(UPLOAD_PARTIAL);
													finalZipFileState.setReason(data.getDescription());
													finalZipFileState.reportFeedkbackMetric(mFbId);
												}
												hasReport = true;
												break;

											case UPLOAD_SUCCEED:
												MTPApi.LOGGER.info(TAG, "(%d/%d) file %s is upload succeed to %s, now is to delete it",
														chunkIndex + 1, totalChunkCount, file.getName(), data.getUrl());
												synchronized (mChunkRecord) {
													mChunkRecord[chunkIndex] = true;
												}

												if (mProgressListener != null) {
													// A whole-file success jumps progress straight to
													// the full length, then deletes the local file and
													// reports zip state 1.
													FeedbackStatusPoster.postOnProgress(mProgressListener, file.length(), file.length());
													FeedbackStatusPoster.postOnSuccess(mProgressListener);
												}
												// upload succeed delete the
												// file
												boolean result = file.delete();
												MTPApi.LOGGER.info(TAG, "file %s is deleted %s", file.getName(), result ? "succeed" : "failed");

												// The cost covers everything since the loop began,
												// including skipped chunks and throttle sleeps.
												finalZipFileState.setCostTime(System.currentTimeMillis() - uploadStart);
												finalZipFileState.setZipState(1);
												finalZipFileState.setUploadResult(UPLOAD_SUCCEED);
												finalZipFileState.reportFeedkbackMetric(mFbId);
												break;

											case UPLOAD_PARTIAL:
												MTPApi.LOGGER.debug(TAG, "(%d/%d) file %s is partial uploaded", chunkIndex + 1, totalChunkCount, file.getName());
												long mTotalSize;
												// Marking and summing share one lock, so the total
												// includes this chunk.
												synchronized (mChunkRecord) {
													mChunkRecord[chunkIndex] = true;
													mTotalSize = calcFinisthedSize(mChunkRecord);
												}

												// mTotalSize can exceed file.length() once the short
												// last chunk is counted, so it is capped here.
												FeedbackStatusPoster.postOnProgress(mProgressListener, Math.min(mTotalSize, file.length()), file.length());
												break;

											default:
												break;
										}
									}
								} else {
									String msg = String.format(Locale.ENGLISH, "uploadLogTask is failed, %s", responseBody);
									FeedbackStatusPoster.postOnFail(mProgressListener, msg);
									FeedbackStatusPoster.postOnFail(mProgressListener, 20003, msg);

									MTPApi.LOGGER.error(TAG, "uploadLogTask is failed, %s", responseBody);
									if (!hasReport) {
										finalZipFileState.setUploadResult(UPLOAD_PARTIAL);
										finalZipFileState.setReason(responseBody);
										finalZipFileState.reportFeedkbackMetric(mFbId);
									}
									hasReport = true;
								}
							}
						}.setReadTimeout(READ_TIMEOUT).runPost(params);
					}
				}.execute();

				// The calculator times the chunk from beginChunkUpload to here and returns a pause
				// that keeps the configured rate.
				mSpeedRateCalculator.finishChunkUpload();
				long sleepTime = mSpeedRateCalculator.getSleepTime();
				if (sleepTime > 0) {
					try {
						// An interrupt only logs and the loop goes on.
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						MTPApi.LOGGER.error(TAG, e);
					}
				}
			}
		} catch (FileNotFoundException e) {
			// RandomAccessFile throws this if the file vanished; the listener gets onFail and the
			// metric is reported.
			e.printStackTrace();
			// Posts code 30004 and reports the message as the failure reason.
			MTPApi.LOGGER.error(TAG, "log file not found error");
			FeedbackStatusPoster.postOnFail(mProgressListener, "log file not found error");
			FeedbackStatusPoster.postOnFail(mProgressListener, 30004, "log file not found error");

			zipFileState.setUploadResult(UPLOAD_PARTIAL);
			zipFileState.setReason(e.getMessage());
			zipFileState.reportFeedkbackMetric(mFbId);
		} catch (IOException e) {
			// Seek and read errors end here with code 30004 and the exception message as the
			// reason.
			e.printStackTrace();
			FeedbackStatusPoster.postOnFail(mProgressListener, "UploadLogTask uploadLogFile io error: " + e.getMessage());
			FeedbackStatusPoster.postOnFail(mProgressListener, 30004, "UploadLogTask uploadLogFile io error: " + e.getMessage());
			zipFileState.setUploadResult(UPLOAD_PARTIAL);
			zipFileState.setReason(e.getMessage());
			zipFileState.reportFeedkbackMetric(mFbId);
		}
	}
}
