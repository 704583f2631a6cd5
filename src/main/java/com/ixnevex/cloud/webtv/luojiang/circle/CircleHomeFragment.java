/*
 * Builds the circle home screen: a horizontal strip of topic cards, two tabbed pages, and a
 * message icon that gains a dot badge when new messages exist. It creates a CircleHomePresenter,
 * which runs CircleHomeModel requests and calls back into the CircleView methods here, where topic
 * results move the loading mask to success, error or no-network. The first load waits until the
 * views are bound, the activity is created and the fragment is visible, while a timer polls for
 * messages every minute until onDestroy. Lifecycle hooks report page views to two analytics
 * services and pause, resume or release video playback.
 */
package com.ixnevex.cloud.webtv.luojiang.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.jpeng.jptabbar.badgeview.BadgeRelativeLayout;
import com.jpeng.jptabbar.badgeview.BadgeViewHelper;
import com.jpeng.jptabbar.badgeview.Badgeable;
import com.jpeng.jptabbar.badgeview.DragDismissDelegate;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.base.BaseFragment;
import com.ixnevex.cloud.webtv.luojiang.circle.fragment.CircleMomentFragment;
import com.ixnevex.cloud.webtv.luojiang.circle.fragment.friend.FriendMomentFragment;
import com.ixnevex.cloud.webtv.luojiang.common.AppContext;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleMessageBean;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleTopicBean;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.glideUtil.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CircleHomeFragment extends BaseFragment implements CircleHomeContract.CircleView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.add_topic)
    ImageView addTopic;
    @BindView(R.id.message)
    BadgeRelativeLayout message;
    @BindView(R.id.topic_more)
    TextView topicMore;
    @BindView(R.id.topic_layout)
    LinearLayout topicLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * The adapter keeps a reference to topicList itself, so topic updates must refill that same
     * list object rather than assign a new one.
     */
    private CommonAdapter commonAdapter;
    private List<CircleTopicBean> topicList;
    private List<String> stringList;
    private CirclePagerAdapter circlePagerAdapter;
    private List<Fragment> mFragmentList;
    /**
     * Kept in a field so that a rebuilt view or onDestroy can cancel the running poll.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * mIsInited records whether the first load has run for the current view; mIsPrepared records
     * whether onCreateView has bound the views.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;

    /**
     * Stores the header text that initView reads once, so it must be set before onActivityCreated
     * for it to show.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
    private View view;
    private CircleHomePresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle_home, null);
        ButterKnife.bind(this, view);
        // setUserVisibleHint can arrive before onCreateView, so lazyLoad waits on this flag until
        // the views are bound. A new view starts empty, so it loads again.
        mIsPrepared = true;
        mIsInited = false;
        return view;
    }

    /**
     * Sets the title before the fragment is attached, so it is in place when initView runs.
     */
    public static CircleHomeFragment newInstance(String title) {
        CircleHomeFragment circleHomeFragment = new CircleHomeFragment();
        circleHomeFragment.setTitle(title);
        return circleHomeFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new presenter, and with it a new model, is made each time the activity is created.
        // initView must build the adapters before setListener attaches listeners to them, and
        // before lazyLoad sends requests whose callbacks touch these views.
        mPresenter = new CircleHomePresenter(this);

        initView();
        setListener();
        lazyLoad();
    }

    public void lazyLoad() {
        // Called from both onActivityCreated and setUserVisibleHint, whichever happens last; the
        // three flags make the initial load run at most once per view.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Set before the requests go out, so a second lazyLoad call cannot repeat them; later
        // loads go through doRefresh, the reload button or a new view.
        mIsInited = true;
        mPresenter.getTopic();
        mPresenter.getMessage(MyConfig.userName);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible can start the first load; becoming invisible changes nothing here.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {

        // The mask shows loading until a topic callback moves it to success, error or no-network.
        loadMask.setStatus(LoadingLayout.Loading);
        // Both lists are created before the adapters that hold them.
        topicList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // Falls back to the default label when StringUtils.isEmpty rejects the title.
        mTitle.setText(StringUtils.isEmpty(title) ? "圈子" : title);

        // The badge cannot be dragged and sits at the top right of the icon; setMessage is what
        // makes it appear.
        message.getBadgeViewHelper().setDragable(false);
        message.getBadgeViewHelper().setBadgeGravity(BadgeViewHelper.BadgeGravity.RightTop);
        message.getBadgeViewHelper().setBadgeHorizontalMarginDp(15);
        message.getBadgeViewHelper().setBadgeVerticalMarginDp(1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each card shows the topic name between hash signs, so a topic named Music reads #Music#.
        // Its cover uses the default drawable both while loading and when the image fails.
        commonAdapter = new CommonAdapter<CircleTopicBean>(getContext(), R.layout.item_circle_home_topic, topicList) {
            @Override
            protected void convert(ViewHolder holder, CircleTopicBean circleTopicBean, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView cover = holder.getView(R.id.cover);

                title.setText("#" + circleTopicBean.getName() + "#");
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.cover_normal_default)
                        .error(R.drawable.cover_normal_default)
                        .optionalTransform(new GlideRoundTransform(4));
                Glide.with(getActivity().getApplicationContext())
                        .load(circleTopicBean.getPic()).apply(options).into(cover);

            }
        };
        recyclerView.setAdapter(commonAdapter);

        // initTab must come first, because it creates stringList; setData would otherwise be given
        // null.
        initTab();

        mFragmentList.add(CircleMomentFragment.newInstance(this));
        mFragmentList.add(new FriendMomentFragment());

        circlePagerAdapter = new CirclePagerAdapter(getChildFragmentManager(), mFragmentList);
        circlePagerAdapter.setData(stringList);

        viewPager.setAdapter(circlePagerAdapter);
        // With only two pages, a limit of 1 keeps both page fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager takes tab labels from the adapter's page titles, so the adapter is
        // set before this call.
        tabLayout.setupWithViewPager(viewPager);

        // Poll for new circle messages once a minute; a new view replaces the last view's timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mPresenter.getMessage(MyConfig.userName);
            }
        };

        // A delay of 0 sends one message request as soon as the view is built, whether or not
        // loadData has run. After that the task repeats every 60 * 1000 = 60000 ms on the timer's
        // own thread.
        mTimer.schedule(mTimerTask, 0, 60 * 1000);
    }

    private void setListener() {
        addTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Badge dragging is off, so this delegate has nothing to react to.
        message.setDragDismissDelegage(new DragDismissDelegate() {
            @Override
            public void onDismiss(Badgeable badgeable) {
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        topicMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Retry fetches only topics. The button keeps the loading text until a topic callback sets
        // it back to the retry text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getTopic();
            }
        });


        // A view holds a single click listener, so this one replaces the listener set at the top
        // of setListener. It opens the circle_messages route with type 2 in the bundle.
        addTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                Router.build("circle_messages").with(bundle).go(AppContext.getContext());
            }
        });
    }

    /**
     * Fetches messages and topics again without checking or resetting mIsInited, so it works after
     * the first load.
     */
    public void doRefresh() {
        mPresenter.getMessage(MyConfig.userName);
        mPresenter.getTopic();
    }

    /**
     * Refills the adapter's own list in place, shows the content and app bar, and restores the
     * retry text left by a reload.
     */
    @Override
    public void topicSuccess(List<CircleTopicBean> beanList) {
        loadMask.setStatus(LoadingLayout.Success);
        appBar.setVisibility(View.VISIBLE);
        loadMask.setReloadButtonText("点击重试~~");
        topicList.clear();
        topicList.addAll(beanList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMessage(CircleMessageBean bean) {
        // The model forwards only non-null data. The dot is added only when no badge shows yet and
        // the server reports new messages; nothing here ever removes it.
        if (!message.isShowBadge() && bean.isHasNew())
            message.showCirclePointBadge();
    }

    @Override
    public void topicError(String msg) {
        appBar.setVisibility(View.VISIBLE);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void topicEmpty(String msg) {
        // An empty topic list still counts as success for the mask, so the page content shows, but
        // the app bar is hidden.
        loadMask.setStatus(LoadingLayout.Success);
        appBar.setVisibility(View.GONE);
        loadMask.setReloadButtonText("点击重试~~");

    }

    @Override
    public void topicNetError(String msg) {
        appBar.setVisibility(View.VISIBLE);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    /**
     * Labels follow page order, matching the two fragments added to mFragmentList in initView.
     */
    private void initTab() {
        stringList = new ArrayList<>();
        stringList.add("最新动态");
        stringList.add("好友动态");
    }

    @Override
    public void onResume() {
        super.onResume();

        // These start and resume calls for both analytics services pair with the matching end and
        // pause calls in onPause, under the same page name.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "圈子首页");
        MobclickAgent.onPageStart("圈子首页");
        MobclickAgent.onResume(getContext());
        // Resumes the shared video player along with the page; onPause pauses it.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "圈子首页");
        MobclickAgent.onPageEnd("圈子首页");
        MobclickAgent.onPause(getContext());
        GSYVideoManager.onPause();
    }

    public boolean onBackPressed() {
        // Returns true when the player has just left full-screen, telling the caller that the back
        // press is already handled.
        if (StandardGSYVideoPlayer.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Any playing video is stopped as soon as the fragment is hidden, before the superclass
        // handles the change.
        if (hidden) {
            GSYVideoPlayer.releaseAllVideos();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the minute poll; without this the timer thread would keep calling the presenter
        // after the fragment is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        GSYVideoPlayer.releaseAllVideos();
    }
}
