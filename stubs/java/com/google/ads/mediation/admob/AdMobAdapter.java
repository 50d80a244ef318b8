// Stand-in for AdMob's mediation adapter (ad services are not rebuilt): it names AdMob's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter
{
}
