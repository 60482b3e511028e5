/*
 * Stand-in for IronSource's InitializationListener (com.ironsource.mediationsdk.sdk), the callback
 * of IronSource.init().
 */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
