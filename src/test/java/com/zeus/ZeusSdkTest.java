/*
 * Drives the SDK's pay, redeem and ad flows under Robolectric against a local server, with the
 * test class itself as every listener. Each listener method turns its call into a short string in
 * answers, tagged when it arrives off the main thread. Each test then compares that list with the
 * expected sequence. Request threads are awaited by polling with real sleeps while the main looper
 * is idled, so that callbacks posted to the main thread get run.
 */
package com.zeus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.zeus.core.ZeusEventManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.tools.debug.DebugSwitch;
import com.zeus.pay.api.OnChannelPayListener;
import com.zeus.pay.api.entity.ChannelPayResult;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.channel.ChannelPayManager;
import com.zeus.pay.redeem.RedeemManager;
import com.zeus.sdk.ad.M4399InterstitialAd;
import com.zeus.sdk.ad.M4399InterstitialVideoAd;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.stub.BillingStub;
import com.zeus.stub.ServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ZeusSdkTest implements OnChannelPayListener, RequestCallback, ZeusEventManager.EventListener,
        ChannelCallbackHelper.AdListener {

    /**
     * Copy-on-write, because request threads and the main looper add to it while the test reads
     * its size.
     */
    private final List<String> answers = new CopyOnWriteArrayList<String>();
    /**
     * JUnit creates one instance per test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private ServerStub server;

    @Before
    public void startSdk() throws Exception {
        // A new server for each test, stopped after each one in stopServer.
        server = new ServerStub(0, "src/test/resources/codes.properties");
        Properties settings = new Properties();
        settings.setProperty("server_url", server.url());
        settings.setProperty("channel_pay", BillingStub.class.getName());
        // Unlike GameExample, these two lines turn on the settings that isNeedPackage and
        // adGuideSwitch read.
        settings.setProperty("need_package", "true");
        settings.setProperty("ad_guide", "true");
        // Re-initialises the singleton with this test's server URL before each test.
        ZeusSDK.getInstance().init(activity, settings);
        // setAdListener replaces the previous listener, so calling it before every test registers
        // only this instance.
        ChannelCallbackHelper.getInstance().setAdListener(this);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * answerCount is the total size of answers to wait for, counted across earlier calls in the
     * same test, not only this call's answers.
     */
    private void payForGems(int answerCount) throws InterruptedException {
        PayParams params = new PayParams();
        params.setPrice(600);
        ChannelPayManager.getInstance().pay(params, this);
        waitForSize(answers, answerCount);
    }

    @Test
    public void paidPaymentReachesTheGameAndIsRecordedReportedAndAnalysed() throws Exception {
        ZeusEventManager.getInstance().addEventListener(this);
        BillingStub.setNextAnswer(BillingStub.Answer.PAID);
        // The expected list is two answers: event 6 from the event manager, then the success
        // callback.
        payForGems(2);
        waitForSize(server.paid, 1);
        waitForSize(server.events, 1);
        assertEquals("[event 6, paid]", answers.toString());
        assertEquals(600, ZeusSDK.getInstance().getPreferences().getLong("pay_amount", 0));
        assertTrue(server.events.get(0).contains("\"price\":600"));
    }

    @Test
    public void refusedUnpaidCancelledAndUnorderedPaymentsReachTheGame() throws Exception {
        // This payment is still in progress when payForGems calls pay, so that second call is
        // refused with -1. payForGems(2) then waits for this first payment's own answer, -2.
        ChannelPayManager.getInstance().pay(new PayParams(), this);
        payForGems(2);
        BillingStub.setNextAnswer(BillingStub.Answer.CANCELLED);
        payForGems(3);
        // With the server stopped, the connection throws an IOException, which ServerRequest
        // reports as -1 with the exception message.
        server.stop();
        payForGems(4);
        // The pattern fixes the order of the four answers but leaves the exception text around
        // "Connection refused" open.
        assertTrue(answers.toString(), answers.toString().matches("\\[pay failed -1 正在支付中，请稍后再试, "
                + "pay failed -2 未支付, pay cancelled, pay failed -1 .*Connection refused.*]"));
    }

    @Test
    public void productCodeReachesTheGameOnceAndAWrongCodeFails() throws Exception {
        // GIFT100 is sent twice. The expected list shows that the second use fails with 404, just
        // like an unknown code.
        for (String code : new String[] {"GIFT100", "GIFT100", "NOPE"}) {
            RedeemManager.redeem(code, this);
            // Waits for each answer before sending the next redeem, because every post runs on its
            // own thread and the codes must reach the server in order.
            waitForSize(answers, answers.size() + 1);
        }
        assertEquals("[gold_100, 404 不存在或已使用, 404 不存在或已使用]", answers.toString());
        assertTrue(ShadowToast.showedToast("兑换码使用成功，productId为gold_100"));
    }

    @Test
    public void reservedAnswersActForTheTester() throws Exception {
        // These four codes are sent without waiting, so their order at the server is not fixed.
        // The checks below do not depend on that order.
        for (String code : new String[] {"DEBUG", "WHOAMI", "AREA", "AREA_SHORT"}) {
            RedeemManager.redeem(code, this);
        }
        // Waits on the shown toasts, not on answers, because only one answer is expected from the
        // four codes.
        waitForSize(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts(), 4);
        assertTrue(DebugSwitch.isOpen());
        String userId = ZeusSDK.getInstance().getPreferences().getString("user_id", null);
        assertTrue(ShadowToast.showedToast("用户ID：" + userId));
        assertEquals("usa1", ZeusSDK.getInstance().getPreferences().getString("test_area", null));
        assertEquals("[Test_area_us]", answers.toString());
    }

    @Test
    public void interstitialFailsOnAnEmptyPosIdAndClosedWithoutTapFailsTheRewardThenReloads() throws Exception {
        // The empty position id should produce the first expected answer, ERROR_AD with code 1402.
        new M4399InterstitialAd(activity, "app", "");
        M4399InterstitialAd ad = new M4399InterstitialAd(activity, "app", "pos-1");
        ad.setParams("level_end", true);
        // passMillis(0) runs only what is already due on the main looper, without moving the clock
        // forward.
        passMillis(0);
        assertEquals("点击广告才能获得奖励！", ShadowToast.getTextOfLatestToast());
        // Dismissing without tapping the button takes the close-without-click path.
        ShadowDialog.getLatestDialog().dismiss();
        passMillis(0);
        // Up to CLOSE_AD so far. ON_REWARD_FAILED and the reload appear only once looper time
        // passes.
        assertEquals(4, answers.size());
        passMillis(2000);
        assertEquals("[ERROR_AD 1402, READY_AD, SHOW_AD, CLOSE_AD, ON_REWARD_FAILED, REQUEST_AD, READY_AD]",
                answers.toString());
        assertTrue(ad.hasInterstitialAd());
        // Ad analytics are posted on request threads, so the test polls until the server holds
        // four events.
        waitForSize(server.events, 4);
        assertTrue(server.events.toString().contains("\"event_type\":\"level_end\""));
    }

    @Test
    public void interstitialVideoFailsOnAnEmptyPosIdAndTapRewardsThenReloads() {
        new M4399InterstitialVideoAd(activity, "app", "");
        new M4399InterstitialVideoAd(activity, "app", "pos-2").setParams("revive", true);
        passMillis(0);
        // Tapping the positive button takes the click path, which in the expected list leads to
        // ON_REWARD.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        passMillis(0);
        // Two seconds of looper time lets the later answers arrive, ending with REQUEST_AD and
        // READY_AD.
        passMillis(2000);
        assertEquals("[ERROR_AD video 1602, READY_AD video, SHOW_AD video, CLICK_AD video, ON_REWARD video, "
                + "PLAY_FINISH video, CLOSE_AD video, REQUEST_AD video, READY_AD video]", answers.toString());
    }

    /**
     * Polls up to 500 times at 10 ms each, about 5 seconds in all, and idles the main looper on
     * each pass so posted callbacks run. It checks for at least the size, not exactly the size,
     * and on failure prints the collection's contents.
     */
    private static void waitForSize(Collection<?> items, int size) throws InterruptedException {
        for (int i = 0; i < 500 && items.size() < size; i++) {
            Thread.sleep(10);
            passMillis(0);
        }
        assertTrue(items.toString(), items.size() >= size);
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due by then.
     */
    private static void passMillis(long millis) {
        shadowOf(getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    private void answer(String answer) {
        // Tags answers delivered off the main thread, so comparing the list also checks which
        // thread each callback came on.
        answers.add(Looper.myLooper() == getMainLooper() ? answer : answer + " off the main thread");
    }

    @Override
    public void onPaySuccess(ChannelPayResult channelPayResult) {
        answer("paid");
    }

    @Override
    public void onPayFailed(int code, String msg) {
        answer("pay failed " + code + " " + msg);
    }

    @Override
    public void onPayCancel() {
        answer("pay cancelled");
    }

    @Override
    public void onSuccess(Object data) {
        // Casts to String, so a success value of any other type would throw ClassCastException on
        // the thread that delivered it.
        answer((String) data);
    }

    @Override
    public void onFailed(int code, String errMsg) {
        answer(code + " " + errMsg);
    }

    @Override
    public void onEvent(int event, String msg) {
        answer("event " + event);
    }

    @Override
    public void onAdCallback(AdChannel adChannel, AdCallbackType callbackType, int code, String msg, AdType adType,
            String eventType, boolean isReward) {
        // Builds strings such as "ERROR_AD video 1602". INTERSTITIAL answers get no suffix, every
        // other type gets " video", and a code of 0 is left out.
        answer(callbackType + (adType == AdType.INTERSTITIAL ? "" : " video") + (code == 0 ? "" : " " + code));
    }
}
