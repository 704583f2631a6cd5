/*
 * Binds one feed entry of type 3, a post with a video, into a recycled list row and handles the
 * row's taps. convert fills in the author header, location, comment count, like state, video
 * player, a nested list of replies and the tagged body text. Taps do one of three things: open a
 * route, post a CommentEvent on the shared bus, or send a like request through ItemViewPresenter.
 * A like request ends back in the four result callbacks at the bottom, which update both the bean
 * and the widgets sent with it.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.itemview;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.config.MyConfig;
import com.ixnevex.cloud.webtv.luojiang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.luojiang.utils.DateUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.RouterManager;
import com.ixnevex.cloud.webtv.luojiang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.luojiang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.luojiang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.luojiang.view.MyListView;
import com.ixnevex.cloud.webtv.luojiang.view.expandableView.text.ExpandableTextView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ItemVideoView implements ItemViewDelegate<CircleHomeBean>, ItemViewContract.ItemView {

    /**
     * Used for image loading, routing, toasts, styled spans and login checks for every row this
     * delegate binds.
     */
    private Context context;
    /**
     * Created in the constructor with this view, so every like request from any row goes through
     * this one presenter and its model.
     */
    private ItemViewPresenter mPresenter;

    public ItemVideoView(Context context) {
        this.context = context;
        mPresenter = new ItemViewPresenter(this);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_video;
    }

    /**
     * Picks this delegate only for beans whose type is 3; items of any other type are left to
     * other delegates in the same adapter.
     */
    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 3;
    }

    /**
     * Runs on every bind of a recycled row, so each listener, tag, adapter and span set here
     * replaces the ones left by the bean shown before.
     */
    @Override
    public void convert(ViewHolder holder, CircleHomeBean bean, int position) {

        //头像
        ImageView headIcon = holder.getView(R.id.head_icon);
        Glide.with(context).load(bean.getUser().getLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default)
                        .optionalTransform(new GlideCircleTransform(context)))
                .into(headIcon);
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击头像
                Router.build("circle_user").with("dstusername", bean.getUser().getUsername()).go(context);
            }
        });

        // 昵称
        TextView nickName = holder.getView(R.id.nickname);
        nickName.setText(bean.getUser().getNickName());

        // 日期
        TextView time = holder.getView(R.id.publish_date);
        time.setText(DateUtils.mTranslateDate(bean.getTopicDate()));

        // 吐槽
        TextView complain = holder.getView(R.id.complain);
        // Opening a report needs a valid login; without one the user gets a toast and is sent to
        // the login route instead.
        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isTokenValid(context)) {
                    Router.build("circle_complain").with("type", "1").with("id", "" + bean.getId()).go(context);
                } else {
                    Toasty.info(context, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        // 地理位置
        TextView location = holder.getView(R.id.location);
        // An empty or missing position hides the view with GONE, so it takes no space in the row.
        if (StringUtils.isNotEmpty(bean.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }

        // 分享
        TextView share = holder.getView(R.id.share_btn);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 回复
        TextView comment = holder.getView(R.id.comment);
        // The count is shown only when it is positive; zero or a negative count shows the plain
        // comment label instead.
        if (bean.getPostCount() > 0) {
            comment.setText("" + bean.getPostCount());
        } else {
            comment.setText("评论");
        }
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isTokenValid(context)) {
                    // A reply index of -1 means a comment on the post itself; the reply list below
                    // passes a real index when answering one reply.
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                } else {
                    Toasty.warning(context, "尚未登录或登录失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        // 点赞
        final LikeButton likeBtn = holder.getView(R.id.like_btn);
        TextView likeNumTxt = holder.getView(R.id.like_num);
        // The starting state comes from the bean. Liked rows always show the number, and unliked
        // rows with fewer than one like show a label instead (see setChecked and setNormal).
        int likeNum = bean.getLoveCount();
        if (bean.isLove()) {
            setChecked(likeBtn, likeNumTxt, likeNum);
        } else {
            setNormal(likeBtn, likeNumTxt, likeNum);
        }
        // Re-enabled on every bind, because this button comes from a recycled row.
        likeBtn.setEnabled(true);
        // The bean, the button and the count view are stored on the button itself. The listener
        // reads them from the view it fires on and passes them through the presenter and the
        // model, so the result callbacks update this row.
        likeBtn.setTag(bean);
        likeBtn.setTag(R.id.like_btn, likeBtn);
        likeBtn.setTag(R.id.like_num, likeNumTxt);
        likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (LoginUtils.isTokenValid(context)) {
                    LikeButton btn = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView num = (TextView) likeButton.getTag(R.id.like_num);
                    CircleHomeBean bean = (CircleHomeBean) likeButton.getTag();
                    mPresenter.doLove("" + bean.getId(), btn, num, bean);
                } else {
                    // The library has already switched the button to liked when this runs, so it
                    // is switched back if the user is not logged in; unLiked does the same with
                    // true.
                    likeButton.setLiked(false);
                    Toasty.info(context, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (LoginUtils.isTokenValid(context)) {
                    LikeButton btn = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView num = (TextView) likeButton.getTag(R.id.like_num);
                    CircleHomeBean bean = (CircleHomeBean) likeButton.getTag();
                    mPresenter.undoLove("" + bean.getId(), btn, num, bean);
                } else {
                    likeButton.setLiked(true);
                    Toasty.info(context, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        // 播放器
        final StandardGSYVideoPlayer videoPlayer = holder.getView(R.id.video_player);
        // A new thumbnail ImageView is made on each bind and given to the player, and Glide loads
        // the cover straight into it.
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(bean.getVideoThumb()).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setUp(bean.getVideo(), false, "");
        // The back button is shown only while the player is fullscreen and hidden otherwise.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this player in a fullscreen window; the two flags are the library's
                // options for the action bar and the status bar.
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });


        // A new backing list and adapter are built on each bind. When the bean has no reply list
        // the list stays empty, so replies from the row's last bean are not shown.
        List<CircleHomeBean.PostList> beanList = new ArrayList<>();
        // 评论回复
        MyListView listView = holder.getView(R.id.my_listview);
        CommonAdapter<CircleHomeBean.PostList> commonAdapter = new CommonAdapter<CircleHomeBean.PostList>(context,
                R.layout.item_circle_reply_txt, beanList) {

            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final CircleHomeBean.PostList item, final int pos) {
                TextView reply = viewHolder.getView(R.id.reply);
                String name;
                // Replies written by the logged-in user show a fixed label in place of their
                // nickname. For example, a reply by "abc" shows the label while "abc" is logged
                // in, and the nickname for anyone else.
                if (item.getUser().getUsername().equals(MyConfig.userName)) {
                    name = "我";
                } else {
                    name = item.getUser().getNickName();
                }
                String content = ": " + item.getContent();
                SpanUtils spanUtils = new SpanUtils();

                // Type 1 is a plain reply, shown as "name: content". Any other type answers
                // another user and is shown as "name 回复 target: content". Both names open that
                // user's page.
                if (item.getType() == 1) {
                    spanUtils.append(name).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Router.build("circle_user").with("dstusername", item.getUser().getUsername()).go(context);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(content).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // Tapping a reply's text answers that reply unless the
                                    // logged-in user wrote it. pos indexes the bean's post list,
                                    // which holds the same items in the same order as beanList.
                                    if (!bean.getPostList().get(pos).getUser().getUsername().equals(MyConfig.userName)) {
                                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, pos));
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });
                } else {
                    String dstname = item.getReply().getNickName();
                    spanUtils.append(name).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Router.build("circle_user").with("dstusername", item.getUser().getUsername()).go(context);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append("回复").setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .append(dstname).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Router.build("circle_user").with("dstusername", item.getReply().getUsername()).go(context);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(content).setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (!bean.getPostList().get(pos).getUser().getUsername().equals(MyConfig.userName)) {
                                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, pos));
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            });
                }

                // Focus is turned off after LinkMovementMethod is set, because that method leaves
                // the TextView focusable. With focus off, the ListView can still deliver row
                // clicks to onItemClick below.
                reply.setText(spanUtils.create());
                reply.setMovementMethod(LinkMovementMethod.getInstance());
                reply.setFocusable(false);
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // There are three cases. A reply by someone else opens a reply to it. A reply by
                // the logged-in user who also wrote the post opens a comment on the post. The
                // logged-in user's own reply on someone else's post sends nothing.
                if (!bean.getPostList().get(pos).getUser().getUsername().equals(MyConfig.userName)) {
                    // 点击别人的评论，回复该条评论
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, pos));
                } else if (bean.getPostList().get(pos).getUser().getUsername().equals(bean.getUser().getUsername())) {
                    // 点击自己的评论，回复帖子
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                }
            }
        });
        // 刷新评论回复列表数据
        if (bean.getPostList() != null) {
            // Runs only when the bean has a reply list; the clear stops repeated binds from adding
            // the same entries twice.
            beanList.clear();
            beanList.addAll(bean.getPostList());
            // 通知适配器更新值
            commonAdapter.notifyDataSetChanged();
        }

        // 正文
        ExpandableTextView mContent = holder.getView(R.id.content);
        String content = bean.getContent();
        final SpanUtils spanUtils = new SpanUtils();
        // Any priority other than 1 puts the circle_top image and one space before the tags.
        if (bean.getPriority() != 1) {
            spanUtils.appendImage(R.drawable.circle_top, 2).appendSpace(1);
        }
        // Each tag becomes a clickable "#name#" span ahead of the body. Tags "a" and "b" give
        // "#a##b#" followed by the content, and an empty list adds nothing. getTagList must not
        // return null here.
        for (int i = 0; i < bean.getTagList().size(); i++) {
            String tag = "#" + bean.getTagList().get(i).getName() + "#";
            spanUtils.append(tag)
                    .setSpans(new TextAppearanceSpan(context, R.style.circle_content_tag))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Toasty.success(context, "主题").show();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
        }
        // Tapping the body text opens the post's detail route with its id.
        spanUtils.append(content).setSpans(new TextAppearanceSpan(context, R.style.circle_content_txt))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Router.build("circle_detail").with("id", "" + bean.getId()).go(context);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                });
        mContent.setText(spanUtils.create(), position);
        // The body uses the same link and focus handling as the reply lines, so its spans stay
        // clickable without taking the row's focus.
        mContent.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        mContent.getTextView().setFocusable(false);
    }

    /**
     * 点赞
     *
     * @param likeBtn
     * @param likeNumTxt
     * @param likeNum
     */
    private void setChecked(LikeButton likeBtn, TextView likeNumTxt, int likeNum) {
        // A liked row always shows the number, even when it is zero.
        likeBtn.setLiked(true);
        likeNumTxt.setText("" + likeNum);
    }

    /**
     * 取消
     *
     * @param likeBtn
     * @param likeNumTxt
     * @param likeNum
     */
    private void setNormal(LikeButton likeBtn, TextView likeNumTxt, int likeNum) {
        likeBtn.setLiked(false);
        // Fewer than one like shows the like label instead of "0".
        if (likeNum < 1) {
            likeNumTxt.setText("点赞");
        } else {
            likeNumTxt.setText("" + likeNum);
        }
    }

    @Override
    public void doLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
        // Runs after the server accepts a like. The count in the bean goes up by one, so a later
        // rebind of this row shows it; for example, 4 likes become 5.
        likeBtn.setEnabled(true);
        likeBtn.setLiked(true);
        bean.setLoveCount(bean.getLoveCount() + 1);
        bean.setLove(true);
        likeNumTxt.setText("" + bean.getLoveCount());
    }

    @Override
    public void doLoveError(String msg, LikeButton likeBtn) {
        // A failed like puts the button back to unliked and leaves the bean's count and flag
        // unchanged.
        likeBtn.setEnabled(true);
        likeBtn.setLiked(false);
        Toasty.error(context, msg).show();
    }

    @Override
    public void undoLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
        // Runs after the server accepts an unlike. The count drops by one; for example, 1 becomes
        // 0, and the like label then replaces the number.
        likeBtn.setEnabled(true);
        likeBtn.setLiked(false);
        bean.setLoveCount(bean.getLoveCount() - 1);
        bean.setLove(false);
        if (bean.getLoveCount() > 0) {
            likeNumTxt.setText("" + bean.getLoveCount());
        } else {
            likeNumTxt.setText("点赞");
        }
    }

    @Override
    public void undoLoveError(String msg, LikeButton likeBtn) {
        // A failed unlike puts the button back to liked and leaves the bean unchanged.
        likeBtn.setEnabled(true);
        likeBtn.setLiked(true);
        Toasty.error(context, msg).show();
    }
}
