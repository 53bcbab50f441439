/*
 * Callback for forwarding an activity result's codes and data.
 */
package com.taltavio.wisdomtextstickers.fiturbaru.controller.general;

import android.content.Intent;

public interface ResultContract {
    public void handleActivityResult(int aRequestCode, int aResultCode, Intent aData);
}
