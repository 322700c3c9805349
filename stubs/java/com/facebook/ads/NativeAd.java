// Stand-in for the ad service's native ad: no network; loadAd() posts onAdLoaded(this) on the
// main thread so the app's ad slot code runs, and the ad's texts are plain placeholders.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

	private NativeAdListener listener;

	/**
	 * Context and placement id are ignored here; the real NativeAd keeps them to request its ad.
	 */
	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdLoaded(NativeAd.this);
			}
		});
	}

	public void unregisterView() {
	}

	/**
	 * Does nothing in this stub, while the real NativeAd makes these views record clicks and
	 * impressions.
	 */
	public void registerViewForInteraction(View view, MediaView mediaView,
			AdIconView iconView, List<View> clickableViews) {
	}

	public String getAdvertiserName() {
		return "Advertiser";
	}

	public String getAdBodyText() {
		return "Ad text";
	}

	public String getAdSocialContext() {
		return "";
	}

	public boolean hasCallToAction() {
		return true;
	}

	public String getAdCallToAction() {
		return "Open";
	}

	public String getSponsoredTranslation() {
		return "Sponsored";
	}
}
