// A game's part, run under Robolectric as README tells.

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zeus.core.ZeusEventManager;
import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.pay.api.OnChannelPayListener;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.channel.ChannelPayManager;
import com.zeus.pay.redeem.RedeemManager;
import com.zeus.sdk.ad.M4399InterstitialAd;
import com.zeus.sdk.ad.M4399InterstitialVideoAd;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.stub.BillingStub;
import com.zeus.stub.ServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK's redeem, pay and ad flows end to end under Robolectric against a local server, and
 * prints every callback instead of asserting on it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        ServerStub server = new ServerStub(0, "example/codes.properties");
        Properties settings = new Properties();
        // Must be set before any request, because ServerRequest puts this URL in front of every
        // path when it sends.
        settings.setProperty("server_url", server.url());
        // ChannelPayManager creates this class by name, with its no-argument constructor, on the
        // first pay call.
        settings.setProperty("channel_pay", BillingStub.class.getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Stores the activity's application context and these settings in the ZeusSDK singleton,
        // which every later SDK call reads.
        ZeusSDK.getInstance().init(activity, settings);
        // one listener of each kind, printing each answer
        Object game = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {
                ZeusEventManager.EventListener.class, ChannelCallbackHelper.AdListener.class, RequestCallback.class,
                OnChannelPayListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        System.out.println(method.getName() + " " + Arrays.toString(args));
                        // All four interfaces have only void methods, so null fits them. hashCode
                        // and equals called on the proxy also reach this handler, and null would
                        // fail there.
                        return null;
                    }
                });
        ZeusEventManager.getInstance().addEventListener((ZeusEventManager.EventListener) game);
        // One proxy serves as both listeners. setAdListener replaces any earlier ad listener,
        // while addEventListener appends.
        ChannelCallbackHelper.getInstance().setAdListener((ChannelCallbackHelper.AdListener) game);

        RedeemManager.redeem("VIP2026", (RequestCallback) game);
        // Each redeem posts on its own thread, so the two codes may reach the server in either
        // order.
        RedeemManager.redeem("WRONG", (RequestCallback) game);
        PayParams params = new PayParams();
        params.setProductId("gem_60");
        params.setPrice(600);
        // This is the only payment started before settle, because a second pay made while this one
        // is in progress is refused with -1.
        ChannelPayManager.getInstance().pay(params, (OnChannelPayListener) game);
        settle();

        new M4399InterstitialAd(activity, "app", "pos-1").setParams("level_end", true);
        settle();
        // button1 is the AlertDialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        new M4399InterstitialVideoAd(activity, "app", "pos-2").setParams("revive", true);
        settle();
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        server.stop();
    }

    /** Lets the server answer and time pass. */
    private static void settle() throws InterruptedException {
        // Runs ten rounds of 50 ms real sleep and 300 ms of looper time, which is 3 seconds of
        // looper time in all. The sleeps give request threads time to finish, and the idling runs
        // whatever they posted to the main looper.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        }
    }
}
