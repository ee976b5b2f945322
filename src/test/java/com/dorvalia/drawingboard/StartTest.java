/*
 * Tests the splash screen. On first start it shows the agreement dialog. Agreeing, or refusing and
 * then accepting the follow-up dialog, stores the first-launch flag and moves on to the main
 * screen. startSplash opens the splash and idles half a second for the dialog. assertOpensMain
 * idles three seconds for the splash's delayed move, then checks that the main screen started and
 * the splash is finishing. Once the flag is 1, no dialog appears.
 */
package com.dorvalia.drawingboard;

import static com.dorvalia.drawingboard.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.drawingboard.view.activity.MainActivity;
import com.dorvalia.drawingboard.view.activity.SplashActivity;
import com.zenvivel.dtcommon.R;
import com.zenvivel.dtcommon.privacy.AgreementDialog;
import com.zenvivel.dtcommon.privacy.ClickText;
import com.zenvivel.dtcommon.privacy.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The first start with its agreement, a later start, the agreement links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

    private SplashActivity startSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(500);
        return controller.get();
    }

    private void assertOpensMain(SplashActivity splash) {
        // Three seconds covers the splash's wait before it moves on.
        idle(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstStartAgreeingStoresTheFlagAndOpensMain() {
        SplashActivity splash = startSplash();
        Dialog dialog = TestSupport.shownDialog();
        // Agreeing writes 1 under the first-launch key.
        dialog.findViewById(R.id.user_privacy_ok).performClick();
        assertFalse(AppConfig.isFirstStart());
        assertEquals(1, SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_first_launch, 0));
        assertOpensMain(splash);
    }

    @Test
    public void firstStartRefusingOffersASecondChance() {
        SplashActivity splash = startSplash();
        TestSupport.shownDialog().findViewById(R.id.user_privacy_none).performClick();
        idle(100);
        // Refusing shows a platform AlertDialog that asks again; the flag stays unset until its
        // positive button is pressed.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        assertTrue(AppConfig.isFirstStart());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(AppConfig.isFirstStart());
        assertOpensMain(splash);
    }

    @Test
    public void agreementShowsAgainAfterItClosed() {
        // A standalone dialog on the splash with no listener is shown, dismissed and shown again;
        // the second show must display the content again.
        AgreementDialog agreement = new AgreementDialog(startSplash(), null);
        agreement.show();
        agreement.dialogDismiss();
        agreement.show();
        assertTrue(TestSupport.shownDialog().findViewById(R.id.user_privacy_ok).isShown());
    }

    @Test
    public void laterStartGoesOnWithoutTheDialog() {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_launch, 1);
        SplashActivity splash = startSplash();
        // With the flag already set, no dialog is showing.
        assertNull(TestSupport.shownDialog());
        assertOpensMain(splash);
    }

    @Test
    public void agreementLinksOpenTheirPage() {
        SplashActivity splash = startSplash();
        TextView msg = TestSupport.shownDialog().findViewById(R.id.msg);
        // The agreement text carries ClickText spans, in text order: the service agreement, then
        // the privacy policy.
        ClickText[] links = ((Spanned) msg.getText()).getSpans(0, msg.getText().length(), ClickText.class);
        String[][] expected = {{Constant.AGREEMENT_SERVICE, "《用户协议》"}, {Constant.AGREEMENT_PRIVATE, "《隐私政策》"}};
        for (int i = 0; i < 2; i++) {
            // Each link starts the web page screen, which must load that agreement's address and
            // show its name as the title.
            links[i].onClick(msg);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(expected[i][0], shadowOf(page.<android.webkit.WebView>findViewById(R.id.wbReport)).getLastLoadedUrl());
            assertEquals(expected[i][1], page.<TextView>findViewById(R.id.tvNormalTitle).getText().toString());
        }
    }
}
