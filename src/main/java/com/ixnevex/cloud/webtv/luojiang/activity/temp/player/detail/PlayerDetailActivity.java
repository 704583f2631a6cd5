/*
 * Shows one player's detail page: the applied image, result fields, work images or video, and a
 * vote button with the vote count. onCreate reads playerId, applyImage and actId from the intent
 * extras. It then loads the image and, 500 ms later, asks the presenter for the detail. The
 * presenter answers through onSuccess or onError, and onSuccess stores the detail and builds the
 * page in showData. Voting needs that stored detail; voteSuccess raises the local count and posts
 * two EventBus messages.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.player.detail;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.activity.temp.inter.GridSpacingItemDecoration;
import com.ixnevex.cloud.webtv.luojiang.base.BaseActivity;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.luojiang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.luojiang.entity.PlayerViewResultBean;
import com.ixnevex.cloud.webtv.luojiang.entity.PlayerWorkVOBean;
import com.ixnevex.cloud.webtv.luojiang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.ViewUtils;
import com.ixnevex.cloud.webtv.luojiang.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(value =  "player_detail")
public class PlayerDetailActivity extends BaseActivity implements PlayerDetailContract.PlayerDetailView{

    @BindView(R.id.player_results) LinearLayout mResultRootView;
    @BindView(R.id.player_image_work) RecyclerView mPlayerImageWork;
    @BindView(R.id.player_vote) Button mPlayerVote;
    @BindView(R.id.player_apply_image) ImageView mApplyImage;
    @BindView(R.id.player_work) LinearLayout mPlayerWork;

    private String mImage;
    private CommonAdapter<ActivityImageBean> mWorkAdapter;
    /**
     * Id of the player voted for, copied into the EventBus messages once the vote succeeds.
     */
    private Integer mCPlayerId;
    /**
     * The grid's items: the work's images, plus one extra entry with id -1 when the work has a
     * video.
     */
    private List<ActivityImageBean> mPlayerWorkImages;
    private int mPlayerId, mActId;

    /**
     * Null until the detail request succeeds; vote clicks do nothing while it is null.
     */
    private PlayerVOBean mPlayerDetil;
    private PlayerDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);
        ButterKnife.bind(this);

        // Without extras there is nothing to load, so the screen closes. Keys missing from a
        // bundle that is present read as 0 for the ints and null for applyImage.
        Bundle bunle = getIntent().getExtras();
        if (bunle == null)
            finish();
        else {
            mPlayerId = bunle.getInt("playerId");
            mImage = bunle.getString("applyImage");
            mActId = bunle.getInt("actId");

            mPresenter = new PlayerDetailPresenter(this);
            initView();
        }

    }


    private void initView() {
        Glide.with(this).load(mImage).apply(new RequestOptions()
                .error(R.drawable.icon_live_no_img))
                .into(mApplyImage);

        // The loading indicator appears when the delayed request starts, so onSuccess or onError
        // must dismiss it.
        mApplyImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSimpleLoading();
                mPresenter.getPlayerDeatil("" + mPlayerId);
            }
        }, 500);
    }


    @OnClick(R.id.player_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * player_cancel is bound to this handler but does nothing.
     */
    @OnClick({R.id.player_vote, R.id.player_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.player_vote:
                if (mPlayerDetil == null)
                    break;
                // The id is kept here because the vote callback does not return it, and
                // voteSuccess needs it for its events.
                mCPlayerId = mPlayerDetil.getPlayer().getId();
                mPresenter.vote(mActId, MyConfig.userName, mPlayerDetil.getPlayer().getId());
                break;
            case R.id.player_cancel:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "***************");
    }

    @Override
    public void onError(String msg) {
        dismissLoading();
        showToast(msg, INFO);
    }

    @Override
    public void onVoteError(String msg) {
        showToast(msg, INFO);
    }

    @Override
    public void onSuccess(PlayerVOBean data) {
        dismissLoading();
        mPlayerDetil = data;
        showData();
    }

    @Override
    public void voteSuccess() {
        // The count is updated locally instead of reloading the detail. For example, 12 becomes 13
        // and the button reads "(13)投票".
        int voteNum = mPlayerDetil.getVoteNumber() + 1;
        mPlayerDetil.setVoteNumber(voteNum);
        mPlayerVote.setText("(" + voteNum + ")投票");
        // Both events carry the voted player's id, one tagged "updateAct" and one
        // "updatePlayerList", for any subscribers to refresh.
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", mCPlayerId));
        EventBus.getDefault().post(new PlayerMessageEvent("updatePlayerList", mCPlayerId));
    }
    private void showData() {
        // Each result becomes a view appended to mResultRootView; a null or empty list hides the
        // section.
        List<PlayerViewResultBean> results = mPlayerDetil.getResults();
        if (results == null || results.size() == 0) {
            mResultRootView.setVisibility(View.GONE);
        } else {
            for (int i = 0 ; i < results.size(); i++) {
                mResultRootView.addView(ViewUtils.createShowView(this, results.get(i)));
            }
        }

        List<PlayerWorkVOBean> works = mPlayerDetil.getPlayerWorksList();
        if (works != null && works.size() != 0) {
            // Only the first work in the list is shown.
            PlayerWorkVOBean playerWorks = works.get(0);
            mPlayerWorkImages = playerWorks.getImages();
            mPlayerImageWork.setLayoutManager(new GridLayoutManager(this, 3));
            // The work section is hidden only when the work has neither images nor a video url.
            if (mPlayerWorkImages.size() == 0) {
                if (StringUtils.isEmpty(playerWorks.getPlayerWorks().getVideoUrl()))
                    mPlayerWork.setVisibility(View.GONE);
            }

            // The video is shown as an extra grid item marked with id -1; its url is kept in createTime
            if (!StringUtils.isEmpty(playerWorks.getPlayerWorks().getVideoUrl())) {
                ActivityImageBean activityImageBean = new ActivityImageBean();
                activityImageBean.setUrl(playerWorks.getPlayerWorks().getVideoCover());
                activityImageBean.setCreateTime(playerWorks.getPlayerWorks().getVideoUrl());
                activityImageBean.setId(-1L);
                mPlayerWorkImages.add(activityImageBean);
            }

            mPlayerImageWork.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
            mPlayerImageWork.setAdapter(mWorkAdapter = new CommonAdapter<ActivityImageBean>(this, R.layout.item_player_work_img, mPlayerWorkImages) {
                @Override
                protected void convert(ViewHolder holder, ActivityImageBean image, int position) {
                    ImageView imageView = holder.getView(R.id.player_image);
                    ImageView icon = holder.getView(R.id.player_image_icon);

                    // The overlay icon is shown only on the video entry; for that entry getUrl
                    // holds the video cover.
                    if (image.getId() == -1)
                        icon.setVisibility(View.VISIBLE);
                    else
                        icon.setVisibility(View.GONE);

                    Glide.with(PlayerDetailActivity.this).load(image.getUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default)).into(imageView);
                }
            });

            mWorkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // position indexes mPlayerWorkImages directly, since the adapter was built on
                    // that same list.
                    ActivityImageBean pw = mPlayerWorkImages.get(position);
                    if (pw.getId() == -1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", pw.getCreateTime());
                        bundle.putString("cover", pw.getUrl());
                        // The video entry opens the player_work_video route, with the url read
                        // back from createTime and the cover taken from url.
                        Router.build("player_work_video").with(bundle).go(PlayerDetailActivity.this);
                    } else {
                        // Because the video entry is appended last, an image's position equals its
                        // index among the images alone. For example, with three images and a
                        // video, clicking position 2 opens page 2 of a three-image browser.
                        toImages(view, position);
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        } else {
            mPlayerWork.setVisibility(View.GONE);
        }

        // Set whether or not the work section is shown.
        mPlayerVote.setText("(" + mPlayerDetil.getVoteNumber() + ")投票");
    }

    /**
     * 打开图片浏览器
     */
    public void toImages(View v, int page) {
        // Collects every image url except the video entry, keeping list order, so page must index
        // into this filtered list.
        ArrayList<String> result = new ArrayList<>();

        for (int i = 0; i < mPlayerWorkImages.size(); i++) {
            ActivityImageBean pw = mPlayerWorkImages.get(i);
            if (pw.getId() == -1)
                continue;
            else
                result.add(pw.getUrl());
        }

        MNImageBrowser.showImageBrowser(PlayerDetailActivity.this, v, page, result);
    }
}
