/*
 * Shows the result of a face verification and reports it back through the SDK singleton's result
 * listener. onCreate reads the outcome from the arguments. setupContent, which the base
 * onCreateView runs, adds the layout and picks one of three views: local error, success or remote
 * failure. The complete button, the exit button and the back key mark the SDK finished, report a
 * WbFaceVerifyResult if a listener is set, and finish the activity when one is attached. Retry
 * instead raises the SDK's retry count and switches the activity to FaceLiveFragment.
 */
package com.webank.facelight.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webank.facelight.R;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.net.model.result.RiskInfo;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.normal.tools.WLogger;
import com.webank.simple.wbanalytics.WBSimpleAnalyticsService;

public class FaceResultFragment extends BaseFragment {
    /**
     * Only ever set to true, so once any action has run, every later tap and back press is ignored
     * for this fragment's lifetime.
     */
    private boolean actionHandled;
    private int errorCode;
    private WbCloudFaceVerifySdk sdk;
    /**
     * True when verification stopped on a local error. It wins over uploadSuccess in bindViews and
     * selects the native-process error domain on exit.
     */
    private boolean setFaceError;
    private boolean uploadSuccess;

    private ImageView successIcon;
    private ImageView failIcon;
    private TextView tipText;
    private LinearLayout reasonLayout;
    private TextView reasonText;
    private TextView reason2Text;
    private TextView reason3Text;
    private TextView completeButton;
    private TextView retryButton;
    private TextView exitButton;

    private String faceCode;
    private String faceMsg;
    private String sign;
    private String image;
    private RiskInfo riskInfo;
    private String liveRate;
    private String similarity;
    private String showMsg;
    /**
     * Compared against "0" by both failure views, so those paths need it present in the arguments.
     */
    private String isRetry;

    /**
     * Failure view for a local error. The retry button follows isRetry and the retry count, only
     * showMsg is shown as the reason, and the second and third reason lines are hidden.
     */
    private void showLocalError() {
        this.tipText.setText(R.string.wbcf_verify_failed);
        this.failIcon.setVisibility(View.VISIBLE);
        // An isRetry of "0" removes retry and restyles exit as the main button. Otherwise retry
        // shows while the count is below 3: with a count of 2 it appears, and once a retry has
        // raised the count to 3 it is hidden.
        if (this.isRetry.equals("0")) {
            this.retryButton.setVisibility(View.GONE);
            this.exitButton.setText(R.string.wbcf_quit_verify);
            this.exitButton.setTextColor(getColorSafe(R.color.wbcf_white));
            this.exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        } else if (this.sdk.getRetryCount() < 3) {
            this.retryButton.setVisibility(View.VISIBLE);
        } else {
            this.retryButton.setVisibility(View.GONE);
        }
        this.exitButton.setVisibility(View.VISIBLE);
        WLogger.d("FaceResultFragment", "本地错误！errorCode=" + this.faceCode + "; errorMsg=" + this.faceMsg + "; showMsg=" + this.showMsg);
        this.reasonText.setText(this.showMsg);
        this.reason2Text.setVisibility(View.GONE);
        this.reason3Text.setVisibility(View.GONE);
    }

    /**
     * Failure view for a remote result. It uses the same button rules as showLocalError, then
     * picks the reason text from faceCode and faceMsg. Every branch except the three-part split
     * ends by hiding the third reason line.
     */
    private void showFailView() {
        this.tipText.setText(R.string.wbcf_verify_failed);
        this.failIcon.setVisibility(View.VISIBLE);
        if (this.isRetry.equals("0")) {
            this.retryButton.setVisibility(View.GONE);
            this.exitButton.setText(R.string.wbcf_quit_verify);
            this.exitButton.setTextColor(getColorSafe(R.color.wbcf_white));
            this.exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        } else if (this.sdk.getRetryCount() < 3) {
            this.retryButton.setVisibility(View.VISIBLE);
        } else {
            this.retryButton.setVisibility(View.GONE);
        }
        this.exitButton.setVisibility(View.VISIBLE);
        if (this.faceCode != null) {
            // These two codes show the generic request-failure string instead of the server
            // message, matching the network error domain used when leaving.
            if (this.faceCode.equals("51100") || this.faceCode.equals("51200")) {
                WLogger.d("FaceResultFragment", "faceCode=" + this.faceCode + ";faceMsg=" + this.faceMsg);

                this.reasonText.setText(getStringSafe(R.string.wbcf_request_fail));
                this.reason2Text.setVisibility(View.GONE);
            } else if (this.faceMsg != null) {
                WLogger.d("FaceResultFragment", "faceMsg=" + this.faceMsg);
                // faceMsg may carry up to three reasons separated by ";"
                if (this.faceMsg.contains(";")) {
                    String reason2;
                    int separatorIndex = this.faceMsg.indexOf(";");
                    String reason1 = this.faceMsg.substring(0, separatorIndex);
                    String temp = this.faceMsg.substring(separatorIndex + 1);
                    WLogger.d("FaceResultFragment", "i=" + separatorIndex + " ;reason1=" + reason1 + " ;temp=" + temp);
                    if (temp.contains(";")) {
                        separatorIndex = temp.indexOf(";");
                        reason2 = temp.substring(0, separatorIndex);
                        temp = temp.substring(separatorIndex + 1);
                        WLogger.d("FaceResultFragment", "i=" + separatorIndex + " ;reason2=" + reason2 + " ;temp=" + temp);
                        // Any further separators are dropped, so "a;b;c;d" gives "a", "b" and
                        // "cd".
                        String reason3 = temp.replaceAll(";", "");
                        WLogger.d("FaceResultFragment", "i=" + separatorIndex + " ;reason3=" + reason3);
                        this.reasonText.setText(reason1);
                        this.reason2Text.setText(reason2);
                        this.reason3Text.setText(reason3);
                        // Returns early so all three reason lines stay visible, skipping the hide
                        // of the third line at the end.
                        return;
                    }
                    WLogger.d("FaceResultFragment", "no more msg! reason2=" + temp);
                    // With exactly one separator, "a;b" shows "a" and "b", while "a;" leaves the
                    // second line empty. The third line is hidden below.
                    this.reasonText.setText(reason1);
                    this.reason2Text.setText(temp);
                } else {
                    this.reasonText.setText(this.faceMsg);
                    this.reason2Text.setVisibility(View.GONE);
                }
            } else {
                WLogger.w("FaceResultFragment", "faseMsg is null！");
                this.reasonText.setText(getStringSafe(R.string.wbcf_error_msg));
                this.reason2Text.setVisibility(View.GONE);
            }
        } else {
            WLogger.w("FaceResultFragment", "FaceResultView showFailView,faceCode is null！");
            this.reasonText.setText(getStringSafe(R.string.wbcf_error_msg));
            this.reason2Text.setVisibility(View.GONE);
        }
        this.reason3Text.setVisibility(View.GONE);
    }

    /**
     * Makes the root view focusable and focused so it receives key events. A released back key
     * then acts like the complete or exit button: success reports a successful result, anything
     * else reports a failed one with an error, and the activity finishes.
     */
    private void setBackKeyListener() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                String message;
                // Only the key-up of back is handled, and only if no other action has already run.
                // Returning false lets every other key pass on.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK || FaceResultFragment.this.actionHandled) {
                    return false;
                }
                FaceResultFragment.this.actionHandled = true;
                // Unlike the complete button, the success result sent from here carries no user
                // image.
                if (FaceResultFragment.this.uploadSuccess) {
                    FaceResultFragment.this.sdk.setFinishedVerify(true);
                    if (FaceResultFragment.this.sdk.getVerifyResultListener() != null) {
                        WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                        wbFaceVerifyResult.setSuccess(true);
                        wbFaceVerifyResult.setOrderNo(FaceResultFragment.this.sdk.getOrderNo());
                        wbFaceVerifyResult.setSign(FaceResultFragment.this.sign);
                        wbFaceVerifyResult.setRiskInfo(FaceResultFragment.this.riskInfo);
                        wbFaceVerifyResult.setLiveRate(FaceResultFragment.this.liveRate);
                        wbFaceVerifyResult.setSimilarity(FaceResultFragment.this.similarity);
                        wbFaceVerifyResult.setError(null);
                        FaceResultFragment.this.sdk.getVerifyResultListener().a(wbFaceVerifyResult);
                    }
                    if (FaceResultFragment.this.getActivity() == null) {
                        return true;
                    }
                } else {
                    // In the failure path the activity check comes first, so without an activity
                    // no result is reported.
                    if (FaceResultFragment.this.getActivity() == null) {
                        return true;
                    }
                    FaceResultFragment.this.sdk.setFinishedVerify(true);
                    if (FaceResultFragment.this.sdk.getVerifyResultListener() != null) {
                        WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                        wbFaceVerifyResult.setSuccess(false);
                        wbFaceVerifyResult.setOrderNo(FaceResultFragment.this.sdk.getOrderNo());
                        wbFaceVerifyResult.setSign(FaceResultFragment.this.sign);
                        wbFaceVerifyResult.setRiskInfo(FaceResultFragment.this.riskInfo);
                        wbFaceVerifyResult.setLiveRate(FaceResultFragment.this.liveRate);
                        wbFaceVerifyResult.setSimilarity(FaceResultFragment.this.similarity);
                        WbFaceError wbFaceError = new WbFaceError();
                        // The two listed codes get the network domain, with the generic
                        // request-failure text as the description. Any other code, including null,
                        // gets the server domain with faceMsg as the description. The reason is
                        // faceMsg in both cases.
                        if ("51100".equals(FaceResultFragment.this.faceCode) || "51200".equals(FaceResultFragment.this.faceCode)) {
                            wbFaceError.setDomain("WBFaceErrorDomainCompareNetwork");
                            wbFaceError.setCode(FaceResultFragment.this.faceCode);
                            message = FaceResultFragment.this.getStringSafe(R.string.wbcf_request_fail);
                        } else {
                            wbFaceError.setDomain("WBFaceErrorDomainCompareServer");
                            wbFaceError.setCode(FaceResultFragment.this.faceCode);
                            message = FaceResultFragment.this.faceMsg;
                        }
                        wbFaceError.setDesc(message);
                        wbFaceError.setReason(FaceResultFragment.this.faceMsg);
                        wbFaceVerifyResult.setError(wbFaceError);
                        FaceResultFragment.this.sdk.getVerifyResultListener().a(wbFaceVerifyResult);
                    }
                }
                FaceResultFragment.this.getActivity().finish();
                return true;
            }
        });
    }

    /**
     * Must run after inflateContent, because findView searches the container. A local error wins,
     * then upload success, and otherwise the failure view is shown.
     */
    private void bindViews() {
        this.successIcon = findView(R.id.verify_result_sucess);
        this.failIcon = findView(R.id.verify_result_fail);
        this.tipText = findView(R.id.tip_type);
        this.reasonLayout = findView(R.id.reasonLl);
        this.reasonText = findView(R.id.reason);
        this.reason2Text = findView(R.id.reason2);
        this.reason3Text = findView(R.id.reason3);
        this.completeButton = findClickableView(R.id.complete_button);
        this.retryButton = findClickableView(R.id.retry_button);
        this.exitButton = findClickableView(R.id.exit_button);
        if (this.setFaceError) {
            showLocalError();
        } else if (this.uploadSuccess) {
            showSuccessView();
        } else {
            showFailView();
        }
    }

    /**
     * Hides the whole reason block and shows the complete button. Retry and exit visibility is
     * left as the layout defines it.
     */
    private void showSuccessView() {
        this.tipText.setText(R.string.wbcf_verify_success);
        this.successIcon.setVisibility(View.VISIBLE);

        this.reasonLayout.setVisibility(View.GONE);
        this.completeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on view id. Complete reports success with the user image and finishes. Retry
     * counts the attempt and switches fragments without finishing. Exit reports a failure and
     * finishes.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.complete_button) {
            if (this.actionHandled) {
                return;
            }
            this.actionHandled = true;
            this.sdk.setFinishedVerify(true);
            if (this.sdk.getVerifyResultListener() != null) {
                WbFaceVerifyResult wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setSuccess(true);
                wbFaceVerifyResult.setOrderNo(this.sdk.getOrderNo());
                wbFaceVerifyResult.setSign(this.sign);
                wbFaceVerifyResult.setRiskInfo(this.riskInfo);
                wbFaceVerifyResult.setLiveRate(this.liveRate);
                wbFaceVerifyResult.setSimilarity(this.similarity);
                wbFaceVerifyResult.setUserImage(this.image);
                wbFaceVerifyResult.setError(null);
                this.sdk.getVerifyResultListener().a(wbFaceVerifyResult);
            }
            // When the activity is still attached, control falls through to the finish call at the
            // end of the method.
            if (getActivity() == null) {
                return;
            }
        } else if (id == R.id.retry_button) {
            if (!this.actionHandled) {
                this.actionHandled = true;
                // The retry count lives in the SDK, so it outlasts this fragment. Raising it here
                // is what hides retry once a later failure sees 3.
                int i = this.sdk.getRetryCount();
                WLogger.d("FaceResultFragment", "origin retryCount=" + i);
                i++;
                WLogger.d("FaceResultFragment", "after click retryCount=" + i);
                this.sdk.setRetryCount(i);
                WBSimpleAnalyticsService.trackEvent(getActivity(), "resultpage_retry_clicked", "retryCount=" + i, null);
                bundle.putBoolean("isTryAgain", true);
                ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.FragmentType.FaceLiveFragment, bundle);
            }
            return;
        } else if (id == R.id.exit_button) {
            if (this.actionHandled) {
                return;
            }
            this.actionHandled = true;
            // This check comes before the SDK is marked finished, so with no activity nothing is
            // reported.
            if (getActivity() == null) {
                return;
            }
            WbFaceError wbFaceError;
            WbFaceVerifyResult wbFaceVerifyResult;
            String showMsg;
            this.sdk.setFinishedVerify(true);
            // Local errors use the native-process domain with showMsg as the description. Remote
            // failures use the same network/server split as the back key. With no listener, the
            // activity just finishes.
            if (this.setFaceError) {
                if (this.sdk.getVerifyResultListener() != null) {
                    wbFaceVerifyResult = new WbFaceVerifyResult();
                    wbFaceVerifyResult.setSuccess(false);
                    wbFaceVerifyResult.setOrderNo(this.sdk.getOrderNo());
                    wbFaceVerifyResult.setSign(this.sign);
                    wbFaceVerifyResult.setRiskInfo(this.riskInfo);
                    wbFaceVerifyResult.setLiveRate(this.liveRate);
                    wbFaceVerifyResult.setSimilarity(this.similarity);
                    wbFaceError = new WbFaceError();
                    wbFaceError.setDomain("WBFaceErrorDomainNativeProcess");
                    wbFaceError.setCode(this.faceCode);
                    showMsg = this.showMsg;
                } else {
                    getActivity().finish();
                    return;
                }
            } else if (this.sdk.getVerifyResultListener() != null) {
                wbFaceVerifyResult = new WbFaceVerifyResult();
                wbFaceVerifyResult.setSuccess(false);
                // showMsg briefly holds the order number here and is overwritten with the
                // description below.
                showMsg = this.sdk.getOrderNo();
                wbFaceVerifyResult.setOrderNo(showMsg);
                wbFaceVerifyResult.setSign(this.sign);
                wbFaceVerifyResult.setRiskInfo(this.riskInfo);
                wbFaceVerifyResult.setLiveRate(this.liveRate);
                wbFaceVerifyResult.setSimilarity(this.similarity);
                wbFaceError = new WbFaceError();
                if ("51100".equals(this.faceCode) || "51200".equals(this.faceCode)) {
                    wbFaceError.setDomain("WBFaceErrorDomainCompareNetwork");
                    wbFaceError.setCode(this.faceCode);
                    showMsg = getStringSafe(R.string.wbcf_request_fail);
                } else {
                    wbFaceError.setDomain("WBFaceErrorDomainCompareServer");
                    wbFaceError.setCode(this.faceCode);
                    showMsg = this.faceMsg;
                }
            } else {
                getActivity().finish();
                return;
            }
            // Shared tail for both failure kinds: set the description, use faceMsg as the reason,
            // then hand the result to the listener before finishing.
            wbFaceError.setDesc(showMsg);
            wbFaceError.setReason(this.faceMsg);
            wbFaceVerifyResult.setError(wbFaceError);
            this.sdk.getVerifyResultListener().a(wbFaceVerifyResult);
            getActivity().finish();
            return;
        } else {
            return;
        }
        getActivity().finish();
    }

    /**
     * Reads the outcome and result data from the arguments, which the caller must supply. With no
     * arguments every field keeps its default, so isRetry stays null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.uploadSuccess = arguments.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");
            this.setFaceError = arguments.getBoolean("faceLocalError");
            this.showMsg = arguments.getString("faceShowMsg");
            this.errorCode = arguments.getInt("errorCode");
            this.faceCode = arguments.getString("faceCode");
            this.faceMsg = arguments.getString("faceMsg");
            this.sign = arguments.getString("sign");
            this.riskInfo = (RiskInfo) arguments.getSerializable("riskInfo");
            this.liveRate = arguments.getString("liveRate");
            this.similarity = arguments.getString("similiraty");
            this.isRetry = arguments.getString("isRetry");
        }
        this.sdk = WbCloudFaceVerifySdk.getInstance();
        // The image is taken only if both the SDK and its face image info exist; otherwise it
        // stays null in the success result.
        if (this.sdk != null && this.sdk.getFaceImageInfo() != null) {
            this.image = this.sdk.getFaceImageInfo().image;
        }
    }

    /**
     * Done here rather than in setupContent because getView returns null until onCreateView has
     * returned. Each resume also re-requests focus so back presses reach the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBackKeyListener();
    }

    /**
     * Adds the result layout, hides the shared title bar, then binds and fills the views. This
     * order is needed because bindViews looks up views in the added layout.
     */
    @Override
    public void setupContent() {
        inflateContent(R.layout.wbcf_verify_result_layout);
        hideTitleBar();
        bindViews();
    }
}
