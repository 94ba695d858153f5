/*
 * Checks how PayActivity's WebViewClient routes the addresses the cashier page goes to. setUp
 * opens the activity for order TT1 as the teacher and confirms the first address carries the order
 * number and the access token. open() then feeds an address straight to shouldOverrideUrlLoading,
 * as the page would. The tests look at the activities started, the page reloads and the dialogs
 * shown.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The cashier page's addresses as PayActivity handles them: wallet hand-offs, other pages, back. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private Backend backend;
    private PayActivity pay;
    private WebView page;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // The token returned by this login is the one the cashier address must carry.
        String token = TestSupport.login("teacher", "123456").getAccess_token();
        pay = Robolectric.buildActivity(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PayActivity.class).putExtra("orderNumber", "TT1")).setup().get();
        page = pay.findViewById(R.id.webView);
        assertEquals("https://shop.example/paymentphone?Number=TT1&uorderken=" + token, shadowOf(page).getLastLoadedUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the client's verdict: true means the activity handled the address itself instead of
     * letting the WebView load it.
     */
    private boolean open(String url) {
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    @Test
    public void walletAddressesGoToTheWalletAppsAndOtherPagesStayWithTheReferer() {
        assertTrue(open("weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(pay).getNextStartedActivity().getDataString());
        assertTrue(open("alipays://platformapi/startApp?appId=1"));
        Intent alipay = shadowOf(pay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays://platformapi/startApp?appId=1", alipay.getDataString());

        // An ordinary https address is taken over too. The client reloads it itself and adds a
        // Referer made of the scheme and host only, without path or query.
        assertTrue(open("https://shop.example/cashier?step=2"));
        assertEquals("https://shop.example/cashier?step=2", shadowOf(page).getLastLoadedUrl());
        assertEquals("https://shop.example", shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aMissingWalletAppIsReportedAndBackLeavesWithoutAResult() {
        // Makes Robolectric refuse to start activities that nothing installed can handle, so both
        // wallet intents fail and the error dialogs appear.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open("weixin://wap/pay?prepayid=1");
        assertEquals("微信支付异常", OrderTestSupport.dialogMessage());
        open("alipays://platformapi/startApp?appId=1");
        assertEquals("支付宝支付异常", OrderTestSupport.dialogMessage());

        pay.findViewById(R.id.img_back).performClick();
        assertTrue(pay.isFinishing());
        // Back leaves with RESULT_CANCELED, so the caller gets no payment result.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
