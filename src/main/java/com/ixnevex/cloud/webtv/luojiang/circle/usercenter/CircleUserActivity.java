/*
 * Shows one user's circle page: a collapsing header with avatar, nickname, follow and fan counts
 * and a follow toggle, above a paged list of that user's topics. onCreate binds views, builds the
 * list, registers listeners and asks the presenter for the first page. The presenter's model
 * answers asynchronously through getSuccess, getError, getNetError or showMessage. Pull-to-refresh
 * and reload start again from lastId "0", while load-more sends the id of the last topic received,
 * so lastId is the paging cursor that every request shares. The follow button's current image also
 * serves as the follow state that decides between follow and unfollow.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.usercenter;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.base.BaseActivity;
import com.ixnevex.cloud.webtv.luojiang.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.luojiang.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.luojiang.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleUCenterBean;
import com.ixnevex.cloud.webtv.luojiang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.RouterManager;
import com.ixnevex.cloud.webtv.luojiang.utils.glideUtil.GlideCircleTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route("circle_user")
public class CircleUserActivity extends BaseActivity implements CircleUserContract.CircleUserView {
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.follow_btn)
    ImageView followBtn;
    @BindView(R.id.tag_follow)
    TextView tagFollow;
    private CircleUserPresenter mPresenter;
    private MultiItemTypeAdapter mAdapter;
    private List<CircleHomeBean> mDataList;
    private EmptyWrapper emptyWrapper;
    /**
     * Paging cursor sent as lastTopicId. "0" asks for the first page and makes the model report
     * isMore as false; any other value is the id of the last topic shown.
     */
    private String lastId = "0";
    /**
     * The user whose page is shown, read once from the intent extra "dstusername"; every info,
     * follow and unfollow request targets it.
     */
    private String dstUsername;
    /**
     * Latest response. The collapsing-toolbar listener also reads it for the collapsed title, and
     * it is still null there until the first success arrives.
     */
    private CircleUCenterBean mBean;
    /**
     * Last header state that was applied. It starts null, so the first offset callback always runs
     * one of the branches.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_ucenter);
        // On API 23 and up the status bar gets the same dark colour that the expanded header uses
        // in the offset listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            //绘制状态栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#393E3F"));
        }
        // Views must be bound before initView and setListener touch them.
        ButterKnife.bind(this);
        mPresenter = new CircleUserPresenter(this);
        dstUsername = getIntent().getStringExtra("dstusername");
        // initView has to run before setListener, because setListener attaches the item listener
        // to mAdapter, which initView creates. The first request is sent last so that its callback
        // finds the list and the mask ready.
        initView();
        setListener();
        mPresenter.getCenterInfo(MyConfig.userName, dstUsername, lastId);
    }

    private void initView() {
        mDataList = new ArrayList<>();
        // The mask covers the page until one of the view callbacks switches it to success, error
        // or no-network.
        loadMask.setStatus(LoadingLayout.Loading);
        // The adapter works on mDataList itself, so later code only changes that list and
        // notifies. For each topic the adapter picks one of the three registered delegates.
        mAdapter = new MultiItemTypeAdapter(this, mDataList);
        mAdapter.addItemViewDelegate(new ItemPictureView(this));
        mAdapter.addItemViewDelegate(new ItemVideoView(this));
        mAdapter.addItemViewDelegate(new ItemTextView(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarLayout.setFocusable(false);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The recycler view gets the wrapper, not mAdapter. The empty view therefore appears
        // whenever mDataList is empty, and change notifications have to go through emptyWrapper.
        emptyWrapper = new EmptyWrapper(mAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_list_emptyview, null);
        TextView tips = view.findViewById(R.id.empty_text);
        ImageView icon = view.findViewById(R.id.empty_img);
        tips.setText("这个人很懒，什么都没留下~~");
        Glide.with(this).load(R.drawable.circle_friend_empty).into(icon);
        emptyWrapper.setEmptyView(view);
        recyclerView.setAdapter(emptyWrapper);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload starts over from the first page. The button shows the loading label until
                // getSuccess, getError or getNetError puts the retry label back.
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                mPresenter.getCenterInfo(MyConfig.userName, dstUsername, lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the cursor makes the response replace the list instead of being
                // appended to it.
                lastId = "0";
                mPresenter.getCenterInfo(MyConfig.userName, dstUsername, lastId);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the cursor set by the last getSuccess, so the request asks for
                // topics after that id.
                mPresenter.getCenterInfo(MyConfig.userName, dstUsername, lastId);
            }
        });
        // Both handlers do nothing; the long-click handler returns false, so long clicks are not
        // consumed.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a valid token the user is sent to the login route with a warning toast,
                // and no follow request is made.
                if (LoginUtils.isTokenValid(CircleUserActivity.this)) {
                    // The follow state is read from the button image. If its current drawable
                    // shares constant state with the follow-on drawable, the user is already
                    // followed and the click unfollows. getSuccess, followSuccess and
                    // unFollowSuccess are where that image is set.
                    if (followBtn.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.circle_ucenter_follow_on).getConstantState())) {
                        mPresenter.undoFollow(dstUsername);
                    } else {
                        mPresenter.doFollow(dstUsername);
                    }
                } else {
                    RouterManager.router("login_normal", CircleUserActivity.this);
                    Toasty.warning(CircleUserActivity.this, "尚未登录或登录已失效").show();
                }

            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded, and an absolute offset of at least the
                // total scroll range means fully collapsed; anything else is in between. With a
                // range of 300, an offset of -300 counts as collapsed and -120 as intermediate.
                // Each branch acts only when the state changes, so the window is not restyled on
                // every scroll step.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        toolbarLayout.setTitle("");
                        toolbarLayout.setExpandedTitleTextColor(getResources().getColorStateList(R.color.white));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Window window = CircleUserActivity.this.getWindow();
                            //绘制状态栏背景
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.parseColor("#393E3F"));
                            // Setting the visibility to LAYOUT_STABLE alone replaces the earlier
                            // flags. This drops the light-status-bar flag set in the collapsed
                            // branch, so light icons return on the dark bar.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // Before the first response mBean is null, so the collapsed title stays
                        // empty.
                        toolbarLayout.setTitle(mBean == null ? "" : mBean.getUser().getNickName());
                        toolbarLayout.setCollapsedTitleTextColor(getResources().getColorStateList(R.color.global_black_lv1));
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Window window = CircleUserActivity.this.getWindow();
                            //绘制状态栏背景
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            // The collapsed header uses a white bar with dark icons. The expanded
                            // branch undoes both of these.
                            window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                            //设置黑色图标
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        toolbarLayout.setTitle("");
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
    }

    @Override
    public void getSuccess(CircleUCenterBean bean, boolean isMore) {
        // Both finish calls are made because this callback can end a refresh, a load-more or the
        // initial load. The header fields are rewritten on every page, load-more pages included.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        mBean = bean;
        nickName.setText(bean.getUser().getNickName());
        if (bean.isFollow()) {
            followBtn.setImageResource(R.drawable.circle_ucenter_follow_on);
        } else {
            followBtn.setImageResource(R.drawable.circle_ucenter_follow_off);
        }
        Glide.with(this).load(mBean.getUser().getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).transform(new GlideCircleTransform(this))).into(headIcon);
        followNum.setText(mBean.getFollowCount() + "");
        fansNum.setText(mBean.getFansCount() + "");
        try {
            // The cursor becomes the id of the last topic on this page; for example, ids 51, 48
            // and 42 give "42". On an empty page the index is -1 and get throws. The exception is
            // only logged, and lastId keeps its previous value.
            lastId = mBean.getTopicList().get(mBean.getTopicList().size() - 1).getId() + "";
        } catch (Exception e) {
            Log.e("error_ucenter", e.getMessage() == null ? "null" : e.getMessage());
        }
        // Load-more appends, and any other response replaces both lists. MyConfig.circleBean is a
        // shared list that is kept holding the same topics as mDataList.
        if (isMore) {
            MyConfig.circleBean.addAll(mBean.getTopicList());
            mDataList.addAll(bean.getTopicList());
        } else {
            MyConfig.circleBean.clear();
            MyConfig.circleBean.addAll(mBean.getTopicList());
            mDataList.clear();
            mDataList.addAll(bean.getTopicList());
        }
        // Notification goes to the wrapper so that it can switch between the list and the empty
        // view.
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void getError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
    }

    @Override
    public void getNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        Toasty.error(this, msg).show();
    }

    @Override
    public void followSuccess(String msg) {
        Toasty.success(this, msg).show();
        // Switching the image is what makes the next click unfollow.
        followBtn.setImageResource(R.drawable.circle_ucenter_follow_on);
    }

    @Override
    public void followError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void unFollowSuccess(String msg) {
        Toasty.success(this, msg).show();
        // Switching back to the follow-off image makes the next click follow again.
        followBtn.setImageResource(R.drawable.circle_ucenter_follow_off);
    }

    @Override
    public void unFollowError(String msg) {
        Toasty.error(this, msg).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子个人主页");
        //友盟
        MobclickAgent.onPageStart("圈子个人主页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子个人主页");
        //友盟
        MobclickAgent.onPageEnd("圈子个人主页");
        MobclickAgent.onPause(this);
    }

    /**
     * These are the header states the offset listener compares against. Each value is applied at
     * most once per change.
     */
    private enum CollapsingToolbarLayoutState {
        /**
         * CollapsingToolbarLayout完全展开
         */
        EXPANDED,
        /**
         * CollapsingToolbarLayout极度收缩
         */
        COLLAPSED,
        /**
         * CollapsingToolbarLayout中间状态
         */
        INTERNEDIATE
    }
}
