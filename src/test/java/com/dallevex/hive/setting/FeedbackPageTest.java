package com.dallevex.hive.setting;

import static com.dallevex.hive.HiveTestEnv.settle;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper;
import com.dallevex.mtp.furion.core.Furion;
import com.jalronor.udbwebview.WebPage;

import java.util.Map;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The help and feedback page loads the feedback form, and the form's
 * HYFeedBack.sendFeedBack reaches the feedback server that App's framework started the feedback
 * SDK for, with the text and the picture links as the details; the QQ groups' numbers are copied.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the framework (Furion) starts once per process.
@Config(instrumentedPackages = "com.dallevex.hive.setting.feedback")
public class FeedbackPageTest {

    @After
    public void tearDown() {
        HiveServer.stop();
        System.clearProperty("feedback.server.url");
    }

    @Test
    public void theFormSendsTheFeedbackToTheServer() throws Exception {
        HiveTestEnv.startApp();
        settleUntil(() -> Furion.isSDKInitDone(IFeedbackWrapper.class));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        try (WebPage page = new WebPage(feedback.findViewById(R.id.webview))) {
            assertEquals("https://kefu.feedback.example/s/app/ur/index.html?product=HAIWAN&typeId=16#/feedback", page.lastLoadedUrl());
            page.eval("KiwiJSBridge.call('HYFeedBack', 'sendFeedBack',"
                    + " {typeName: 'bug', content: 'the video stops', picUrls: 'https://img.example/1.png'}, null);");
        }
        settleUntil(() -> !HiveServer.feedbacks().isEmpty());
        Map<String, String> sent = HiveServer.feedbacks().get(0);
        assertEquals("bug", sent.get("fbType"));
        assertEquals("the video stops,https://img.example/1.png", sent.get("fbDetails"));

        // the QQ groups: a group's number goes to the clipboard
        feedback.findViewById(R.id.action).performClick();
        settle();
        Fragment groups = feedback.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FeedbackQQDialog).findFirst().get();
        groups.getView().findViewById(R.id.tv_copy_2).performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) feedback.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
