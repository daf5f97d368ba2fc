/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves and which has no ad
 * network to reach here: why an ad failed to load.
 */
package com.facebook.ads;

public class AdError {
}
