// Stand-in for the Google Mobile Ads SDK's AdMob adapter: the key of an AdRequest's network extras.
package com.google.ads.mediation.admob

class AdMobAdapter
