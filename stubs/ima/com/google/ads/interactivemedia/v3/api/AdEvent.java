/*
 * STAND-IN for the IMA SDK's AdEvent, which no registry here serves: just the listener type and
 * the event type that the app reads. Nothing raises these events, since the stand-in ImaAdsLoader
 * schedules no ads.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
  /** The kinds of ad event the SDK reports. */
  enum AdEventType {
    LOADED,
    STARTED,
    COMPLETED,
    ALL_ADS_COMPLETED
  }

  AdEventType getType();

  interface AdEventListener {
    void onAdEvent(AdEvent event);
  }
}
