/*
 * Contract for an ad that stays idle until activate is called.
 */
package su.j2e.af.ad;

public interface BannerAd {
    void activate();
}
