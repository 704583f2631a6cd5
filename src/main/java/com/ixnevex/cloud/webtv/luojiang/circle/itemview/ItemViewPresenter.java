/*
 * Sits between ItemVideoView and ItemViewModel and only forwards calls: requests go to the model
 * and results go to the view. Its constructor builds its own model and passes itself in, so model
 * and presenter refer to each other and each view that creates a presenter owns both.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.itemview;

import android.widget.TextView;

import com.like.LikeButton;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

public class ItemViewPresenter implements ItemViewContract.ItemPresenter {

    private ItemViewModel mModel;
    private ItemViewContract.ItemView mView;

    public ItemViewPresenter(ItemViewContract.ItemView mView) {
        this.mView = mView;
        this.mModel = new ItemViewModel(this);
    }

    @Override
    public void doLove(String topicId, LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
        // Does no checks of its own; the view checks the login before calling.
        mModel.doLove(topicId, likeBtn, likeNumTxt, bean);
    }

    @Override
    public void undoLove(String topicId, LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
        mModel.undoLove(topicId, likeBtn, likeNumTxt, bean);
    }

    @Override
    public void doLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
        mView.doLoveSuccess(likeBtn, likeNumTxt, bean);
    }

    @Override
    public void doLoveError(String msg, LikeButton likeBtn) {
        mView.doLoveError(msg, likeBtn);
    }

    @Override
    public void undoLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
        mView.undoLoveSuccess(likeBtn, likeNumTxt, bean);
    }

    @Override
    public void undoLoveError(String msg, LikeButton likeBtn) {
        mView.undoLoveError(msg, likeBtn);
    }

}
