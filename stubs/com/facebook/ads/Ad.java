/*
 * Stand-in for the Facebook Audience Network SDK, which no registry serves and which has no ad
 * network to reach here: the ad that a listener is told about.
 */
package com.facebook.ads;

public interface Ad {
}
