/*
 * Shows one circle topic with its author, tagged text, optional pictures or video, location,
 * likers and a paged comment list. onCreate reads the topic id from the intent, builds the
 * presenter, sets up views and listeners, then asks for the detail; results come back through
 * setDetail, setComment, setError or setNetError. mDataList is the single comment list shared by
 * the row adapter, the load-more listener and both result callbacks: setDetail replaces its
 * contents and setComment appends to them. Pull-to-refresh and the reload button re-request the
 * whole detail, while load-more asks only for comments after the id of the last one held.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.base.BaseActivity;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.luojiang.entity.Image;
import com.ixnevex.cloud.webtv.luojiang.utils.DateUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.luojiang.view.EditBar;
import com.ixnevex.cloud.webtv.luojiang.view.NineGridLayout.NineAdapter;
import com.ixnevex.cloud.webtv.luojiang.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.luojiang.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the router path "circle_detail"; callers must pass the topic id as the "id"
 * string extra, otherwise topicId is null and that null goes into every request.
 */
@Route(value = "circle_detail")
public class CircleDetailActivity extends BaseActivity implements CircleDetailContract.CircleDetailView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.publish_date)
    TextView publishDate;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.to_chat)
    ImageView toChat;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.nine_layout)
    NineLayout nineLayout;
    @BindView(R.id.type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.praise_txt)
    TextView praiseTxt;
    @BindView(R.id.praise_layout)
    RelativeLayout praiseLayout;
    @BindView(R.id.praise_content)
    TextView praiseContent;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Read once in onCreate and reused unchanged for every detail, refresh, reload and comment
     * request.
     */
    private String topicId;
    private CircleDetailPresenter mPresenter;
    /**
     * Binds comment rows from mDataList; it is not set on the RecyclerView directly but wrapped by
     * emptyWrapper.
     */
    private CommonAdapter mAdapter;
    /**
     * The adapter actually attached to the RecyclerView, so every list change is notified through
     * it rather than through mAdapter.
     */
    private EmptyWrapper emptyWrapper;
    /**
     * setDetail and setComment change this same instance in place rather than replacing it, and it
     * is the instance handed to the adapter.
     */
    private List<CircleHomeBean.PostList> mDataList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // Dark status bar icons on a white bar need API 23 (M); on older versions the status bar
        // keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, because it looks the fields up in the inflated
        // layout, and precede initView, which uses them.
        ButterKnife.bind(this);
        topicId = getIntent().getStringExtra("id");
        mPresenter = new CircleDetailPresenter(this);
        initView();
        setListener();
        // The first request is sent last, after the adapter and listeners exist, so setDetail has
        // a list and wrapper to fill.
        mPresenter.getDetail(topicId);
    }

    /**
     * Puts the mask into its loading state, configures refresh and load-more, and builds the
     * comment adapter wrapped with an empty view.
     */
    private void initView() {
        // loading state
        loadMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        title.setText("圈子正文");

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadmore(true);

        // convert fills one comment row: circular avatar, date, nickname and the comment text
        // built from spans.
        mAdapter = new CommonAdapter<CircleHomeBean.PostList>(CircleDetailActivity.this, R.layout.item_circle_detail_comment, mDataList) {
            @Override
            protected void convert(ViewHolder holder, CircleHomeBean.PostList postList, int position) {

                // The default head drawable shows while the logo loads and whenever it fails; the
                // image is cropped to a circle.
                final ImageView head = holder.getView(R.id.head_icon);
                Glide.with(CircleDetailActivity.this).load(postList.getUser().getLogo()).apply(new RequestOptions()
                        .error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)
                        .transform(new GlideCircleTransform(CircleDetailActivity.this))).into(head);
                // Opens that commenter's user page, passing the username under "dstusername".
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("circle_user").
                                with("dstusername", postList.getUser().getUsername())
                                .go(CircleDetailActivity.this);
                    }
                });

                TextView date = holder.getView(R.id.publish_date);
                date.setText(DateUtils.mTranslateDate(postList.getDate()));

                TextView nickName = holder.getView(R.id.nickName);
                nickName.setText(postList.getUser().getNickName());

                TextView content = holder.getView(R.id.content);
                SpanUtils spanUtils = new SpanUtils();
                // Type 1 is a plain comment shown as its content alone; any other type is a reply,
                // drawn as a fixed prefix, the replied user's nickname in name style, then ": "
                // and the content. For a reply to "Ann" with content "ok", the row reads prefix +
                // "Ann: ok", and only "Ann" is tappable, opening Ann's user page.
                if (postList.getType() == 1) {
                    spanUtils.append(postList.getContent())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content));
                } else {
                    spanUtils.append("回复")
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content))
                            .append(postList.getReply().getNickName())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Router.build("circle_user").
                                            with("dstusername", postList.getReply().getUsername())
                                            .go(CircleDetailActivity.this);
                                }
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Keeps the clickable nickname without the default link
                                    // underline.
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(": " + postList.getContent())
                            .setSpans(new TextAppearanceSpan(CircleDetailActivity.this, R.style.circle_comment_content));
                }
                content.setText(spanUtils.create());
                // Without a link movement method the ClickableSpan would never receive taps.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                // setMovementMethod makes the text view focusable; this turns that back off.
                content.setFocusable(false);



            }
        };

        // While mDataList is empty the wrapper shows the inflated empty view in place of rows.
        emptyWrapper = new EmptyWrapper<>(mAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_list_emptyview, null);
        TextView tips = view.findViewById(R.id.empty_text);
        ImageView icon = view.findViewById(R.id.empty_img);
        tips.setText("暂无任何评论，快去评论吧！");
        Glide.with(this).load(R.drawable.empty_comment).into(icon);
        emptyWrapper.setEmptyView(view);
        recyclerView.setAdapter(emptyWrapper);

    }

    /**
     * Wires row clicks, pull-to-refresh, load-more and the mask's reload button to presenter
     * requests.
     */
    private void setListener() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mDataList.get(position).getUser().getUsername().equals(MyConfig.userName)) {

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Refreshing fetches the whole detail again, and setDetail then replaces the comment list,
        // so paging starts over from the first page.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getDetail(topicId);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no comments there is no last id to page from, so load-more is ended at once
                // without a request.
                if (mDataList.isEmpty()) {
                    refresh.finishLoadmore();
                } else {
                    // The next page is keyed by the last comment held; if the list ends with
                    // comment id 57, comments after "57" are requested and appended in setComment.
                    mPresenter.getComment(topicId, mDataList.get(mDataList.size() - 1).getId() + "");
                }
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label during the retry; setDetail, setError and
                // setNetError all set it back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(topicId);
            }
        });
    }

    @Override
    public void setDetail(final CircleHomeBean bean) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);

        Glide.with(this).load(bean.getUser().getLogo()).apply(new RequestOptions()
                .error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)
                .transform(new GlideCircleTransform(this))).into(headIcon);
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("circle_user").with("dstusername", bean.getUser().getUsername()).go(CircleDetailActivity.this);
            }
        });
        nickName.setText(bean.getUser().getNickName());
        publishDate.setText(DateUtils.mTranslateDate(bean.getTopicDate()));
        // The click count is shown with a fixed suffix appended directly after the number.
        scanNum.setText(bean.getClickCount() + "次浏览");

        // Tags come first, each wrapped as #name# in tag style, followed by the content in text
        // style; tags "a" and "b" with content "hi" give "#a##b#hi". getTagList must not be null.
        SpanUtils spanUtils = new SpanUtils();
        for (int i = 0; i < bean.getTagList().size(); i++) {
            spanUtils.append("#" + bean.getTagList().get(i).getName() + "#")
                    .setSpans(new TextAppearanceSpan(this, R.style.circle_content_tag));
        }
        spanUtils.append(bean.getContent()).setSpans(new TextAppearanceSpan(this, R.style.circle_content_txt));
        content.setText(spanUtils.create());

        // Type 1 hides the media area, type 2 shows the picture grid and type 3 the player; any
        // other value leaves typeLayout visible with both children hidden.
        typeLayout.setVisibility(bean.getType() == 1 ? View.GONE : View.VISIBLE);
        nineLayout.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.GONE);
        videoPlayer.setVisibility(bean.getType() == 3 ? View.VISIBLE : View.GONE);
        if (bean.getType() == 2) {
            // Full-size urls are kept for the image browser while the grid itself gets the
            // thumbnails.
            final ArrayList<String> urls = new ArrayList<>();
            List<Image> images = new ArrayList<>();
            for (CircleHomeBean.PicList pic : bean.getPicList()) {
                urls.add(pic.getUrl());
                // Only a single picture passes its real width and height; with three pictures each
                // Image gets 0 by 0.
                images.add(new Image(pic.getThumb(), bean.getPicList().size() == 1 ? pic.getWidth() : 0, bean.getPicList().size() == 1 ? pic.getHeight() : 0));
            }
            nineLayout.setGap(10);
            nineLayout.setAdapter(new NineAdapter(this, images));
            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the browser at the tapped index over the full-size urls, animating
                    // from the tapped view.
                    MNImageBrowser.showImageBrowser(CircleDetailActivity.this, view, position, urls);
                }
            });
        } else if (bean.getType() == 3) {
            // A fresh ImageView holds the video thumbnail, which the player shows until playback
            // starts.
            ImageView thumb = new ImageView(this);
            Glide.with(this).load(bean.getVideoThumb()).into(thumb);
            videoPlayer.setThumbImageView(thumb);
            // Prepares the video url with caching during playback off and an empty title.
            videoPlayer.setUp(bean.getVideo(), false, "");
            videoPlayer.getBackButton().setVisibility(View.GONE);
            // The fullscreen button is rewired to open the player's own fullscreen window from
            // this activity.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(CircleDetailActivity.this, false, true);
                }
            });
        }

        // The location line is hidden entirely when the position is null or empty.
        if (StringUtils.isNotEmpty(bean.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }

        praiseTxt.setText(bean.getLoveCount() + "");
        // Likers are joined with "、", e.g. "A、B、C"; the separator depends on the builder's length,
        // so an empty first nickname leaves no separator before the second.
        StringBuilder lovers = new StringBuilder();
        for (CircleHomeBean.User user : bean.getLoveList()) {
            lovers.append(lovers.length() == 0 ? "" : "、").append(user.getNickName());
        }
        praiseContent.setText(lovers);

        // Clearing first means a refresh never duplicates comments; a null post list leaves the
        // list empty, so the wrapper shows the empty view.
        mDataList.clear();
        if (bean.getPostList() != null) {
            mDataList.addAll(bean.getPostList());
        }
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setComment(List<CircleHomeBean.PostList> list) {
        refresh.finishLoadmore();
        mDataList.addAll(list);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

}
