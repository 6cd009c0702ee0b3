/*
 * Connects the base class to a Google Mobile Ads NativeExpressAdView. Requests are built by
 * RequestBuilder with the test flag. The view's listener records when an ad has loaded, and once
 * mHasAd is true the base load() stops sending new requests. The lifecycle hooks forward to the
 * view's pause, resume and destroy.
 */
package su.j2e.af.ad;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import su.j2e.afcommon.ActivityEvent;

public class NativeAd extends AbsBannerAd {

    private NativeExpressAdView mNativeAdView;
    private RequestBuilder mRequestBuilder;
    /**
     * These initializers run after the super constructor, so after onPostConstruct() has already
     * executed.
     */
    private boolean mHasAd = false;
    private boolean mFirstLoad = true;

    public NativeAd(View root, int adLayoutId, int adViewId, boolean test, ActivityEvent.Source actEvSrc) {
        super(root, adLayoutId, adViewId, test, actEvSrc);
    }

    @Override
    protected boolean hasAd() {
        return mHasAd;
    }

    @Override
    protected void onPostConstruct() {
        mRequestBuilder = new RequestBuilder(mAdLayout.getContext());
        // Throws ClassCastException if adViewId does not refer to a NativeExpressAdView.
        mNativeAdView = (NativeExpressAdView) mAdView;
        mNativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The layout is hidden only for a network error before any ad has loaded. Other
                // error codes leave it visible.
                if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR && !mHasAd)
                    mAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                mAdLayout.setVisibility(View.VISIBLE);
                mHasAd = true;
            }
        });
    }

    @Override
    protected void loadAdDelegate(boolean testMode) {
        if (mFirstLoad) {
            mAdLayout.setVisibility(View.VISIBLE);
            mFirstLoad = false;
        }
        // Failures are logged and swallowed, so they do not reach activate() or the event
        // listener. Because mHasAd stays false, the next code 1 event tries again.
        try {
            mNativeAdView.loadAd(mRequestBuilder.build(testMode));
        } catch (Exception ex) {
            Log.e("native ad", "cant load ad", ex);
        }
    }

    @Override
    protected boolean isLoadingDelegate() {
        return mNativeAdView.isLoading();
    }

    @Override
    protected void onPause() {
        mNativeAdView.pause();
    }

    @Override
    protected void onResume() {
        mNativeAdView.resume();
    }

    @Override
    protected void onDestroy() {
        mNativeAdView.destroy();
    }
}
