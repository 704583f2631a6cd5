/*
 * Shows one vote campaign, keyed by the string extra "id", and lets the user vote for its players
 * or open sign-up. A VoteCamPaignPresenter makes the requests and calls back into the view methods
 * here: the detail fills the header and up to three thumbnails and settles the loading layout and
 * pull-to-refresh, the catalog becomes inflated rows, and the player list feeds a RecyclerView
 * adapter. load sends the three requests together and runs on first setup, on reload and on
 * pull-to-refresh. A successful vote, or an "updateAct" event on the EventBus, re-fetches only the
 * player list.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.activity.temp.signup.SignUpActivity;
import com.ixnevex.cloud.webtv.luojiang.activity.votecampaign.VoteCamPaignPresenter;
import com.ixnevex.cloud.webtv.luojiang.activity.votecampaign.VoteCampaignContract;
import com.ixnevex.cloud.webtv.luojiang.base.BaseActivity;
import com.ixnevex.cloud.webtv.luojiang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.luojiang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.luojiang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.luojiang.entity.VotePlayerBean;
import com.ixnevex.cloud.webtv.luojiang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.luojiang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.luojiang.view.imagebrowser.MNImageBrowser;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A vote campaign (string extra "id"): its detail, catalog and players with their votes, and sign-up.
 */
public class ActivityDetailActivity extends BaseActivity implements VoteCampaignContract.VoteCampaignView {
    @BindView(R.id.act_cover)
    ImageView mActCover;
    @BindView(R.id.image_one)
    ImageView mImageOne;
    @BindView(R.id.image_one_layout)
    CardView mIimageOneLayout;
    @BindView(R.id.activity_detail_root)
    LinearLayout mRootView;
    @BindView(R.id.image_two)
    ImageView mImageTwo;
    @BindView(R.id.image_two_layout)
    CardView mImageTwoLayout;
    @BindView(R.id.image_three)
    ImageView mImageThree;
    @BindView(R.id.photo_tag)
    TextView mPhotoTag;
    @BindView(R.id.image_three_layout)
    CardView mImageThreeLayout;
    @BindView(R.id.act_comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.act_comments_list)
    RecyclerView mActCommentsList;
    @BindView(R.id.image_layout)
    LinearLayout mImageLayout;
    @BindView(R.id.act_sign)
    Button mActSign;
    @BindView(R.id.act_details_refresh)
    SmartRefreshLayout mActDetailsRefresh;
    @BindView(R.id.act_comment_edit)
    EditText mActCommentEdit;
    @BindView(R.id.send_comment_layout)
    RelativeLayout mSendCommentLayout;
    @BindView(R.id.act_comments)
    TextView mActComment;
    @BindView(R.id.act_details_loading)
    LoadingLayout mActDetailsLoading;
    @BindView(R.id.act_title)
    TextView mActTitle;
    @BindView(R.id.act_users)
    TextView mActUserNumber;
    @BindView(R.id.act_players)
    LinearLayout mPlayerView;
    @BindView(R.id.act_time)
    TextView mActTime;
    @BindView(R.id.act_digest)
    TextView mActDigest;
    @BindView(R.id.act_player)
    RecyclerView mActPlayer;

    /**
     * The campaign id as received; it goes to the presenter as a string and is parsed to int for
     * the player detail and sign-up screens.
     */
    private String mId;
    private VoteCamPaignPresenter mPresenter;
    /**
     * Image URLs of the current detail; detailSuccess refills it and onViewClicked hands it to the
     * image browser, so thumbnail slots 0 to 2 match its first entries.
     */
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Backing list of mPlayerAdapter, changed in place so the adapter keeps seeing the same list;
     * item clicks index into it by position.
     */
    private final List<VotePlayerBean> mPlayers = new ArrayList<>();
    private CommonAdapter<VotePlayerBean> mPlayerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        ButterKnife.bind(this);
        // Read before the presenter starts, since every request takes this id.
        mId = getIntent().getStringExtra("id");
        // Registration is what lets onPlayerMessage receive events.
        EventBus.getDefault().register(this);
        mPresenter = new VoteCamPaignPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        // Starts in the loading state; detailSuccess, detailError or showEmpty replace it.
        mActDetailsLoading.setStatus(LoadingLayout.Loading);
        mActDetailsLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload shows the spinner again and repeats all three requests, not only the
                // detail.
                mActDetailsLoading.setStatus(LoadingLayout.Loading);
                load();
            }
        });
        mActDetailsRefresh.setRefreshHeader(new MaterialHeader(this));
        mActDetailsRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                load();
            }
        });
        mActPlayer.setLayoutManager(new LinearLayoutManager(this));
        mActPlayer.setAdapter(mPlayerAdapter = new CommonAdapter<VotePlayerBean>(this, R.layout.item_vote_player, mPlayers) {
            @Override
            protected void convert(ViewHolder holder, final VotePlayerBean player, int position) {
                // Avatars are drawn circular, falling back to the default head image when loading
                // fails.
                Glide.with(ActivityDetailActivity.this).load(player.getApplyImage()).apply(new RequestOptions()
                        .error(R.drawable.comment_head_default).transform(new GlideCircleTransform(ActivityDetailActivity.this)))
                        .into((ImageView) holder.getView(R.id.player_avatar));
                ((TextView) holder.getView(R.id.player_name)).setText(player.getName());
                ((TextView) holder.getView(R.id.player_votes)).setText(player.getVoteCount() + "票");
                holder.getView(R.id.player_vote_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The player id goes as a string, e.g. 42 becomes "42"; the outcome
                        // arrives in showVoteInfo or voteError.
                        mPresenter.voteForPlayer(mId, player.getName(), player.getId() + "");
                    }
                });
            }
        });
        mPlayerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mPlayers, which lines up with the adapter's rows because the
                // adapter was built on that list.
                VotePlayerBean player = mPlayers.get(position);
                // actId is sent as an int parsed from mId, next to the player's id and apply
                // image.
                Router.build("player_detail").with("playerId", player.getId()).with("applyImage", player.getApplyImage())
                        .with("actId", Integer.parseInt(mId)).go(ActivityDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        load();
        // Sent once on setup; unlike load it is not repeated on refresh or reload.
        mPresenter.scanActivity(mId);
    }

    /**
     * The three requests report separately; only the detail callbacks end the refresh and set the
     * loading state, so a catalog or player failure leaves the page shown.
     */
    private void load() {
        mPresenter.getDetailHttpInvoke(mId);
        mPresenter.getCatalogHttpInvoke(mId);
        mPresenter.getPlayerListHttpInvoke(mId);
    }

    @Override
    public void detailSuccess(OffLineCampaignDetailBean bean) {
        // Both the pull-to-refresh and the loading layout are settled here, whichever of them
        // started the request.
        mActDetailsRefresh.finishRefresh();
        mActDetailsLoading.setStatus(LoadingLayout.Success);
        mActTitle.setText(bean.getTitle());
        mActTime.setText(bean.getStartTime() + " 至 " + bean.getEndTime());
        mActDigest.setText(bean.getDigest());
        mActUserNumber.setText(bean.getPlayerCount() + "人参加");
        Glide.with(this).load(bean.getCover()).apply(new RequestOptions().error(R.drawable.cover_normal_default)).into(mActCover);
        // Cleared first so a refresh does not add to the previous images; a null image list counts
        // as none.
        mImages.clear();
        if (bean.getImages() != null) {
            mImages.addAll(bean.getImages());
        }
        // With no images the whole strip is gone; the tag counts all images even though at most
        // three thumbnails show.
        mImageLayout.setVisibility(mImages.isEmpty() ? View.GONE : View.VISIBLE);
        mPhotoTag.setText("共" + mImages.size() + "张");
        CardView[] layouts = {mIimageOneLayout, mImageTwoLayout, mImageThreeLayout};
        ImageView[] images = {mImageOne, mImageTwo, mImageThree};
        // Each of the three slots shows only if an image exists at its index; e.g. with two images
        // slots 0 and 1 load them and slot 2 turns INVISIBLE, which keeps its space in the layout.
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].setVisibility(i < mImages.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < mImages.size()) {
                Glide.with(this).load(mImages.get(i)).apply(new RequestOptions().error(R.drawable.cover_normal_default)).into(images[i]);
            }
        }
    }

    @Override
    public void detailError() {
        mActDetailsRefresh.finishRefresh();
        errorLoad("活动加载失败！", mActDetailsLoading);
    }

    @Override
    public void showEmpty() {
        mActDetailsRefresh.finishRefresh();
        emptyLoad(mActDetailsLoading);
    }

    @Override
    public void showCatalog(List<VoteCampaignCatalogBean> list) {
        // Rows are rebuilt from scratch, so a refresh replaces the previous catalog instead of
        // appending to it.
        mRootView.removeAllViews();
        for (VoteCampaignCatalogBean catalog : list) {
            View row = getLayoutInflater().inflate(R.layout.item_vote_catalog, mRootView, false);
            ((TextView) row.findViewById(R.id.catalog_title)).setText(catalog.getTitle());
            ((TextView) row.findViewById(R.id.catalog_content)).setText(catalog.getContent());
            mRootView.addView(row);
        }
    }

    @Override
    public void catalogError() {
        // On failure the old catalog rows are removed rather than left stale.
        mRootView.removeAllViews();
    }

    @Override
    public void showPlayerList(List<VotePlayerBean> list) {
        // Replaced in place so the adapter, which holds this same list, shows the new contents
        // after the notify.
        mPlayers.clear();
        mPlayers.addAll(list);
        mPlayerAdapter.notifyDataSetChanged();
    }

    @Override
    public void playerListError() {
        showToast("选手信息获取失败！", ERROR);
    }

    @Override
    public void showVoteInfo(VoteInfoBean bean) {
        showToast(bean.getMessage() + "（当前" + bean.getVoteCount() + "票）", INFO);
        // The player's vote count has changed, so the list is fetched again to show it.
        mPresenter.getPlayerListHttpInvoke(mId);
    }

    @Override
    public void voteError() {
        showToast("投票失败！", ERROR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerMessage(PlayerMessageEvent event) {
        // Only the "updateAct" message triggers a re-fetch; other messages of this event type are
        // ignored.
        if ("updateAct".equals(event.getMessage())) {
            mPresenter.getPlayerListHttpInvoke(mId);
        }
    }

    /**
     * Each thumbnail opens the browser at its own index in mImages; sign-up passes the id as the
     * int "actId", the key SignUpActivity reads.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_one_layout:
                MNImageBrowser.showImageBrowser(this, view, 0, mImages);
                break;
            case R.id.image_two_layout:
                MNImageBrowser.showImageBrowser(this, view, 1, mImages);
                break;
            case R.id.image_three_layout:
                MNImageBrowser.showImageBrowser(this, view, 2, mImages);
                break;
            case R.id.act_sign:
                Bundle bundle = new Bundle();
                bundle.putInt("actId", Integer.parseInt(mId));
                openActivity(SignUpActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
