/*
 * Checks that a fresh install's launcher holds everything back behind the consent dialog. The
 * launcher is built and the main looper idled, then the fragment manager is searched for a
 * ComplianceDialog. While consent is pending, the test checks that there is no DAO session, that
 * the device-id proxy stays in privacy mode and that no activity was started. It then clicks the
 * policy span in the dialog's description and checks that the resulting intent resolves against
 * the manifest.
 */
package com.dallevex.hive.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dallevex.hive.App;
import com.dallevex.hive.R;
import com.hy.HyDeviceProxy;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.widget.OXWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start on a fresh install: consent comes before any framework or SDK start. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void consentDialogBlocksTheStartUntilAgreed() {
        // With no application set in @Config, Robolectric uses the manifest's application, which
        // is why the cast to App holds.
        App app = (App) RuntimeEnvironment.getApplication();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Idling runs the dialog's pending fragment transaction; before that, the fragment list
        // need not hold it.
        ShadowLooper.idleMainLooper();

        ComplianceDialog dialog = null;
        for (androidx.fragment.app.Fragment f : launcher.getSupportFragmentManager().getFragments()) {
            if (f instanceof ComplianceDialog) dialog = (ComplianceDialog) f;
        }
        assertNotNull("the consent dialog shows", dialog);
        // nothing of the framework ran: no database, the device-id SDK still in privacy mode
        assertFalse(ComplianceHelper.isComplianceAccepted());
        assertNull(app.getDaoSession());
        assertTrue(HyDeviceProxy.instance().isPrivacyMode());
        assertNull(shadowOf(launcher).peekNextStartedActivity());

        // its policy link opens the policy page, an activity the manifest declares
        TextView desc = dialog.getView().findViewById(R.id.desc_tv);
        android.text.Spanned text = (android.text.Spanned) desc.getText();
        // The span is looked up at the first character of the policy title, so the click hits that
        // link and not any other span in the text.
        int at = text.toString().indexOf("《隐私政策》");
        android.text.style.ClickableSpan[] links = text.getSpans(at, at + 1, android.text.style.ClickableSpan.class);
        links[0].onClick(desc);
        android.content.Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(OXWebActivity.class.getName(), policy.getComponent().getClassName());
        // A started intent alone does not prove the target exists; resolveActivity being non-null
        // shows the manifest declares it.
        assertNotNull(app.getPackageManager().resolveActivity(policy, 0));
    }
}
