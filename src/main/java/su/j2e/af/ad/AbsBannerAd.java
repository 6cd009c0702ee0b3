/*
 * Shows a banner ad inside a layout only after activate() has been called, and only when no ad is
 * loading or already loaded and a network connection is active or coming up. The constructor finds
 * the ad views, hides the layout, and registers a listener that sends activity event codes to
 * load, pause, resume or destroy. It then calls the subclass hook. Subclasses do the actual
 * loading and lifecycle work through the abstract methods.
 */
package su.j2e.af.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import su.j2e.afcommon.ActivityEvent;
import su.j2e.afcommon.IntEventConsumer;

public abstract class AbsBannerAd implements BannerAd {

    private boolean mTestMode = true;
    private boolean mActivated = false;
    private final ConnectivityManager mConnectManager;
    protected View mAdLayout;
    protected View mAdView;

    public AbsBannerAd(View root, int adLayoutId, int adViewId, boolean test, ActivityEvent.Source actEvSrc) {
        mConnectManager = (ConnectivityManager) root.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        actEvSrc.addActivityEventConsumer(new IntEventConsumer() {
            @Override
            public void accept(int event, Object... extData) {
                // Codes 1, 2, 3 and 5 map to load, resume, pause and destroy. Any other code is
                // ignored. Code 1 does nothing until activate() has set mActivated.
                if (event == 3)
                    AbsBannerAd.this.onPause();
                else if (event == 5)
                    AbsBannerAd.this.onDestroy();
                else if (event == 2)
                    AbsBannerAd.this.onResume();
                else if (event == 1)
                    AbsBannerAd.this.load();
            }
        });
        mTestMode = test;
        mAdView = root.findViewById(adViewId);
        mAdLayout = root.findViewById(adLayoutId);
        // The layout stays hidden until load() passes all its checks.
        mAdLayout.setVisibility(View.GONE);
        // Runs last, so mAdView and mAdLayout are already set. Subclass field initializers run
        // only after this constructor returns.
        onPostConstruct();
    }

    @Override
    public void activate() {
        mActivated = true;
        load();
    }

    private void load() {
        if (!mActivated) return;
        if (isLoadingDelegate()) return;
        if (hasAd()) return;
        NetworkInfo netInfo = mConnectManager.getActiveNetworkInfo();
        // A null result means there is no active default network.
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) return;
        mAdLayout.setVisibility(View.VISIBLE);
        loadAdDelegate(mTestMode);
    }

    protected abstract boolean hasAd();
    protected abstract void onPostConstruct();
    protected abstract void loadAdDelegate(boolean testMode);
    protected abstract boolean isLoadingDelegate();
    protected abstract void onPause();
    protected abstract void onResume();
    protected abstract void onDestroy();
}
