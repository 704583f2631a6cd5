/*
 * Passes report requests from the activity to the CircleComplainModel it creates, and returns each
 * result message to the activity unchanged; it holds the concrete activity rather than the
 * ComplainView interface.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.complain;

public class CircleComplainPresenter implements CircleComplainContract.ComplainPresenter{

    private  CircleComplainActivity mView;
    private CircleComplainModel mModel;

    public CircleComplainPresenter(CircleComplainActivity view) {
        mView=view;
        mModel=new CircleComplainModel(this);
    }

    @Override
    public void doComplain(String topicId, String dstUsername, String type, String content) {
        mModel.doComplain(topicId,dstUsername,type,content);
    }

    @Override
    public void complainSuccess(String msg) {
        mView.complainSuccess(msg);
    }

    @Override
    public void complainError(String msg) {
        mView.complainError(msg);
    }
}
