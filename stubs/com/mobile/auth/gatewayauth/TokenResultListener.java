// Stand-in for the one-click phone-number login SDK (not served by the registry): the listener
// that receives its environment-check and token answers as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
