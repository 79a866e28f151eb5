package com.jalnefen.suzukiconnect.global.jp.data.dashboard

/** The location-consent reply; the app only tells it apart by its type, so none of its fields is kept. */
class LocationConsentResponse
