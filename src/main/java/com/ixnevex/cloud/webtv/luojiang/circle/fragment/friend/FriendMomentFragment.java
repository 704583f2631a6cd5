package com.ixnevex.cloud.webtv.luojiang.circle.fragment.friend;

import android.content.Context;

import com.ixnevex.cloud.webtv.luojiang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.luojiang.circle.fragment.CircleMomentFragment;

/**
 * Friends' moments: the latest-moments page over the topics of the users the signed-in user follows.
 */
public class FriendMomentFragment extends CircleMomentFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHomeFragment((CircleHomeFragment) getParentFragment());
    }

    @Override
    protected String getMethod() {
        return "friendPage";
    }
}
