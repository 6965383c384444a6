/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.facelight.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.process.FaceVerifyStatus;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.widget.ConfirmDialog;

/**
 * The live (filming) step. There is no camera or WeBank cloud here, so it films nothing and hands
 * the finished flow to the result page; quitting reports the error to the app.
 */
public class FaceLiveFragment extends BaseFragment {
    FaceVerifyStatus flowController = new FaceVerifyStatus();
    Dialog loadingDialog;
    ConfirmDialog retryDialog;
    boolean retryPending;

    @Override
    public void setupContent() {
        flowController.goToStep(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle result = new Bundle();
        result.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", true);
        ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.FragmentType.FaceResultFragment, result);
    }

    void quitWithError(String code, String detail, String message, String extra) {
        com.webank.facelight.api.result.WbFaceError error = new com.webank.facelight.api.result.WbFaceError();
        error.setDomain("WBFaceErrorDomainNativeProcess");
        error.setCode(code);
        error.setDesc(message);
        error.setReason(detail);
        com.webank.facelight.api.result.WbFaceVerifyResult result = new com.webank.facelight.api.result.WbFaceVerifyResult();
        result.setSuccess(false);
        result.setOrderNo(WbCloudFaceVerifySdk.getInstance().getOrderNo());
        result.setError(error);
        WbCloudFaceVerifySdk.getInstance().setFinishedVerify(true);
        if (WbCloudFaceVerifySdk.getInstance().getVerifyResultListener() != null) {
            WbCloudFaceVerifySdk.getInstance().getVerifyResultListener().a(result);
        }
        getActivity().finish();
    }
}
