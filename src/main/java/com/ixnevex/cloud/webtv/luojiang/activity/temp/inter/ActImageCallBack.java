/*
 * Callbacks that ask for deleting or choosing an image of a type.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.inter;

public interface ActImageCallBack {
    /**
     * 删除图片
     */
    void deleteImage(int type);

    /**
     * 选择图片
     */
    void choiceImage(int type);
}
