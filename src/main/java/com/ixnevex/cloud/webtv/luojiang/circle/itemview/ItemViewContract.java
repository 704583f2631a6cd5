/*
 * Defines the three roles of the like feature in an MVP split. The presenter takes like and unlike
 * requests, the model sends them, and the view receives the four outcomes. The button, the count
 * view and the bean are passed along with every call, so each result reaches the row that started
 * it.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.itemview;

import android.widget.TextView;

import com.like.LikeButton;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

public interface ItemViewContract {

    interface ItemPresenter {

        void doLove(String topicId, LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean);

        void undoLove(String topicId, LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean);

        void doLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean);

        void doLoveError(String msg, LikeButton likeBtn);

        void undoLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean);

        void undoLoveError(String msg, LikeButton likeBtn);
    }

    interface ItemView {

        void doLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean);

        void doLoveError(String msg, LikeButton likeBtn);

        void undoLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean);

        void undoLoveError(String msg, LikeButton likeBtn);
    }

    interface ItemModel {

        void doLove(String topicId, LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean);

        void undoLove(String topicId, LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean);
    }
}
