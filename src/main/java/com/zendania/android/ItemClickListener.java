/*
 * Callback that receives a clicked view together with its adapter position.
 */
package com.zendania.android;

import android.view.View;

public interface ItemClickListener {

    void onClick(View view, int position);

}
