/*
 * Handles incoming deep-link and push intents. It removes itself from the activity manager and,
 * when the intent carries a data URI, asks OpenInstMgr for launch data, picks a target URL and
 * either opens it or hands it to LauncherActivity. It finishes right away in either case, and
 * without a data URI it only finishes.
 */
package com.dallevex.hive.launch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.synolix.ox.ui.OXActivityManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.PresentHelper;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.MemoryKV;
import com.dallevex.hive.R;
import com.dallevex.hive.util.AppUtil;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.openinstall.OpenInstMgr;

import org.json.JSONObject;

public class ThirdPartyActivity extends OXBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    public void initView(View root) {
        PresentHelper.onPresentViewCreated(this, root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OXActivityManager.getInstance().removeActivity(this);
        Intent intent = getIntent();
        Uri uri = null;
        // pushId stays 0 when the intent has no such extra.
        long pushId = 0;
        if(intent != null){
            uri = intent.getData();
            pushId = intent.getLongExtra("pushId", 0);
        }
        if (uri != null) {
            MemoryKV.setPushId(pushId);
            Uri finalUri = uri;
            OpenInstMgr.getWebLaunchData(this, getIntent(), new OpenInstMgr.AppLaunchAdapter() {
                @Override
                public void onLaunch(OpenInstMgr.OpenInstData openInstData) {
                    KLog.debug("ThirdPartyActivity", openInstData.toString());
                    final String definedPara = openInstData.definedPara;
                    String url = null;
                    String from = "推送";
                    // definedPara is stored under "download_task", and when it is JSON with a
                    // "jumpUri" string that URL is used with the web label; otherwise the intent's
                    // URI is used with the push label. A missing key or bad JSON throws, leaves
                    // url null and so falls back to the URI.
                    if (!TextUtils.isEmpty(definedPara)) {
                        Kits.SP.putString("download_task", definedPara);
                        try {
                            JSONObject jsonObject = new JSONObject(definedPara);
                            url = jsonObject.getString("jumpUri");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(url)){
                        from = "网页";
                    }else {
                        url = finalUri.toString();
                    }
                    // If the launcher already opened home in this process, the URL opens directly.
                    // Otherwise the URL is stashed and the launcher starts, so consent and the
                    // signature check run first.
                    if (LauncherActivity.launchedFromDesktop) {
                        AppUtil.openHiveUrlWithTitle(ThirdPartyActivity.this, url, from);
                        Kits.ClipboardUtil.clearClipboard();
                    } else {
                        KLog.debug("ThirdPartyActivity", "launch activity not created");
                        MemoryKV.setPendingHUrl(url);
                        Intent startIntent = new Intent(ThirdPartyActivity.this, LauncherActivity.class);
                        startIntent.putExtra("source", "Push唤起");
                        startActivity(startIntent);
                    }
                }
            });
            // The clipboard is cleared here as well as after a direct open.
            Kits.ClipboardUtil.clearClipboard();
        }
        // The activity finishes within onCreate, without waiting for onLaunch.
        finish();
    }





}
