/*
 * Callback for a checkbox change at a list position, returning a boolean.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.inter;

public interface ActCheckBoxCallBack {

    boolean onCheck(int position, String desc, boolean isCheck);

}
