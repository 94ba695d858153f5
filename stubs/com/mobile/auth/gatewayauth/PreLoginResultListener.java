// Stand-in for the one-click phone-number login SDK (not served by the registry): the listener
// of the login-page pre-fetch.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
