// Stand-in for the ad SDK's view (not served here); it reaches no ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeExpressAdView extends View {

    private AdListener mListener;
    private boolean mLoading;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mLoading = true;
        // Unlike the real view, which fetches an ad over the network, this stub decides the
        // outcome on the main looper from connectivity and the request's test flag alone, so a
        // live request on a connected device always fails with no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoading = false;
            if (mListener == null) return;
            NetworkInfo net = getContext().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (net == null || !net.isConnected())
                mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            else if (request.mTest)
                mListener.onAdLoaded();
            else
                mListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        // Here destroy only drops the listener, so a result still queued is discarded; the real
        // view also releases its ad.
        mListener = null;
    }
}
