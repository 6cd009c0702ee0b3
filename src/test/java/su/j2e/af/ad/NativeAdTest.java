/*
 * Robolectric tests for NativeAd, built over a root that holds layout 1 with a spied stub ad view
 * 2; the stub posts each load result to the main looper, decided by the test flag and
 * connectivity. NativeAd registers its event consumer through the lambda in attach. Each test
 * drives it by sending int events to that consumer, then checks the layout's visibility and the
 * calls made on the ad view.
 */
package su.j2e.af.ad;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.net.ConnectivityManager;
import android.provider.Settings.Secure;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import su.j2e.afcommon.IntEventConsumer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private IntEventConsumer mConsumer;
    private ConnectivityManager mConnect;
    private FrameLayout mRoot;
    private FrameLayout mLayout;
    private NativeExpressAdView mView;

    @Before
    public void setUp() {
        var ctx = RuntimeEnvironment.getApplication();
        Secure.putString(ctx.getContentResolver(), Secure.ANDROID_ID, "device");
        mConnect = ctx.getSystemService(ConnectivityManager.class);
        mRoot = new FrameLayout(ctx);
        mLayout = new FrameLayout(ctx);
        mLayout.setId(1);
        // The spy keeps the stub's behaviour while letting tests count loadAd and verify pause,
        // resume and destroy.
        mView = spy(new NativeExpressAdView(ctx));
        mView.setId(2);
        mLayout.addView(mView);
        mRoot.addView(mLayout);
    }

    private NativeAd attach(boolean test) {
        return new NativeAd(mRoot, 1, 2, test, c -> mConsumer = c);
    }

    private void send(int event) {
        mConsumer.accept(event);
    }

    private void assertShown(int visibility) {
        assertEquals(visibility, mLayout.getVisibility());
    }

    private void assertLoads(int times) {
        verify(mView, times(times)).loadAd(any());
    }

    @Test
    public void attachHidesLayoutAndRegisters() {
        attach(true);
        assertShown(View.GONE);
        assertNotNull(mConsumer);
    }

    @Test
    public void activateInTestModeLoadsOnceAndKeepsTestAd() {
        attach(true).activate();
        assertShown(View.VISIBLE);
        send(1);
        // Running the posted result reports a loaded test ad, so the second event 1 starts no
        // further load.
        idleMainLooper();
        send(1);
        assertLoads(1);
    }

    @Test
    public void lifecycleEventsReachAdView() {
        attach(true);
        send(3);
        verify(mView).pause();
        send(2);
        verify(mView).resume();
        send(5);
        verify(mView).destroy();
    }

    @Test
    public void noFillKeepsLayoutAndNetworkErrorHidesIt() {
        attach(false).activate();
        // Without the test flag a connected device gets no fill, yet the layout stays visible and
        // event 1 asks again.
        idleMainLooper();
        assertShown(View.VISIBLE);
        send(1);
        assertLoads(2);
        shadowOf(mConnect).setActiveNetworkInfo(null);
        // The second load now fails with a network error, which hides the layout.
        idleMainLooper();
        assertShown(View.GONE);
    }

    @Test
    public void asksNothingBeforeActivateOrOffline() {
        NativeAd ad = attach(true);
        send(1);
        shadowOf(mConnect).setActiveNetworkInfo(null);
        ad.activate();
        assertLoads(0);
        assertShown(View.GONE);
    }
}
