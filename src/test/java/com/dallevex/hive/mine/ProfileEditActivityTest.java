/*
 * Logs in a user against the local hive server, drives the profile editor and the screens it opens
 * by hand, and checks each change both on screen and at the server. A screen started for a result
 * is captured from the editor's shadow, built with Robolectric, and its result is fed back with
 * receiveResult, since the tests never let Robolectric run a started screen or deliver its result.
 * Dialogs are found as the newest fragment of a screen. Each test begins with its own server and
 * login.
 */
package com.dallevex.hive.mine;

import static com.dallevex.hive.HiveTestEnv.await;
import static com.dallevex.hive.HiveTestEnv.settle;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.ui.CustomCropActivity;
import com.duowan.huyahive.SimpleUser;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Editing one's own profile: nickname and gender at the server, a picked avatar cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class ProfileEditActivityTest {

    /**
     * The uid that login returns; the default nickname and the avatar path are both built from it.
     */
    private long me;

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
        me = HiveTestEnv.login("13800000061");
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    /**
     * Relies on the dialog being the last fragment added; with no fragment shown, shown.get(-1)
     * throws.
     */
    private static void confirmLastDialog(FragmentActivity screen, int confirmId) throws InterruptedException {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        shown.get(shown.size() - 1).getView().findViewById(confirmId).performClick();
        settle();
    }

    /**
     * Reads the profile back from the server, so the asserts check what was stored there and not
     * only the labels.
     */
    private SimpleUser atServer() throws InterruptedException {
        return await(HiveApi.getUserHomePage(me)).user;
    }

    @Test
    public void theNicknameAndGenderChangeAtTheServer() throws Exception {
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        TextView nick = edit.findViewById(R.id.tv_nick);
        // A user who never set a nickname shows "user" followed by the uid; uid 42 would read
        // "user42".
        assertEquals("user" + me, nick.getText().toString());

        edit.findViewById(R.id.layout_nick).performClick();
        settle();
        // The same intent is passed to receiveResult later, so the result is matched to this
        // request.
        Intent toNick = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditNickNameActivity nickScreen = Robolectric.buildActivity(EditNickNameActivity.class, toNick).setup().get();
        ((EditText) nickScreen.findViewById(R.id.nickname_et)).setText("Kiki");
        nickScreen.findViewById(R.id.action_tv).performClick();
        settle();
        // Saving the nickname asks for confirmation in a dialog on the nickname screen itself.
        confirmLastDialog(nickScreen, R.id.confirm_tv);
        settleUntil(nickScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nickScreen).getResultCode());
        assertEquals("Kiki", atServer().nickName);
        // The result is delivered by hand; only after it does the editor's label show the new
        // name.
        shadowOf(edit).receiveResult(toNick, Activity.RESULT_OK, null);
        assertEquals("Kiki", nick.getText().toString());

        edit.findViewById(R.id.layout_gender).performClick();
        settle();
        List<Fragment> shown = edit.getSupportFragmentManager().getFragments();
        // Picks the male option in the gender dialog before its confirm button is pressed.
        shown.get(shown.size() - 1).getView().findViewById(R.id.cl_male).performClick();
        confirmLastDialog(edit, R.id.tv_confirm);
        TextView gender = edit.findViewById(R.id.tv_gender);
        // The label changes only once the server answers, hence the wait before the assert.
        settleUntil(() -> "男".equals(gender.getText().toString()));
        assertEquals("男", gender.getText().toString());
        // The server stores the male choice as sex 1.
        assertEquals(1, atServer().sex);
    }

    @Test
    public void aPickedPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 1200 by 900 PNG on disk, so the cropper has a decodable picture to read.
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted before the editor is built; the test expects the avatar tap to start the chooser
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        edit.findViewById(R.id.iv_avatar).performClick();
        settle();
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's answer is the file Uri of the picture written above.
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Picking a picture starts the cropper next, for a result.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(CustomCropActivity.class.getName(), crop.getComponent().getClassName());
        CustomCropActivity cropper = Robolectric.buildActivity(CustomCropActivity.class, crop).setup().get();
        // The cropper has already set RESULT_OK during setup, so it runs its crop with no user
        // input.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Uri cropped = UCrop.getOutput(shadowOf(cropper).getResultIntent());
        assertNotNull(cropped);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded; a positive width and height prove the cropped file is a
        // readable image.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        assertTrue(size.outWidth > 0 && size.outHeight > 0);
        // Handing the cropper's result to the editor is what starts the upload.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // the cropped picture is uploaded and becomes the user's avatar, here and at the server
        settleUntil(() -> RouteServiceManager.getUserService().getCurrentUser().getFaceUrl().endsWith("/avatar/" + me + ".png"));
        // For uid 42 the face URL would end in "/avatar/42.png".
        assertTrue(RouteServiceManager.getUserService().getCurrentUser().getFaceUrl().endsWith("/avatar/" + me + ".png"));
        // The same URL is stored at the server, so the upload and the profile update both reached
        // it.
        assertEquals(RouteServiceManager.getUserService().getCurrentUser().getFaceUrl(), atServer().faceUrl);
    }
}
