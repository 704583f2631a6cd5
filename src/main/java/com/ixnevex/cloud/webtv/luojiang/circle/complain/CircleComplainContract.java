/*
 * Declares the report feature's three roles: the view shows results, the model sends the report,
 * and the presenter forwards the request and relays the model's success or error message.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.complain;

public interface CircleComplainContract {
    interface ComplainModel{
        void doComplain(String topicId,String dstUsername,String type,String content);
    }

    interface ComplainView{
        void complainSuccess(String msg);
        void complainError(String msg);
    }

    interface ComplainPresenter{
        void doComplain(String topicId,String dstUsername,String type,String content);
         void complainSuccess(String msg);
         void complainError(String msg);
    }
}
