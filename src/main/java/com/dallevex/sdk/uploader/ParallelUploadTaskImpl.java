/*
 * Uploads a video file in chunks through parallel worker tasks, driving a server-side session of
 * init, chunk upload, query and cancel calls. An init request, sent with the file's MD5, returns
 * the session id, chunk count, chunk size and a status per clip; these are stored under a lock and
 * later read together to fill a queue of unfinished clips. Several executor tasks then each take
 * one clip from the shared queue and post it. On each response a task either schedules a follow-up
 * task or requeues the clip for a retry. A volatile status code, read by every thread, gates each
 * step, so a stop, cancel or failure makes pending and in-flight work drop out, while the listener
 * receives init, progress, finish, error, stop and cancel events.
 */
package com.dallevex.sdk.uploader;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dallevex.mtp.data.exception.CacheNotFoundError;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.exception.DataNetworkException;
import com.dallevex.mtp.data.exception.NoAvailableNetworkException;
import com.dallevex.mtp.data.exception.NoStrategyException;
import com.dallevex.mtp.data.exception.ParseException;
import com.dallevex.mtp.data.exception.PermissionException;
import com.dallevex.mtp.data.exception.TransportException;
import com.dallevex.mtp.data.exception.ValidationException;
import com.dallevex.mtp.hyns.wup.WupError;
import com.dallevex.sdk.uploader.model.CancelUploadModel;
import com.dallevex.sdk.uploader.model.ClipModel;
import com.dallevex.sdk.uploader.model.QueryUploadModel;
import com.dallevex.sdk.uploader.model.RecordUploadException;
import com.dallevex.sdk.uploader.model.RecorderConstants;
import com.dallevex.sdk.uploader.model.UploadInitModel;
import com.dallevex.sdk.uploader.util.YCLog;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Public UploadTask methods delegate to private steps, while network callbacks and executor tasks
 * read and write the same fields from other threads.
 */
public class ParallelUploadTaskImpl implements UploadTask {

    private static final String TAG = "ParallelUploadTaskImpl";
    /**
     * Each use first copies this field into a local and checks it, so a concurrent cancel that
     * nulls the field cannot cause a null dereference between the check and the call.
     */
    private UploadTask.OnUploadTaskListener mUploadListener; //上传进度回调

    private volatile int mUploadStatus = -1;//上传状态，-1：初始化完成(等待),0:正在上传中,1:上传完成,2:暂停,3:取消,4:上传出错
    private final AtomicInteger mSuccessCount = new AtomicInteger(0); //标记多个分片上传成功的个数
    /**
     * Guards only mChunkSum, mChunkSize and mClips, so that syncUploadStart reads all three from
     * the same init response.
     */
    private final Object mLock = new Object();
    private UploadParam mUploadInfo;
    /**
     * Session id taken from the init response and sent with every chunk; query and cancel use the
     * vid held by mUploadInfo instead.
     */
    private String mVid;
    private long mChunkSum;
    private long mChunkSize;
    /**
     * Clip list from the init response; realUpload queues every entry whose status is not 1.
     */
    private List<ClipModel> mClips;
    /**
     * Set only by a realUpload that queues work while it is still 0, and never reset, so after a
     * stop and a later upload() the average speed also counts the paused time.
     */
    private long mUploadStartTime;

    private int mMaxThread; //最大线程数控制

    /**
     * A LinkedBlockingQueue, so workers can poll and offer concurrently without taking mLock; poll
     * returns null when the queue is empty.
     */
    private Queue<ClipModel> mQueueClip;

    /**
     * thread caps the number of chunk workers that uploadVideo starts; for example 3 with a
     * 10-chunk file starts 3 tasks.
     */
    public ParallelUploadTaskImpl(UploadParam uploadInfo, UploadTask.OnUploadTaskListener listener, int thread) {
        mUploadInfo = uploadInfo;
        mUploadListener = listener;
        mMaxThread = thread;
        mQueueClip = new LinkedBlockingQueue<>();
    }

    /**
     * Marks the task canceled first, so chunk responses that arrive afterwards are dropped, then
     * reports onCancel once. The server cancel call is made only when both vid and token are
     * present, and its outcome is only logged.
     */
    private void cancelUpload() {
        YCLog.info(TAG, "enter cancelUpload");
        if (mUploadStatus == 3) {//已经取消
            return;
        }
        updateStatus(3);
        UploadTask.OnUploadTaskListener listener = mUploadListener;
        if (listener != null) {
            listener.onCancel(mUploadInfo.getFid(), mUploadInfo.getVid());
        }
        // With the listener gone, uploadError, uploadSuccess and updateProgress report nothing
        // from here on.
        mUploadListener = null;
        if (isTextEmpty(mUploadInfo.getVid()) || isTextEmpty(mUploadInfo.getToken())) {
            return;
        }
        new RecorderJsonFunction.CancelUploadApi(mUploadInfo.getVid(), mUploadInfo.getToken(), mUploadInfo.getAppid(), mUploadInfo.getVersion()) {
            @Override
            public void onErrorNotify(DataException exception) {
                YCLog.error(TAG, "cancelUpload error" + exception.getMessage());
            }

            @Override
            public void onResponseNotify(CancelUploadModel model, boolean cached) {
                if (model.success == 1) {
                    YCLog.info(TAG, "cancelUpload success");
                } else {
                    YCLog.info(TAG, "cancelUpload error code=%d, msg=%s", model.errCode, model.errMsg);
                }
            }
        }.execute();
    }

    private static boolean isCollectionEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    private static boolean isTextEmpty(CharSequence s) {
        return s == null || (s.length() == 0);
    }

    /**
     * Run by uploadInit only after a successful init whose video is not already complete, and only
     * once the chunk fields have been stored, so the callback can start the upload.
     */
    public interface InitCallback {
        void init();
    }

    /**
     * The clip goes back on the queue before the retry check. Each allowed retry schedules one new
     * worker, which may pick up this clip or another queued one. Counts are kept per clip: the
     * first failure sets the count to 1, and the fourth failure (count 4) ends the upload with a
     * step 4 error, so a clip gets one try plus three retries.
     */
    private void onUploadFailure(ParallelUploadChunkTask.RequestItem requestItem, ClipModel clip, Exception e) {
        YCLog.error(TAG, "uploadVideo error ", e);
        clip.setRetryCount(clip.getRetryCount() + 1);
        mQueueClip.offer(clip);
        if (clip.getRetryCount() <= 3) {
            YCLog.info(TAG, "clip.index = " + clip.getFseq() + ", retry upload count = " + clip.getRetryCount());
            uploadVideoChunkTask(requestItem);
        } else {
            uploadError(4, e);
        }

    }

    /**
     * Builds a code whose hundreds digit is the step and whose units digit is 1 for a transport
     * error and 2 for a business error. For example, step 2 with a RecordUploadException gives
     * 202, step 4 with a JSONException gives 401, and any step outside 1 to 4 gives -1.
     */
    private int parseErrorCode(int step, boolean isBusinessError) {
        int errCode = -1;
        switch (step) {
            case 1:
                errCode = isBusinessError ? ParallelUploadTaskImpl.CODE_1ST_BUSINESS_ERROR : ParallelUploadTaskImpl.CODE_1ST_TRANSPORT_ERROR;
                break;
            case 2:
                errCode = isBusinessError ? CODE_2ND_BUSINESS_ERROR : CODE_2ND_TRANSPORT_ERROR;
                break;
            case 3:
                errCode = isBusinessError ? CODE_3RD_BUSINESS_ERROR : CODE_3RD_TRANSPORT_ERROR;
                break;
            case 4:
                errCode = isBusinessError ? CODE_4TH_BUSINESS_ERROR : CODE_4TH_TRANSPORT_ERROR;
                break;
            default:
                break;
        }
        return errCode;
    }

    /**
     * Returns the server code carried by a RecordUploadException or a WupError, whether the
     * WupError is the exception itself or its cause. Any other exception is mapped by class, and
     * the first matching instanceof branch wins. For example, a Volley TimeoutError gives 408, a
     * ValidationException gives 102, and a type matched by no branch gives -1.
     */
    private int parseErrorRetCode(Exception e) {
        int errCode = 500;
        if (e instanceof RecordUploadException) {
            return ((RecordUploadException) e).mCode;
        } else if (e instanceof WupError) {
            return ((WupError) e).mCode;
        } else if (e.getCause() instanceof WupError) {
            return ((WupError) e.getCause()).mCode;
        } else if (e instanceof VolleyError) {
            if (e instanceof ServerError) {
                errCode = 502;
            } else if (e instanceof TimeoutError) {
                errCode = 408;
            } else if (e instanceof ParseError) {
                errCode = 101;
            } else if (e instanceof AuthFailureError) {
                errCode = 401;
            } else if (e instanceof NetworkError) {
                errCode = 500;
            } else {
                errCode = -1;
            }
        } else if (e instanceof JSONException) {
            errCode = 101;
        } else if (e instanceof DataException) {
            if (e instanceof ParseException) {
                errCode = 101;
            } else if (e instanceof ValidationException) {
                errCode = 102;
            } else if (e instanceof PermissionException) {
                errCode = 103;
            } else if (e instanceof TransportException) {
                errCode = 104;
            } else if (e instanceof CacheNotFoundError) {
                errCode = 105;
            } else if (e instanceof NoStrategyException) {
                errCode = 106;
            } else if (e instanceof DataNetworkException) {
                errCode = 500;
            } else if (e instanceof NoAvailableNetworkException) {
                errCode = 107;
            } else {
                errCode = -1;
            }
        } else {
            errCode = -1;
        }
        return errCode;
    }

    /**
     * Reports server-side progress without uploading anything. It uses the vid and token from
     * mUploadInfo, not mVid, and does nothing when either is empty. A failed request or a
     * non-success response marks the task failed with a step 2 error.
     */
    private void queryUploadInfo() {
        YCLog.info(TAG, "enter queryUploadInfo");
        if (isTextEmpty(mUploadInfo.getVid()) || isTextEmpty(mUploadInfo.getToken())) {
            YCLog.info(TAG, "mUploadInfo.getVid() = null");
            return;
        }

        new RecorderJsonFunction.QueryUploadApi(mUploadInfo.getVid(), mUploadInfo.getToken(), mUploadInfo.getAppid(), mUploadInfo.getVersion()) {
            @Override
            public void onErrorNotify(DataException exception) {
                YCLog.error(TAG, "queryUploadInfo error" + exception.getMessage());
                uploadError(2, exception);
            }

            @Override
            public void onResponseNotify(QueryUploadModel model, boolean cached) {

                if (model.success == 1) {
                    YCLog.info(TAG, "queryUploadInfo success");
                    // After a cancel the listener is null, so the query result is discarded.
                    UploadTask.OnUploadTaskListener listener = mUploadListener;
                    if (listener == null) {
                        return;
                    }
                    // Reports the percent of clips not at status 0. For example, 10 clips with 4
                    // at status 0 give (10 - 4) * 100 / 10 = 60. When no clip is at status 0 it
                    // reports 100, and an absent or empty list reports 0.
                    if (model.data.clips != null && !model.data.clips.isEmpty()) {
                        int unFinishCount = 0;
                        for (ClipModel clip : model.data.clips) {
                            if (clip.status == 0) {
                                unFinishCount++;
                            }
                        }
                        if (unFinishCount == 0) {
                            listener.onQueryProgress(mUploadInfo.getVid(), 100);
                        } else {
                            int percent = (model.data.clips.size() - unFinishCount) * 100 / model.data.clips.size();
                            listener.onQueryProgress(mUploadInfo.getVid(), percent);
                        }
                    } else {
                        listener.onQueryProgress(mUploadInfo.getVid(), 0);
                    }


                } else {
                    uploadError(2, new RecordUploadException(model.errCode, model.errMsg));
                    YCLog.info(TAG, "queryUploadInfo error code=%d, msg=%s", model.errCode, model.errMsg);
                }
            }
        }.execute();
    }

    /**
     * Builds the work queue from the clips not yet at status 1 and starts the workers. A null or
     * empty list, as when no init has stored one, takes the else branch and reports finish at
     * once, and so does a list in which every clip is at status 1.
     */
    private void realUpload(long chunkSum, long chunkSize, List<ClipModel> clips) {
        if (clips != null && !clips.isEmpty()) {
            for (ClipModel clip : clips) {
                if (clip.status == 1) {
                    continue;
                }
                mQueueClip.offer(clip);

            }
            if (mQueueClip.isEmpty()) {
                // 0.1 s is used when no upload has started; for example, a file length of
                // 5,000,000 then gives a speed of 50,000,000.
                float uploadSeconds = 0.1F;
                if (mUploadStartTime != 0) {
                    uploadSeconds = (System.currentTimeMillis() - mUploadStartTime) / 1000.0F;
                }

                int avgSpeed = (int) (mUploadInfo.getFileLength() / uploadSeconds);

                uploadSuccess(avgSpeed);
                return;
            }
            YCLog.info(TAG, "mQueueClip size : " + mQueueClip.size());
            // Counts the chunks already done so that progress resumes from there; for example,
            // chunkSum 10 with 4 clips queued starts the counter at 6.
            mSuccessCount.set((int) (chunkSum - mQueueClip.size()));

            if (mUploadStartTime == 0) {
                mUploadStartTime = System.currentTimeMillis();
            }

            // One RequestItem is shared by every worker in this run, and uploadVideoChunk writes
            // its url on each call.
            ParallelUploadChunkTask.RequestItem requestItem = new ParallelUploadChunkTask.RequestItem();
            requestItem.totalfseq = chunkSum;
            requestItem.chunkSize = chunkSize;
            requestItem.vid = this.mVid;
            requestItem.token = mUploadInfo.getToken();
            requestItem.videoPath = mUploadInfo.getVideoPath();
            requestItem.videoSize = mUploadInfo.getFileLength();
            requestItem.appid = mUploadInfo.getAppid();
            requestItem.version = mUploadInfo.getVersion();

            uploadVideo(requestItem);
        } else {
            float uploadSeconds = 0.1F;
            if (mUploadStartTime != 0) {
                uploadSeconds = (System.currentTimeMillis() - mUploadStartTime) / 1000.0F;
            }

            int avgSpeed = (int) (mUploadInfo.getFileLength() / uploadSeconds);
            uploadSuccess(avgSpeed);

        }

    }

    private void stopUpload() {
        YCLog.info(TAG, "enter stopUpload");
        // A repeated stop is ignored. Unlike cancel, it keeps the listener for a later upload(),
        // and it makes no server call.
        if (mUploadStatus == 2) {
            return;
        }
        // Status 2 makes uploadVideoChunk take no more clips and makes onResponse drop replies.
        // The queue is kept here, but the next uploadStart clears and rebuilds it.
        updateStatus(2);

        UploadTask.OnUploadTaskListener listener = mUploadListener;
        if (listener != null) {
            listener.onStop(mUploadInfo.getFid());
        }
    }

    /**
     * Copies the three init fields under mLock and calls uploadStart outside the lock, so no
     * upload work runs while the lock is held.
     */
    private void syncUploadStart() {
        long chunkSum;
        long chunkSize;
        List<ClipModel> clips;
        synchronized (mLock) {
            chunkSum = mChunkSum;
            chunkSize = mChunkSize;
            clips = mClips;

        }
        uploadStart(chunkSum, chunkSize, clips);
    }

    private void updateProgress(int progress) {
        YCLog.info(TAG, "updateProgress %d", progress);
        UploadTask.OnUploadTaskListener listener = mUploadListener;
        if (listener != null) {
            listener.onProgress(mUploadInfo.getFid(), progress);
        }
    }

    /**
     * A plain volatile write with no check of the current state, so any status can replace any
     * other; stopUpload, cancelUpload and uploadStart check the current status themselves before
     * calling it.
     */
    private void updateStatus(int status) {
        mUploadStatus = status;
    }

    /**
     * Sets status 4 first, which makes pending workers and later chunk responses stop. It then
     * reports the step code, the code from parseErrorRetCode and the exception message, together
     * with the HttpConst domain. Init and query failures use step 2, and a chunk that ran out of
     * retries uses step 4.
     */
    private void uploadError(int step, Exception e) {
        updateStatus(4);

        boolean isBusinessError = e instanceof RecordUploadException;
        int uploadStepErrorCode = parseErrorCode(step, isBusinessError);
        int uploadErrorRetCode = parseErrorRetCode(e);

        UploadTask.OnUploadTaskListener listener = mUploadListener;
        if (listener != null) {
            listener.onError(mUploadInfo.getFid(), HttpConst.getDomain(), uploadStepErrorCode, uploadErrorRetCode, e.getMessage());
        }
    }

    private void uploadInit(final InitCallback callback) {
        YCLog.info(TAG, "enter uploadInit");
        if (mUploadStatus == 3 || mUploadStatus == 2) {
            YCLog.info(TAG, "uploadInit stop");
            return;
        }

        final String authToken = mUploadInfo.getToken();

        String filePath = mUploadInfo.getVideoPath();
        // The MD5 is computed over the whole file at the video path before the init request is
        // sent.
        String md5Code = FileUtils.getFileMD5(new File(filePath));
        YCLog.info(TAG, "enter uploadInit, filePath=" + filePath +
                ", md5=" + md5Code + ", fileSize=" + mUploadInfo.getFileLength());

        new RecorderJsonFunction.UploadInitApi(
                mUploadInfo.getFileName(),
                mUploadInfo.getFileSuffix(),
                mUploadInfo.getFileLength(),
                md5Code, authToken, mUploadInfo.getAppid(), mUploadInfo.getVersion(),
                mUploadInfo.getExtendInfo()) {
            @Override
            public void onErrorNotify(DataException e) {
                YCLog.info(TAG, "uploadInit error" + e.getMessage());
                uploadError(2, e);
            }

            @Override
            public void onResponseNotify(UploadInitModel uploadInitModel, boolean cached) {
                if (uploadInitModel.success == 1) {
                    mVid = uploadInitModel.data.vid;
                    if (mUploadListener != null) {
                        // onUploadInit receives the number of clips at status 0, i.e. those still
                        // to upload, with chunkSum narrowed to int.
                        int uploadCount = 0;
                        for (ClipModel clip : uploadInitModel.data.clips) {
                            if (clip.status == 0) {
                                uploadCount++;
                            }
                        }
                        mUploadListener.onUploadInit(mUploadInfo.getFid(), mVid, (int) uploadInitModel.data.chunkSum, uploadInitModel.data.chunkSize, uploadCount);
                    }

                    YCLog.info(TAG, "uploadInit success, vid:" + mVid +
                            ", vstatus=" + uploadInitModel.data.vstatus +
                            ", fseqCnt=" + uploadInitModel.data.clips.size() +
                            ", chunkCnt=" + uploadInitModel.data.chunkSum +
                            ", chunkSize=" + uploadInitModel.data.chunkSize
                    );
                    // vstatus 1 is treated as a finished video: finish is reported with no chunk
                    // work, and neither the fields nor the callback are touched.
                    if (uploadInitModel.data.vstatus == 1) {
                        float uploadSeconds = 0.1F;
                        if (mUploadStartTime != 0) {
                            uploadSeconds = (System.currentTimeMillis() - mUploadStartTime) / 1000.0F;
                        }
                        int avgSpeed = (int) (mUploadInfo.getFileLength() / uploadSeconds);

                        uploadSuccess(avgSpeed);
                        return;
                    }
                    // Written under mLock so that syncUploadStart never mixes chunkSum, chunkSize
                    // and clips from different responses.
                    synchronized (mLock) {
                        mChunkSum = uploadInitModel.data.chunkSum;
                        mChunkSize = uploadInitModel.data.chunkSize;
                        mClips = uploadInitModel.data.clips;
                    }
                    if (callback != null) {
                        callback.init();
                    }

                } else {
                    // A non-success response becomes a business error at step 2, which gives code
                    // 202.
                    uploadError(2, new RecordUploadException(uploadInitModel.errCode, uploadInitModel.errMsg));
                }
            }
        }.execute();
    }

    /**
     * Refuses to run on a canceled or finished task but is allowed after a stop or a failure,
     * which is how upload() resumes. The queue is cleared before it is refilled so that clips left
     * over from a stopped or failed run are not queued twice.
     */
    private void uploadStart(long chunkSum, long chunkSize, List<ClipModel> clips) {
        YCLog.info(TAG, "enter uploadStart");

        if (mUploadStatus == 3 || mUploadStatus == 1) {
            return;
        }
        updateStatus(0);
        mQueueClip.clear();
        realUpload(chunkSum, chunkSize, clips);
    }

    /**
     * Sends progress 100 before setting status 1 and calling onFinish. onFinish receives
     * RecorderConstants.mUploadDomain, not the HttpConst domain that error reports use.
     */
    private void uploadSuccess(int avgSpeed) {
        YCLog.info(TAG, "uploadSuccess speech");
        updateProgress(100);
        updateStatus(1);
        UploadTask.OnUploadTaskListener listener = mUploadListener;
        if (listener != null) {
            listener.onFinish(mUploadInfo.getFid(), avgSpeed, RecorderConstants.mUploadDomain);
        }
    }

    private void uploadVideo(ParallelUploadChunkTask.RequestItem requestItem) {
        long totalSeq = requestItem.totalfseq;
        // Starts min(chunk count, mMaxThread) worker tasks; for example, 10 chunks with 3 threads
        // start 3 tasks, and 2 chunks with 3 threads start 2. After that, each response schedules
        // at most one follow-up task.
        totalSeq = totalSeq < mMaxThread ? totalSeq : mMaxThread;
        YCLog.info(TAG, "uploadVideo, threadCount = " + totalSeq);
        for (int index = 1; index <= totalSeq; index++) {
            uploadVideoChunkTask(requestItem);
        }
    }

    /**
     * Runs on an executor thread and posts one clip. The empty check and the poll are separate
     * steps, so another worker may drain the queue in between; that case surfaces as a null clip.
     */
    private void uploadVideoChunk(final ParallelUploadChunkTask.RequestItem requestItem) {
        YCLog.info(TAG, "enter uploadVideo all seq " + requestItem.totalfseq);


        requestItem.url = HttpConst.getDomain() + "/upload/clip";
        if (mQueueClip.isEmpty()) {
            YCLog.info(TAG, "mQuecuClip is empty, upload finish.");
            return;
        }

        // Status 2, 3 or 4 stops the worker from taking a clip; the clips stay in the queue.
        if (mUploadStatus != 3 && mUploadStatus != 2 && mUploadStatus != 4) {
            ClipModel clip = mQueueClip.poll();
            if (clip == null) {
                YCLog.info(TAG, "clip is null");
                return;
            }
            YCLog.info(TAG, "thread.id = " + Thread.currentThread().getId() + ", clip.index = " + clip.fseq);
            new ParallelUploadChunkTask() {
                @Override
                protected void onResponse(boolean isSuccess, ParallelUploadChunkTask.RequestItem requestItem, ClipModel clip, String response) {
                    // Checked again because a stop, a cancel or a failure in another worker can
                    // happen while this request is in flight.
                    if (mUploadStatus == 3 || mUploadStatus == 2 || mUploadStatus == 4) {
                        return;
                    }
                    try {
                        YCLog.info(TAG, "response= " + response);
                        // A body missing any of these fields throws JSONException, which counts as
                        // a failed attempt for this clip and is retried like any other failure.
                        JSONObject json = new JSONObject(new JSONTokener(response));
                        int success = json.getInt("success");
                        int errCode = json.getInt("errCode");
                        String errMsg = json.getString("errMsg");
                        JSONObject data = json.getJSONObject("data");
                        int status = data.getInt("status");
                        int vstatus = data.getInt("vstatus");
                        if (isSuccess) {
                            YCLog.info(TAG, "all seq " + requestItem.totalfseq + " upload seq " + clip.fseq + " status: " + status + ", vstatus=" + vstatus);
                            // vstatus 1 ends the whole upload at once, even while other clips are
                            // still queued or in flight.
                            if (vstatus == 1) {
                                float uploadSeconds = (System.currentTimeMillis() - mUploadStartTime) / 1000F;
                                int avgSpeed = (int) (requestItem.videoSize / uploadSeconds);
                                uploadSuccess(avgSpeed);
                            } else {
                                if (success == 1 && status == 1) {
                                    // incrementAndGet gives each success its own count, and only a
                                    // count that reaches chunkSum takes the finish branch. For
                                    // example, chunkSum 8 and a count of 3 report (int) (300 *
                                    // 1.0F / 8) = 37.
                                    long uploadSuccessCount = mSuccessCount.incrementAndGet();
                                    if (uploadSuccessCount < requestItem.totalfseq) {
                                        int percent = (int) (uploadSuccessCount * 100L * 1.0F / requestItem.totalfseq);
                                        YCLog.info(TAG, "upload progress " + percent);
                                        updateProgress(percent);
                                        // Replaces the worker that just finished; if the queue is
                                        // already empty, the new task returns at once.
                                        uploadVideoChunkTask(requestItem);
                                    } else {
                                        YCLog.info(TAG, "all seq " + requestItem.totalfseq + " upload success ");
                                        float uploadSeconds = (System.currentTimeMillis() - mUploadStartTime) / 1000F;
                                        int avgSpeed = (int) (requestItem.videoSize / uploadSeconds);
                                        uploadSuccess(avgSpeed);
                                    }
                                } else {
                                    YCLog.error(TAG, "clip.index: " + clip.fseq + " , errCode: " + errCode + ", errMsg: " + errMsg);
                                    // errCode 1000025 is not retried
                                    if (errCode == 1000025) {
                                        return;
                                    }
                                    if (mUploadStatus == 3) {
                                        return;
                                    }
                                    onUploadFailure(requestItem, clip, new RecordUploadException(errCode, errMsg));
                                }

                            }

                        } else {
                            // A failed post still uses the errCode parsed from the body, but puts
                            // the whole response text in the message.
                            onUploadFailure(requestItem, clip, new RecordUploadException(errCode, response));
                        }
                    } catch (JSONException e) {
                        onUploadFailure(requestItem, clip, e);
                    }
                }
            }.runPost(clip, requestItem);
        } else {
            YCLog.info(TAG, "uploadVideo stop, total seq " + requestItem.totalfseq);
            return;
        }

    }

    private void uploadVideoChunkTask(final ParallelUploadChunkTask.RequestItem requestItem) {
        // Hands one chunk step to the executor from UploadExecutor; each call posts at most one
        // clip.
        UploadExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                uploadVideoChunk(requestItem);
            }
        });

    }

    /**
     * 取消上传
     */
    @Override
    public void cancel() {
        cancelUpload();
    }

    /**
     * 初始化上传
     */
    @Override
    public void init() {
        YCLog.info(TAG, "upload init");
        // Status becomes 0 before the init request is sent, so isUploading() is already true while
        // only init is pending.
        updateStatus(0);
        uploadInit(null);
    }

    @Override
    public void initAndStart() {
        YCLog.info(TAG, "real initAndStart upload");
        updateStatus(0);
        // The callback reads the fields that uploadInit just stored and starts the upload through
        // syncUploadStart.
        uploadInit(new InitCallback() {
            @Override
            public void init() {
                syncUploadStart();
            }
        });
    }

    /**
     * These four methods read the volatile status, so they see the latest value any thread has
     * set; statuses -1 and 2 make all four return false.
     */
    @Override
    public boolean isCanceled() {
        return mUploadStatus == 3;
    }

    @Override
    public boolean isComplete() {
        return mUploadStatus == 1;
    }

    @Override
    public boolean isFailed() {
        return mUploadStatus == 4;
    }

    @Override
    public boolean isUploading() {
        return mUploadStatus == 0;
    }

    @Override
    public void query() {
        // Results arrive through onQueryProgress, not onProgress, and a query failure marks the
        // task failed.
        queryUploadInfo();
    }

    /**
     * 停止上传
     */
    @Override
    public void stop() {
        stopUpload();
    }

    /**
     * 开始上传
     */
    @Override
    public void upload() {
        YCLog.info(TAG, "real start upload");
        // Needs an earlier successful init() so that the chunk fields are set; without one, mClips
        // is null and realUpload reports finish at once.
        syncUploadStart();
    }

    /**
     * Codes returned by parseErrorCode; this class only ever raises errors at steps 2 and 4.
     */
    private static final int CODE_1ST_TRANSPORT_ERROR = 101;
    private static final int CODE_1ST_BUSINESS_ERROR = 102;
    private static final int CODE_2ND_TRANSPORT_ERROR = 201;
    private static final int CODE_2ND_BUSINESS_ERROR = 202;
    private static final int CODE_3RD_TRANSPORT_ERROR = 301;
    private static final int CODE_3RD_BUSINESS_ERROR = 302;
    private static final int CODE_4TH_TRANSPORT_ERROR = 401;
    private static final int CODE_4TH_BUSINESS_ERROR = 402;

}
