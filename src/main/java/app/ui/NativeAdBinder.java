/*
 * Fills a native ad layout with a freshly loaded ad and places it in a container, but only while
 * the host activity is alive. If the activity is not alive, the ad is destroyed at once. Otherwise
 * any ad still pending in the holder is destroyed and replaced by the new one. Each asset view is
 * then styled, registered with the NativeAdView, and filled or hidden. Finally the ad is attached
 * to the view, the layout is swapped into the container, and the holder's pending slot is cleared.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.AdMediaContent;
import com.google.android.gms.ads.internal.LoadedNativeAd;
import com.google.android.gms.ads.internal.MediaContentBridge;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

/**
 * Binds a loaded ad into adLayout and swaps it into container. The holder's nativeAd field tracks
 * an ad that is still waiting to be shown.
 */
public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {

    public final Activity activity;
    public final View adLayout;
    public final ViewGroup container;
    public final AdHelper holder;
    /**
     * Selects which binding branches run. 1 binds media and video, 2 leaves the icon's visibility
     * as it is, and 2 and 3 change how star ratings are handled. The only constructor sets 2.
     */
    public final int layoutVariant;

    public NativeAdBinder(AdHelper holder, Activity activity, ViewGroup container, View adLayout) {
        this.holder = holder;
        this.activity = activity;
        this.container = container;
        this.adLayout = adLayout;
        this.layoutVariant = 2;
    }

    @Override
    public void onNativeAdLoaded(LoadedNativeAd ad) {
        int res;

        // Binding is skipped when the activity is destroyed, finishing or changing configuration.
        // In those cases the else branch releases the ad instead.
        if (!activity.isDestroyed() && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            NativeAd callback = holder.nativeAd;
            // The holder keeps at most one pending ad, so an earlier one is destroyed before the
            // new ad takes its place.
            if (callback != null) callback.destroy();
            holder.nativeAd = ad;

            int variant = this.layoutVariant;

            ((TextView)    adLayout.findViewById(R.id.adText)).setBackgroundColor(Color.parseColor("#266AED"));
            ((TextView)    adLayout.findViewById(R.id.ad_headline)).setTextColor(Color.parseColor("#000000"));
            ((TextView)    adLayout.findViewById(R.id.ad_body)).setTextColor(Color.parseColor("#000000"));
            ((CardView)    adLayout.findViewById(R.id.adview_card)).setCardBackgroundColor(Color.parseColor("#FFFFFFFF"));

            // Each asset view is registered before setNativeAd so that the ad view knows which
            // child shows which asset.
            NativeAdView adView = adLayout.findViewById(R.id.adview);
            adView.setVisibility(View.VISIBLE);
            adView.setHeadlineView(adLayout.findViewById(R.id.ad_headline));
            adView.setBodyView(adLayout.findViewById(R.id.ad_body));
            adView.setCallToActionView(adLayout.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adLayout.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adLayout.findViewById(R.id.ad_price));
            adView.setStarRatingView(adLayout.findViewById(R.id.ad_stars));
            adView.setStoreView(adLayout.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adLayout.findViewById(R.id.ad_advertiser));

            // Only variant 1 binds the media view and video controller. With the constructor's
            // value of 2, this block is skipped.
            if (variant == 1) {
                adView.setMediaView((MediaView) adLayout.findViewById(R.id.ad_media));
                adView.getMediaView().setMediaContent(ad.getMediaContent());
                AdMediaContent mediaContent = ad.getMediaContent();
                VideoController videoController = mediaContent.videoController;
                MediaContentBridge bridge = mediaContent.bridge;

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The video delegate is copied from the bridge to the controller when one
                    // exists. A RemoteException from that call is swallowed.
                    if (bridge.getVideoDelegate() != null) videoController.setDelegate(bridge.getVideoDelegate());
                } catch (RemoteException e) {
                    // the failure is otherwise ignored
                }

                // The controller's delegate is read under its lock. res is 1 only when a delegate
                // is set, so the callback is attached only in that case.
                synchronized (videoController.lock) {
                    res = videoController.delegate != null ? 1 : 0;
                }

                if (res != 0) videoController.setVideoLifecycleCallbacks(new EmptyVideoCallback());
            }

            ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());

            // Each optional asset follows one rule: null hides its view, and a value shows the
            // view and fills it. For example, an ad with no body leaves the body view GONE.
            if (ad.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView)adView.getBodyView()).setText(ad.getBody());
            }

            if (ad.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
            }

            if (ad.icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView)adView.getIconView()).setImageDrawable(ad.icon.drawable);
                // With variant 2, the icon drawable is set but its visibility is not touched, so
                // the view keeps whatever visibility it already has.
                if (variant != 2) adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (ad.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView)adView.getPriceView()).setText(ad.getPrice());
            }

            if (ad.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView)adView.getStoreView()).setText(ad.getStore());
            }

            // Variant 2 sets the rating when one is present, variant 3 never sets it, and every
            // other variant sets it when present.
            if (variant == 2 || variant == 3) {
                if (variant == 2 && ad.getStarRating() != null) {
                    ((RatingBar)adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                }
            } else {
                if (ad.getStarRating() != null) {
                    ((RatingBar)adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                }
            }

            // The star rating view is hidden in every case, even after a rating is set. The
            // advertiser view below is hidden in the same way after its text is set.
            adView.getStarRatingView().setVisibility(View.GONE);
            if (ad.getAdvertiser() != null) {
                ((TextView)adView.getAdvertiserView()).setText(ad.getAdvertiser());
            }
            adView.getAdvertiserView().setVisibility(View.GONE);
            // Called after every asset view is registered and filled, so the ad is attached to a
            // complete view.
            adView.setNativeAd(ad);

            // Clearing the container first leaves the ad layout as its only child, including when
            // the same container held it before.
            container.removeAllViews();
            container.addView(adLayout);
            // The ad is now shown, so clearing the pending slot keeps the next load from
            // destroying it.
            holder.nativeAd = null;
        } else {
            ad.destroy();
        }
    }

}
