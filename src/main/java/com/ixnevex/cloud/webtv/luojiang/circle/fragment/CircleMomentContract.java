package com.ixnevex.cloud.webtv.luojiang.circle.fragment;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

import java.util.List;

public interface CircleMomentContract {
    interface CircleMomentModel{
        void getContent(String userName,String lastTopId);

        void sendComment(String topicId, String comment, String dstName);
    }

    interface CircleMomentView{
        void setContent(List<CircleHomeBean> beanList, boolean isMore);

        void setNetError(String string);

        void setError(String string);

        void setEmpty(String message);

        void setLog(String s);

        void showMessage(String message);

        void commentSuccess(String s, int i);

        void commentError(String s);
    }

    interface CircleMomentPresenter{
        void getContent(String userName,String lastTopId);

        void setContent(List<CircleHomeBean> beanList, boolean isMore);

        void sendComment(String topicId, String content,String dstName);

        void commentSuccess(String s, int i);

        void commentError(String s);

        void setError(int i, String s);
    }
}
