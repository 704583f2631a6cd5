/*
 * Callback reporting a radio button's position, text and checked state.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.inter;

public interface ActRadioButtonCallBack {
    void onRadioCheck(int position, String desc, boolean isCheck);
}
