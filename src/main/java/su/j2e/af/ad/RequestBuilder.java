/*
 * Builds an ad request, registering this device as a test device when test mode is on.
 */
package su.j2e.af.ad;

import android.content.Context;
import android.provider.Settings.Secure;

import com.google.android.gms.ads.AdRequest;

import java.math.BigInteger;
import java.security.MessageDigest;

class RequestBuilder {

    private final Context mContext;

    RequestBuilder(Context context) {
        mContext = context;
    }

    AdRequest build(boolean testMode) throws Exception {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (testMode) {
            // The ad SDK's test device id: upper-case hex MD5 of ANDROID_ID.
            String id = Secure.getString(mContext.getContentResolver(), Secure.ANDROID_ID);
            byte[] md5 = MessageDigest.getInstance("MD5").digest(id.getBytes());
            // BigInteger(1, md5) reads the digest as positive, and %032X left-pads with zeros, so
            // the id always has 32 digits.
            builder.addTestDevice(String.format("%032X", new BigInteger(1, md5)));
        }
        return builder.build();
    }
}
