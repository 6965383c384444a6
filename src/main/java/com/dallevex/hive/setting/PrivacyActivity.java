/*
 * Privacy and permission settings screen. Three permissions (camera, call phone and external
 * storage write) each have a row whose label shows whether the permission is granted. Tapping a
 * row requests the permission if it is missing, with a callback that refreshes the label, or opens
 * the permission settings if it is already granted. The rule rows open RuleActivity with a title
 * and text taken from string resources. A recommendation toggle stores its state in preferences
 * under "recommend_switch", posts a bus event, and brings the server's personal recommendation
 * status in line with that state.
 */
package com.dallevex.hive.setting;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.EnablePersonalRecommendationRsp;
import com.duowan.huyahive.GetPersonalRecommendationRsp;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.permission.PermissionUtil;
import com.dallevex.EventConstant;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;

public class PrivacyActivity extends OXBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_album_setting)
    AppCompatTextView albumTv;
    @BindView(R.id.tv_phone_setting)
    AppCompatTextView phoneTv;
    @BindView(R.id.tv_camera_setting)
    AppCompatTextView cameraTv;
    @BindView(R.id.recommend_toggle_button)
    AppCompatToggleButton recommendToggleButton;

    /**
     * Callback for the storage permission request. The Boolean is unboxed in the ternary, so a
     * null argument would throw NullPointerException.
     */
    private void updateAlbumStatus(Boolean isGranted){
        albumTv.setText(isGranted ? "已开启" : "去设置");
    }

    private void updatePhoneStatus(Boolean isGranted){
        phoneTv.setText(isGranted ? "已开启" : "去设置");
    }

    private void updateCameraStatus(Boolean isGranted){
        cameraTv.setText(isGranted ? "已开启" : "去设置");
    }

    /**
     * RuleActivity reads these extras under the same keys "title" and "tips", so a key renamed on
     * one side must be renamed on the other.
     */
    private void openRule(String title , String tips){
        Intent intent = new Intent(this, RuleActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("tips",tips);
        startActivity(intent);
    }

    @Override
    public void initView(View rootView) {
        findViewById(R.id.layout_camera_setting).setOnClickListener(this);
        findViewById(R.id.layout_album_setting).setOnClickListener(this);
        findViewById(R.id.layout_phone_setting).setOnClickListener(this);
        findViewById(R.id.camera_rule).setOnClickListener(this);
        findViewById(R.id.album_rule).setOnClickListener(this);
        findViewById(R.id.phone_rule).setOnClickListener(this);

        // The labels are set once here from the current grants and are updated afterwards only by
        // the request callbacks; there is no refresh on resume.
        cameraTv.setText(PermissionUtil.hasPermission(this, Manifest.permission.CAMERA) ? "已开启" : "去设置");
        phoneTv.setText(PermissionUtil.hasPermission(this, Manifest.permission.CALL_PHONE) ? "已开启" : "去设置");
        albumTv.setText(PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? "已开启" : "去设置");

        // With a default of true, recommendation starts on when no value is stored. The state is
        // set before the listener is attached, so the initial value is neither written back nor
        // turned into requests.
        recommendToggleButton.setChecked(Kits.SP.getBoolean("recommend_switch", true));
        recommendToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Kits.SP.putBoolean("recommend_switch", isChecked);
                // The event carries no value; the new state exists only in preferences.
                BusFactory.getBus()
                        .post(OXEvent.obtain().with(EventConstant.RECOMMEND_SWITCH_CHANGED, null));
                if (isChecked) {
                    // Reads the server status first and calls enablePersonalRecommendation(1) only
                    // when the server reports 0, so turning on a setting the server already has on
                    // sends no write. An error on the read falls to ArkObserver's default
                    // handling, while an error on the write shows a toast.
                    HiveApi.getPersonalRecommendation().subscribe(new ArkObserver<GetPersonalRecommendationRsp>() {
                        @Override
                        public void onResult(@NonNull GetPersonalRecommendationRsp getPersonalRecommendationRsp) {
                            if (getPersonalRecommendationRsp.personalRecommendationStatus == 0) {
                                HiveApi.enablePersonalRecommendation(1)
                                        .subscribe(new ArkObserver<EnablePersonalRecommendationRsp>() {
                                            @Override
                                            public void onResultError(int i, String s) {
                                                Kits.ToastUtil.showToast(s);
                                            }

                                            @Override
                                            public void onResult(@NonNull EnablePersonalRecommendationRsp enablePersonalRecommendationRsp) {
                                            }
                                        });
                            }
                        }
                    });
                } else {
                    // Mirrors the branch above and writes 0 only when the server reports 1. A
                    // status other than 0 or 1 leads to no write in either branch.
                    HiveApi.getPersonalRecommendation().subscribe(new ArkObserver<GetPersonalRecommendationRsp>() {
                        @Override
                        public void onResult(@NonNull GetPersonalRecommendationRsp getPersonalRecommendationRsp) {
                            if (getPersonalRecommendationRsp.personalRecommendationStatus == 1) {
                                HiveApi.enablePersonalRecommendation(0)
                                        .subscribe(new ArkObserver<EnablePersonalRecommendationRsp>() {
                                            @Override
                                            public void onResultError(int i, String s) {
                                                Kits.ToastUtil.showToast(s);
                                            }

                                            @Override
                                            public void onResult(@NonNull EnablePersonalRecommendationRsp enablePersonalRecommendationRsp) {
                                            }
                                        });
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each of the six views registered in initView has a case here.
        switch (view.getId()){

            case R.id.album_rule :
                openRule(getString(R.string.album_use_title),getString(R.string.album_use_tips));
                break;
            case R.id.camera_rule :
                openRule(getString(R.string.camera_use_title),getString(R.string.camera_use_tips));
                break;
            case R.id.layout_album_setting :
                // When the permission is missing, it is requested and updateAlbumStatus receives
                // the result. When it is already granted, the tap opens the permission settings,
                // where the user can change the existing grant. The camera and phone rows below
                // follow the same pattern.
                if(!PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    PermissionUtil.requestPermission(this, this::updateAlbumStatus,true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }else {
                    PermissionUtil.openPermissionSettings(this,10033);
                }
                break;
            case R.id.layout_camera_setting :
                if(!PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)){
                    PermissionUtil.requestPermission(this, this::updateCameraStatus,true, Manifest.permission.CAMERA);
                }else {
                    PermissionUtil.openPermissionSettings(this,10033);
                }
                break;
            case R.id.layout_phone_setting :
                if(!PermissionUtil.hasPermission(this, Manifest.permission.CALL_PHONE)){
                    PermissionUtil.requestPermission(this, this::updatePhoneStatus,true, Manifest.permission.CALL_PHONE);
                }else {
                    PermissionUtil.openPermissionSettings(this,10033);
                }
                break;
            case R.id.phone_rule :
                openRule(getString(R.string.phone_use_title),getString(R.string.phone_use_tips));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.white), true);

    }

    @Override
    protected String getMiddleTitle() {
        return "隐私权限";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }
}
