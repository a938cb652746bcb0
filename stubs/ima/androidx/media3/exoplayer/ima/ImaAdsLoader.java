/*
 * STAND-IN for media3-exoplayer-ima's ImaAdsLoader, which no registry here serves. It is not the
 * IMA SDK: it fetches and plays no ad. Each ads source it starts gets an empty ad schedule (an
 * AdPlaybackState with no ad groups), so AdsMediaSource plays its content as is.
 */
package androidx.media3.exoplayer.ima;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

  /** Builds the stand-in; the context is not needed without the SDK. */
  public static final class Builder {
    public Builder(Context context) {}

    public ImaAdsLoader build() {
      return new ImaAdsLoader();
    }
  }

  @Nullable private Player player;

  private ImaAdsLoader() {}

  @Override
  public void setPlayer(@Nullable Player player) {
    this.player = player;
  }

  @Override
  public void release() {
    player = null;
  }

  @Override
  public void setSupportedContentTypes(int... contentTypes) {}

  @Override
  public void start(
      AdsMediaSource adsMediaSource,
      DataSpec adTagDataSpec,
      Object adsId,
      AdViewProvider adViewProvider,
      EventListener eventListener) {
    eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
  }

  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

  @Override
  public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

  @Override
  public void handlePrepareError(
      AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}
}
