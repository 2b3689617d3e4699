// Stand-in for the Liftoff/Vungle mediation interstitial adapter: j(adapter) is the listener it reports to (none unless set).
package com.vungle.mediation;

import com.google.android.gms.ads.AdError;

public class VungleInterstitialAdapter {
    public Listener listener;

    public interface Listener {
        void onAdClicked(VungleInterstitialAdapter adapter);

        void onAdOpened(VungleInterstitialAdapter adapter);

        void onAdFailedToLoad(VungleInterstitialAdapter adapter, AdError error);

        void onAdLeftApplication(VungleInterstitialAdapter adapter);

        void onAdLoaded(VungleInterstitialAdapter adapter);
    }

    public static Listener j(VungleInterstitialAdapter adapter) {
        return adapter.listener;
    }
}
