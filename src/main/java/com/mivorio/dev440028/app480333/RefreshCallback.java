/*
 * Declares one no-argument callback, onRefresh, for a refresh request.
 */
package com.mivorio.dev440028.app480333;

public interface RefreshCallback {

    void onRefresh();
}
