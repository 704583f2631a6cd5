package com.ixnevex.cloud.webtv.luojiang.circle.fragment;

import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;

import java.util.List;

public class CircleMomentPresenter implements CircleMomentContract.CircleMomentPresenter {
    private CircleMomentFragment mView;
    private CircleMomentModel mModel;

    public CircleMomentPresenter(CircleMomentFragment mView) {
        this.mView = mView;
        this.mModel = new CircleMomentModel(this, mView.getMethod());
    }

    @Override
    public void getContent(String userName, String lastTopId) {
        mModel.getContent(userName,lastTopId);
    }

    @Override
    public void setContent(List<CircleHomeBean> beanList, boolean isMore) {
        mView.setContent(beanList,isMore);
    }

    @Override
    public void sendComment(String topicId, String content, String dstName) {
        mModel.sendComment(topicId,content,dstName);
    }

    /**
     * @param i 0网络异常，1获取更多网络异常，2无内容，3无更多，4解析异常，5获取更多解析异常
     * @param s 异常描述
     */
    @Override
    public void setError(int i, String s) {
        switch (i){
            case 0:
                mView.setNetError(s);
                break;
            case 1:
                mView.showMessage(s);
                break;
            case 2:
                mView.setEmpty(s);
                break;
            case 3:
                mView.setLog(s);
                break;
            case 4:
                mView.setError(s);
                break;
            case 5:
                mView.showMessage(s);
                break;
        }
    }

    @Override
    public void commentSuccess(String s, int i) {
        mView.commentSuccess(s,i);
    }

    @Override
    public void commentError(String s) {
        mView.commentError(s);
    }

}
