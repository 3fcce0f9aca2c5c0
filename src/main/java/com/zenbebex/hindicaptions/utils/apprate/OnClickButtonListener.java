/*
 * Single-method callback taking one int, so a lambda can implement it.
 */
package com.zenbebex.hindicaptions.utils.apprate;

public interface OnClickButtonListener {

    void onClickButton(int which);
}
