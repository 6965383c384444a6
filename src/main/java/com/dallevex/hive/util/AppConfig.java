/*
 * Supplies the app's initial configuration from a static cache. Until a server response has been
 * stored, each call to getInitConfig starts a new HiveApi.getInitConfig request. If nothing is
 * cached yet, the call also returns a locally built default. The response callback replaces the
 * shared static config and marks it loaded, so later calls return it without a request. Callers
 * that ran before the response keep whatever object they were handed.
 */
package com.dallevex.hive.util;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetInitConfigRsp;
import com.duowan.huyahive.InitConfig;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.api.HiveApi;

import java.util.ArrayList;

//移动端APP初始化配置
public class AppConfig {
    private static InitConfig config;
    /**
     * Set only in the success callback. While it is false, every call issues another request, even
     * when a default config is already cached.
     */
    private static boolean isLoaded = false;
    public static InitConfig getInitConfig(){
        if(config == null || isLoaded == false){
            HiveApi.getInitConfig()
                    .subscribe(new ArkObserver<GetInitConfigRsp>() {
                        @Override
                        public void onResultError(int resultCode, String message) {
                            super.onResultError(resultCode, message);
                        }

                        @Override
                        public void onResult(GetInitConfigRsp rsp) {
                            config = rsp.getConfig();
                            // An empty background URL from the server is replaced with the bundled
                            // default, so the stored server config never keeps an empty
                            // background.
                            if(Kits.Empty.isEmpty(config.liveBgImgUrl)){
                                config.liveBgImgUrl = "https://assets.example/image/live/live_bg_img.png";//图片库默认图片
                            }
                            isLoaded = true;
                        }
                    });
            // Built only when nothing is cached, so an existing default is not rebuilt on repeated
            // calls. It covers the case where no response has been stored by this point.
            if(config == null){
                config = new InitConfig();
                config.defaultSelectedTab = 2;
                config.liveBgImgUrl = "https://assets.example/image/live/live_bg_img.png";//图片库默认图片
                config.audienceAvatars = new ArrayList<String>();
                config.audienceAvatars.add("https://assets.example/image/live/1@3x.png");
                config.audienceAvatars.add("https://assets.example/image/live/7@3x.png");
                config.audienceAvatars.add("https://assets.example/image/live/3@3x.png");
                config.audienceAvatars.add("https://assets.example/image/live/4@3x.png");
                config.audienceAvatars.add("https://assets.example/image/live/2@3x.png");
                config.audienceAvatars.add("https://assets.example/image/live/5@3x.png");
            }
        }

        return config;
    }
}
