/*
 * Binds text-only circle feed entries (type 1) into a list row: avatar, nickname, date, optional
 * location, complaint, comment and like controls, an inline list of replies, and the post body
 * built from styled clickable spans. Each bind runs convert, which reads everything from one
 * CircleHomeBean and wires listeners that capture that bean and its row position. Navigation goes
 * through Router by route name. Comment actions are posted on the event bus as a CommentEvent
 * carrying the bean, the row position and a reply index, or -1 when no reply is targeted. Like and
 * unlike go through an ItemViewPresenter, and the outcome callbacks at the end of the class set
 * the button, the count text and the bean's own count and flag.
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

/**
 * 圈子纯文本Item
 */

public class ItemTextView implements ItemViewDelegate<CircleHomeBean>,
        ItemViewContract.ItemView {

    /**
     * Used for Glide, Router navigation, toasts, login checks and text appearance spans across
     * every row this delegate binds.
     */
    private Context context;
    /**
     * Built once with this as its view, so a single presenter serves every row bound here and is
     * given the like button and count view for each request.
     */
    private ItemViewPresenter mPresenter;

    public ItemTextView(Context context) {
        this.context = context;
        mPresenter = new ItemViewPresenter(this);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_txt;
    }

    /**
     * Returns true only for a type of exactly 1; any other type value is not handled by this
     * delegate.
     */
    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return item.getType() == 1;
    }

    /**
     * Runs on every bind, possibly into a holder used before for another bean, so each per-bean
     * state (location visibility, like state, reply list, body text) is set on both branches
     * instead of being left from the previous row.
     */
    @Override
    public void convert(ViewHolder holder, final CircleHomeBean bean, final int position) {
        // Error and placeholder are both the default head drawable, so a missing or failed logo
        // still shows an avatar, cropped to a circle by the transform.
        ImageView headIcon = holder.getView(R.id.head_icon);
        //圆形头像
        Glide.with(context)
                .load(bean.getUser().getLogo())
                .apply(new RequestOptions().error(R.drawable.comment_head_default)
                        .placeholder(R.drawable.comment_head_default)
                        .optionalTransform(new GlideCircleTransform(context))).into(headIcon);

        // Opens the poster's user page, keyed by username rather than nickname.
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //头像
                Router.build("circle_user")
                        .with("dstusername", bean.getUser().getUsername())
                        .go(context);
            }
        });

        TextView nickName = holder.getView(R.id.nickname);
        nickName.setText(bean.getUser().getNickName());

        TextView time = holder.getView(R.id.publish_date);
        time.setText(DateUtils.mTranslateDate(bean.getTopicDate()));

        TextView complain = holder.getView(R.id.complain);
        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Complaints need a valid token; the request sends type "1" and the post id as
                // strings, otherwise the user gets a toast and the login route.
                if (LoginUtils.isTokenValid(context)) {
                    Router.build("circle_complain")
                            .with("type", "1")
                            .with("id", "" + bean.getId())
                            .go(context);
                } else {
                    Toasty.info(context, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        TextView location = holder.getView(R.id.location);
        // GONE rather than just empty text, so a row without a position takes no space and never
        // shows a location left over from an earlier bean.
        if (StringUtils.isNotEmpty(bean.getPosition())) {
            location.setVisibility(View.VISIBLE);
            location.setText(bean.getPosition());
        } else {
            location.setVisibility(View.GONE);
        }

        TextView share = holder.getView(R.id.share_btn);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
            }
        });

        TextView comment = holder.getView(R.id.comment);
        // A positive count shows the number and anything else shows the label, e.g. 3 gives "3"
        // while 0 gives "评论".
        if (bean.getPostCount() > 0) {
            comment.setText("" + bean.getPostCount());
        } else {
            comment.setText("评论");
        }
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isTokenValid(context)) {
                    // A reply index of -1 targets the post itself, unlike the reply list below,
                    // which passes the index of the tapped reply.
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                } else {
                    Toasty.warning(context, "尚未登录或登录失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        LikeButton likeBtn = holder.getView(R.id.like_btn);
        TextView likeNumTxt = holder.getView(R.id.like_num);
        int likeNum = bean.getLoveCount();
        // The liked flag picks the state, and the two helpers differ on how a zero count is shown.
        if (bean.isLove()) {
            setChecked(likeBtn, likeNumTxt, likeNum);
        } else {
            setNormal(likeBtn, likeNumTxt, likeNum);
        }

        // Enabled on each bind, as every presenter outcome callback also does.
        likeBtn.setEnabled(true);
        // The bean and both views are stored as tags on the button itself, so the listener reads
        // whatever the latest bind stored rather than values captured when the listener was made;
        // the tag keys are the views' own ids.
        likeBtn.setTag(bean);
        likeBtn.setTag(R.id.like_btn, likeBtn);
        likeBtn.setTag(R.id.like_num, likeNumTxt);
        likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Without a valid token the tap's toggle is undone by setting liked back to false
                // before sending the user to login.
                if (LoginUtils.isTokenValid(context)) {
                    // 点赞
                    LikeButton btn = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView num = (TextView) likeButton.getTag(R.id.like_num);
                    CircleHomeBean bean = (CircleHomeBean) likeButton.getTag();
                    mPresenter.doLove(bean.getId() + "", btn, num, bean);
                } else {
                    likeButton.setLiked(false);
                    Toasty.info(context, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Mirror of liked: without a valid token the button is set back to liked, since
                // the unlike did not happen.
                if (LoginUtils.isTokenValid(context)) {
                    // 取消点赞
                    LikeButton btn = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView num = (TextView) likeButton.getTag(R.id.like_num);
                    CircleHomeBean bean = (CircleHomeBean) likeButton.getTag();
                    mPresenter.undoLove(bean.getId() + "", btn, num, bean);
                } else {
                    likeButton.setLiked(true);
                    Toasty.info(context, "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", context);
                }
            }
        });

        // A new list and adapter are made on every bind, so replies of a previous bean never carry
        // over; the adapter holds beanList and sees it filled further down.
        List<CircleHomeBean.PostList> beanList = new ArrayList<>();
        MyListView listView = holder.getView(R.id.my_listview);
        // Each reply renders as one span string; nickname spans open that user's page and the text
        // span starts a reply.
        final CommonAdapter<CircleHomeBean.PostList> commonAdapter = new CommonAdapter<CircleHomeBean.PostList>(context, R.layout.item_circle_reply_txt, beanList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final CircleHomeBean.PostList item, final int pos) {

                TextView reply = viewHolder.getView(R.id.reply);
                String name = item.getUser().getNickName();
                String content = ": " + item.getContent();
                SpanUtils spanUtils = new SpanUtils();
                // Type 1 is a direct reply rendered as "name: content"; any other type names the
                // replied-to user, e.g. A answering B with "hi" renders "A回复B: hi".
                if (item.getType() == 1) {
                    //直接回复
                    spanUtils.append(name)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    //点击昵称
                                    Router.build("circle_user")
                                            .with("dstusername", item.getUser().getUsername())
                                            .go(context);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(content)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    //点击评论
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
                    // Both nicknames get the name style and open their own user pages, while the
                    // "回复" joiner is plain content-styled text with no click.
                    String dstname = item.getReply().getNickName();
                    spanUtils.append(name)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    //点击昵称
                                    Router.build("circle_user")
                                            .with("dstusername", item.getUser().getUsername())
                                            .go(context);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append("回复")
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .append(dstname)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_name))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    //点击被回复者昵称
                                    Router.build("circle_user")
                                            .with("dstusername", item.getReply().getUsername())
                                            .go(context);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            })
                            .append(content)
                            .setSpans(new TextAppearanceSpan(context, R.style.circle_comment_content))
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    //点击评论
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
                // LinkMovementMethod lets the clickable spans receive taps; making the view
                // non-focusable keeps it from taking row clicks away from the list's item
                // listener.
                reply.setText(spanUtils.create());
                reply.setMovementMethod(LinkMovementMethod.getInstance());
                reply.setFocusable(false);
            }
        };

        listView.setAdapter(commonAdapter);
        // Another user's reply starts a reply to it; your own reply on your own post starts a
        // comment on the post with -1; your own reply on someone else's post does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (!bean.getPostList().get(pos).getUser().getUsername().equals(MyConfig.userName)) {
                    BusFactory.getBus().post(new Event.CommentEvent(bean, position, pos));
                } else {
                    if (bean.getPostList().get(pos).getUser().getUsername().equals(bean.getUser().getUsername())) {
                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
                    }
                }
            }
        });
        // A null post list leaves the new list empty, so the row shows no replies.
        if (bean.getPostList() != null) {
            beanList.clear();
            beanList.addAll(bean.getPostList());
            commonAdapter.notifyDataSetChanged();
        }
        ExpandableTextView mContent = holder.getView(R.id.content);
        String content = bean.getContent();
        SpanUtils spanUtils = new SpanUtils();
        // Any priority other than 1 puts the circle_top image and one space before the text, e.g.
        // 0 and 2 both get it.
        if (bean.getPriority() != 1) {
            spanUtils.appendImage(R.drawable.circle_top, 2).appendSpace(1);
        }
        // Each tag becomes "#name#", placed straight after the previous one with no separator;
        // tapping a tag only shows a toast.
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
        // The body text span opens the detail page for this post id, so taps on the text navigate
        // while taps on the tags above don't.
        spanUtils.append(content)
                .setSpans(new TextAppearanceSpan(context, R.style.circle_content_txt))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //详情
                        Router.build("circle_detail")
                                .with("id", "" + bean.getId())
                                .go(context);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                });

        // The row position is passed along with the spanned text to the expandable view.
        mContent.setText(spanUtils.create(), position);
        // Same movement method and focus setting as the reply text, applied to the expandable
        // view's inner TextView so the body spans get taps.
        mContent.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        mContent.getTextView().setFocusable(false);

    }

    /**
     * Unliked state: a count below 1 shows the label instead of a number, e.g. 0 gives "点赞" and 7
     * gives "7".
     */
    private void setNormal(LikeButton likeBtn, TextView likeNumTxt, int likeNum) {
        likeBtn.setLiked(false);
        if (likeNum < 1) {
            likeNumTxt.setText("点赞");
        } else {
            likeNumTxt.setText("" + likeNum);
        }
    }

    /**
     * Liked state always shows the number, even 0, with no label fallback.
     */
    private void setChecked(LikeButton likeBtn, TextView likeNumTxt, int likeNum) {
        likeBtn.setLiked(true);
        likeNumTxt.setText("" + likeNum);
    }

    @Override
    public void doLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
        // Re-enabled and set liked explicitly, so the button ends in the liked state whatever it
        // showed before the request returned.
        likeBtn.setEnabled(true);
        likeBtn.setLiked(true);
        // Keeps the bean's count and like flag in step with the screen so a later rebind shows the same.
        // For example, 4 becomes 5.
        bean.setLoveCount(bean.getLoveCount() + 1);
        bean.setLove(true);
        likeNumTxt.setText("" + bean.getLoveCount());
    }

    @Override
    public void doLoveError(String msg, LikeButton likeBtn) {
        likeBtn.setEnabled(true);
        likeBtn.setLiked(false);
        Toasty.error(context, msg).show();
    }

    @Override
    public void undoLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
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
        likeBtn.setEnabled(true);
        likeBtn.setLiked(true);
        Toasty.error(context, msg).show();
    }
}
