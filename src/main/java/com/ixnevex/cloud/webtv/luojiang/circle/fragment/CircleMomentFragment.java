/*
 * Shows a paged list of circle topics in a RecyclerView with pull-to-refresh and load-more, and
 * lets the user comment on a topic through an edit bar. The first page loads lazily, once the view
 * exists and the fragment is visible. After that, lastId holds the id of the last topic shown and
 * serves as the paging cursor, with "0" meaning the first page. Requests go through
 * CircleMomentPresenter to CircleMomentModel, and results come back through the view callbacks
 * here, which stop the refresh and load-more animations and set the loading mask's state.
 * Commenting needs an event-bus CommentEvent first, to select the topic, its list index and the
 * reply target. A successful send then adds a local copy of the comment to that topic without
 * reloading the list.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.base.BaseFragment;
import com.ixnevex.cloud.webtv.luojiang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.luojiang.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.luojiang.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.luojiang.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.luojiang.utils.DateUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.luojiang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.luojiang.view.EditBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleMomentFragment extends BaseFragment implements CircleMomentContract.CircleMomentView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editbar)
    EditBar editbar;
    /**
     * Created in onActivityCreated. It builds its model with this fragment's getMethod, so
     * subclasses that override getMethod list a different set of topics.
     */
    private CircleMomentPresenter mPresenter;
    private View view;
    private List<CircleHomeBean> mDataList;
    private MultiItemTypeAdapter mAdapter;
    /**
     * mIsPrepared and mIsInited gate lazyLoad: the view must exist, and the first page must not
     * already have been requested.
     */
    private boolean mIsPrepared;
    private boolean mIsInited;
    /**
     * Paging cursor sent as lastTopicId. "0" asks for the first page and makes the result replace
     * the list instead of extending it.
     */
    private String lastId = "0";
    private CircleHomeFragment homeFragment;
    /**
     * Comment target set by commentMessage. sendMessage reads it, and so does commentSuccess,
     * which changes its post list in place.
     */
    private CircleHomeBean mBean;
    /**
     * Reply target inside mBean's post list. A value of -1 comments on the topic itself; any other
     * value indexes the post being answered.
     */
    private int uPos;
    /**
     * Index of mBean in mDataList, where commentSuccess writes the updated bean back.
     */
    private int postion;
    /**
     * content and date are captured when the comment is sent, so commentSuccess can build the
     * local copy after the request returns.
     */
    private String content;
    private String date;

    public void setHomeFragment(CircleHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle_moment, null);
        // 绑定Fragment
        ButterKnife.bind(this, view);

        mIsPrepared = true;
        // A new view starts empty, so it loads the first page again.
        mIsInited = false;
        lastId = "0";

        return view;
    }

    /** The circle API method that lists this page's topics. */
    protected String getMethod() {
        return "homePage";
    }

    /**
     * Use this factory so that homeFragment is set; the pull-to-refresh listener calls
     * homeFragment.doRefresh() on every refresh.
     */
    public static CircleMomentFragment newInstance(CircleHomeFragment fragment) {
        CircleMomentFragment momentFragment = new CircleMomentFragment();
        momentFragment.setHomeFragment(fragment);
        return momentFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mPresenter = new CircleMomentPresenter(this);
        // A new view (the home fragment's view made again) comes here again; the bus keeps the first registration.
        if (!BusFactory.getBus().isRegistered(this))
            BusFactory.getBus().register(this);
        initView();
        setListener();

        lazyLoad();

    }

    /**
     * Called from both onActivityCreated and setUserVisibleHint, because either the view or the
     * visibility can come last. Only the call that finds both ready starts the load.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }

        loadData();
    }

    private void loadData() {
        // Set before the request starts, so later visibility changes don't send a second
        // first-page request while this one runs.
        mIsInited = true;

        Log.e("loadData", "loadData");

        mPresenter.getContent(MyConfig.userName, lastId);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * mDataList is created here and handed to the adapter. setContent changes it in place with
     * clear and addAll and never replaces it, so the adapter keeps seeing the current items.
     */
    private void initView() {
        // 设置数据
        loadMask.setStatus(LoadingLayout.Loading);

        mDataList = new ArrayList<>();

        // The edit bar is only used for comments, so it is prepared here but stays hidden until a
        // CommentEvent selects a topic.
        editbar.hideUtils(true);

        editbar.initEditState();

        // 刷新样式
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));

        refresh.setEnableLoadmore(true);

        // 列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 分割线
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider));
        recyclerView.addItemDecoration(divider);

        // 适配器
        mAdapter = new MultiItemTypeAdapter<CircleHomeBean>(getContext(), mDataList);
        mAdapter.addItemViewDelegate(new ItemPictureView(getContext()));
        mAdapter.addItemViewDelegate(new ItemTextView(getContext()));
        mAdapter.addItemViewDelegate(new ItemVideoView(getContext()));

        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        // Retrying from the mask always restarts from the first page by resetting the cursor to
        // "0".
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                mPresenter.getContent(MyConfig.userName, lastId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh first asks the home fragment to refresh, then resets the cursor to "0"
                // so the model reports a replace rather than an append.
                homeFragment.doRefresh();
                lastId = "0";
                mPresenter.getContent(MyConfig.userName, lastId);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current lastId, so the server returns topics after the last
                // one shown.
                mPresenter.getContent(MyConfig.userName, lastId);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen receives the topic id as a string.
                Router.build("circle_detail").with("id", mDataList.get(position).getId() + "").go(getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void sendMessage() {
                // Runs only after commentMessage has set mBean. With uPos -1 the reply name is
                // empty, which the model reports as success type 0; otherwise it is the username
                // of the post at uPos, giving type 1.
                content = editbar.getContent();
                if (StringUtils.isNotEmpty(content)){
                    String dstUsername;
                    if (uPos==-1){
                        dstUsername = "";
                    } else {
                        dstUsername = mBean.getPostList().get(uPos).getUser().getUsername();
                    }
                    // Stored before sending so the local copy shows the send time, not the
                    // response time.
                    date = DateUtils.getCurrentTime();
                    mPresenter.sendComment(mBean.getId()+"",content,dstUsername);
                } else {
                    Toasty.warning(getContext(),"评论不能为空！").show();
                }
            }

            @Override
            public void doShare() {

            }

            @Override
            public void collection(ImageView img) {

            }

            @Override
            public void toComment() {

            }

            @Override
            public void toEdit(EditText editText) {

            }
        });

        // Any scroll, even by one pixel, clears the draft and hides the edit bar.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                editbar.clearContent();
                editbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The model calls this only with a non-empty list, so reading the last element is safe. If a
     * page ends with topic id 57, lastId becomes "57" and the next load-more asks for topics after
     * 57.
     */
    @Override
    public void setContent(List<CircleHomeBean> beanList, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadmore();
        refresh.finishRefresh();

        loadMask.setStatus(LoadingLayout.Success);

        lastId = beanList.get(beanList.size() - 1).getId() + "";

        if (isMore) {
            mDataList.addAll(beanList);
        } else {
            mDataList.clear();
            mDataList.addAll(beanList);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * This and the other error callbacks each stop both the refresh and the load-more animations,
     * since the caller doesn't say which one started the request.
     */
    @Override
    public void setNetError(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();

        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void setError(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();

        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setEmpty(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();

        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    /**
     * Used when load-more finds nothing more. The list stays as it is and the message only goes to
     * the log.
     */
    @Override
    public void setLog(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();

        Log.i("info",message);
    }

    /**
     * Used for load-more failures. The list already shown stays, and a toast reports the error.
     */
    @Override
    public void showMessage(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();

        Toasty.error(getContext(),message).show();
    }

    /**
     * For type 0 the comment is addressed to the topic's author, and for any other type to the
     * author of the post at uPos. The list holds at most a few previewed posts: with 4 posts,
     * inserting at 0 gives 5, and removing index 4 brings it back to 4, dropping the last one.
     */
    @Override
    public void commentSuccess(String message, int type) {
        Toasty.success(getContext(),message).show();

        CircleHomeBean.PostList postBean;

        if (type==0){
            postBean = new CircleHomeBean.PostList(date, 0, 1, content, new CircleHomeBean.User(MyConfig.nickName,MyConfig.headicon,MyConfig.userName,false),mBean.getUser());
        } else {
            postBean = new CircleHomeBean.PostList(date, 0, 2, content, new CircleHomeBean.User(MyConfig.nickName,MyConfig.headicon,MyConfig.userName,false),mBean.getPostList().get(uPos).getUser());
        }

        //显示当前评论
        if (mBean.getPostList()!=null&&mBean.getPostList().size()>=4){
            mBean.getPostList().add(0,postBean);
            mBean.getPostList().remove(4);
        }else if (mBean.getPostList()==null){
            List<CircleHomeBean.PostList> beanList = new ArrayList<>();
            beanList.add(postBean);
            mBean.setPostList(beanList);
        }else{
            mBean.getPostList().add(0,postBean);
        }
        // The total count grows by one even when the preview list keeps its length.
        mBean.setPostCount(mBean.getPostCount()+1);
        // Writes the bean back at postion and redraws the whole list so the new comment appears.
        mDataList.set(postion,mBean);
        mAdapter.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
    }

    @Override
    public void commentError(String message) {
        Toasty.error(getContext(),message).show();
    }

    /**
     * Runs on the main thread because it changes views. An event is taken only if its position
     * lies inside mDataList and the item there is the same object as the event's bean, so events
     * carrying beans from another list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent event){
        if (event!=null&&event.getPostion()<mDataList.size()&&mDataList.get(event.getPostion())==event.getBean()){
            mBean = event.getBean();
            postion = event.getPostion();
            uPos = event.getuPos();
            editbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the conditional register in onActivityCreated; after this the fragment gets
        // no more CommentEvents.
        BusFactory.getBus().unregister(this);
    }
}
