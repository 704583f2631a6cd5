/*
 * Binds one picture post of a circle feed into a row of a multi-type list. isForViewType claims
 * items of type 2 and getItemViewLayoutId supplies the row layout. convert then fills the author,
 * date, location, comment count, like state, a nine-cell image grid, a reply list and the tagged
 * content text. Comment and reply taps post a CommentEvent on the shared bus, carrying the row
 * position and a reply index, or -1 for the post itself. Like taps go to the presenter created in
 * the constructor, which reports through the doLove/undoLove methods; those update both the views
 * and the CircleHomeBean, so a later bind shows the same state.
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
import com.ixnevex.cloud.webtv.luojiang.entity.Image;
import com.ixnevex.cloud.webtv.luojiang.utils.DateUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.RouterManager;
import com.ixnevex.cloud.webtv.luojiang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.StringUtils;
import com.ixnevex.cloud.webtv.luojiang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.luojiang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.luojiang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.luojiang.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.luojiang.view.MyListView;
import com.ixnevex.cloud.webtv.luojiang.view.NineGridLayout.NineAdapter;
import com.ixnevex.cloud.webtv.luojiang.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.luojiang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.luojiang.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class ItemPictureView implements ItemViewDelegate<CircleHomeBean>, ItemViewContract.ItemView {

    /**
     * Created once with this delegate as its view, so every row bound here shares one presenter
     * and its results arrive in the four contract methods at the end.
     */
    private ItemViewPresenter mPresenter;
    /**
     * Used for Glide loads, routing, toasts and new grid image views; the same context serves
     * every row.
     */
    private Context context;

    public ItemPictureView(Context context) {
        this.context = context;
        mPresenter = new ItemViewPresenter(this);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_picture;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // Only items whose type is 2 are bound by this delegate.
        return item.getType() == 2;
    }

    /**
     * Runs on every bind, including when a recycled row is reused, so every listener and adapter
     * is set again and each visibility is set in both branches. position is the row index that the
     * CommentEvent listeners below capture.
     */
    @Override
    public void convert(ViewHolder holder, final CircleHomeBean bean, final int position) {

        final ImageView headIcon = holder.getView(R.id.head_icon);
        // A missing or failing avatar falls back to the default head drawable; optionalTransform
        // skips the circle crop for resource types it cannot apply to instead of failing.
        Glide.with(context).load(bean.getUser().getLogo()).apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).optionalTransform(new GlideCircleTransform(context))).into(headIcon);
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the poster's user page, keyed by username.
                Router.build("circle_user").with("dstusername",bean.getUser().getUsername()).go(context);
            }
        });

        final TextView nickName = holder.getView(R.id.nickname);
        nickName.setText(bean.getUser().getNickName());

        TextView time = holder.getView(R.id.publish_date);
        time.setText(DateUtils.mTranslateDate(bean.getTopicDate()));

        TextView complain = holder.getView(R.id.complain);
        complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complaint screen needs a valid login; otherwise a toast is shown and the
                // login screen opens. The type "1" and the post id are passed as strings.
                if(LoginUtils.isTokenValid(context)){
                    Router.build("circle_complain").with("type","1").with("id",""+bean.getId()).go(context);
                } else {
                    Toasty.info(context,"尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal",context);
                }
            }
        });
        TextView location = holder.getView(R.id.location);
        // Both branches set visibility, because a recycled row may still show the location of an
        // earlier post.
        if(StringUtils.isNotEmpty(bean.getPosition())){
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
        // A count of 0 or less shows the text label instead of a number, e.g. 0 shows 评论 and 3
        // shows "3".
        if(bean.getPostCount() > 0){
            comment.setText(""+bean.getPostCount());
        } else {
            comment.setText("评论");
        }
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoginUtils.isTokenValid(context)){
                    // Index -1 marks a comment on the post itself, unlike a reply index into its
                    // post list.
                    BusFactory.getBus().post(new Event.CommentEvent(bean,position,-1));
                } else {
                    Toasty.warning(context,"尚未登录或登录失效！").show();
                    RouterManager.router("login_normal",context);
                }
            }
        });
        final LikeButton likeBtn = holder.getView(R.id.like_btn);
        final TextView likeNumTxt = holder.getView(R.id.like_num);
        int likeNum = bean.getLoveCount();
        // The initial button state comes from the bean, which the contract callbacks keep up to
        // date after each request.
        if (bean.isLove()){
            setChecked(likeBtn,likeNumTxt,likeNum);
        } else {
            setNormal(likeBtn,likeNumTxt,likeNum);
        }
        // Re-enabling clears any disabled state left on a recycled button.
        likeBtn.setEnabled(true);
        // The bean and both views are kept as tags on the button, so the listener reads them from
        // the button it is handed rather than from this bind's local variables; the like_btn tag
        // holds the button itself.
        likeBtn.setTag(bean);
        likeBtn.setTag(R.id.like_btn,likeBtn);
        likeBtn.setTag(R.id.like_num,likeNumTxt);
        likeBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Like requests need a valid login. Without one, the button is set back, the user is
                // sent to the login screen and no request is made.
                if(LoginUtils.isTokenValid(context)){
                    LikeButton btn = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView num = (TextView) likeButton.getTag(R.id.like_num);
                    CircleHomeBean bean = (CircleHomeBean) likeButton.getTag();
                    mPresenter.doLove(""+bean.getId(),btn,num,bean);
                } else {
                    likeButton.setLiked(false);
                    Toasty.info(context,"尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal",context);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Mirror of liked: without a valid login the button is set back to liked and no
                // request is made.
                if(LoginUtils.isTokenValid(context)){
                    LikeButton btn = (LikeButton) likeButton.getTag(R.id.like_btn);
                    TextView num = (TextView) likeButton.getTag(R.id.like_num);
                    CircleHomeBean bean = (CircleHomeBean) likeButton.getTag();
                    mPresenter.undoLove(""+bean.getId(),btn,num,bean);
                } else {
                    likeButton.setLiked(true);
                    Toasty.info(context,"尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal",context);
                }
            }
        });

        NineLayout nineLayout = holder.getView(R.id.nine_layout);
        // The gap and the adapter are set on every bind, since the grid may be reused from another
        // post.
        nineLayout.setGap(10);
        // Built from the post's pictures; the same list feeds the grid and the browser URLs, so a
        // tapped cell's index matches the browser's index.
        final List<com.ixnevex.cloud.webtv.luojiang.entity.Image> imageList = initDatas(bean.getPicList());
        Adapter adapter = new Adapter(context, imageList);
        nineLayout.setAdapter(adapter);
        nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                // The URL list is rebuilt on each tap from imageList, so the browser receives the
                // thumb URLs that initDatas stored.
                ArrayList<String> mList = new ArrayList<String>();
                for (int i = 0; i < imageList.size(); i++) {
                    mList.add(imageList.get(i).getUrl());
                }
                MNImageBrowser.showImageBrowser(context, view, position, mList);
            }
        });
        // beanList starts empty and is filled further down only when the post has a reply list, so
        // a null list leaves the reply list empty.
        List<CircleHomeBean.PostList> beanList = new ArrayList<>();
        MyListView listView = holder.getView(R.id.my_listview);
        CommonAdapter<CircleHomeBean.PostList> commonAdapter = new CommonAdapter<CircleHomeBean.PostList>(context,R.layout.item_circle_reply_txt,beanList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final CircleHomeBean.PostList item, int pos) {
                TextView reply = viewHolder.getView(R.id.reply);
                String name = item.getUser().getNickName();
                String content = ": " + item.getContent();
                SpanUtils spanUtils = new SpanUtils();
                // Type 1 renders "name: content". Any other type renders "name 回复 target:
                // content", and the target's name also links to that user's page.
                if(item.getType()==1){ //直接回复
                    spanUtils.append(name).setSpans(new TextAppearanceSpan(context,R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_user").with("dstusername",item.getUser().getUsername()).go(context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false); //设置无下划线
                        }
                    }).append(content).setSpans(new TextAppearanceSpan(context,R.style.circle_comment_content)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Tapping the reply text starts a reply unless its author's username
                            // equals MyConfig.userName. The entry is read from bean's post list at
                            // pos, which matches item because beanList was copied from that list
                            // in order.
                            if(!bean.getPostList().get(pos).getUser().getUsername().equals(MyConfig.userName)){
                                BusFactory.getBus().post(new Event.CommentEvent(bean,position,pos));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
                } else {
                    // getReply() supplies the user being answered; their nickname sits between the
                    // label and the content.
                    String dstname = item.getReply().getNickName();
                    spanUtils.append(name).setSpans(new TextAppearanceSpan(context,R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_user").with("dstusername",item.getUser().getUsername()).go(context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false); //设置无下划线
                        }
                    }).append("回复").setSpans(new TextAppearanceSpan(context,R.style.circle_comment_content)).append(dstname).setSpans(new TextAppearanceSpan(context,R.style.circle_comment_name)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Router.build("circle_user").with("dstusername",item.getReply().getUsername()).go(context);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }).append(content).setSpans(new TextAppearanceSpan(context,R.style.circle_comment_content)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if(!bean.getPostList().get(pos).getUser().getUsername().equals(MyConfig.userName)){
                                BusFactory.getBus().post(new Event.CommentEvent(bean,position,pos));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    });
                }
                // The spans are built only now, after all appends, and then set as the reply text.
                reply.setText(spanUtils.create());
                // LinkMovementMethod makes the clickable spans react to taps.
                reply.setMovementMethod(LinkMovementMethod.getInstance());
                // Turning focus off stops the TextView from taking the row's focus, so the list's
                // item click below can still fire for taps outside a span.
                reply.setFocusable(false);
            }
        };
        listView.setAdapter(commonAdapter);
        // For a tap on a reply row: a reply by someone else starts an answer to that reply. A
        // reply by the current user on their own post comments on the post with -1. A user's own
        // reply on another person's post posts nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if(!bean.getPostList().get(pos).getUser().getUsername().equals(MyConfig.userName)){ //如果评论列表的评论人不是自己，那就可以回复
                    BusFactory.getBus().post(new Event.CommentEvent(bean,position,pos));
                } else if(bean.getPostList().get(pos).getUser().getUsername().equals(bean.getUser().getUsername())){ //如果自己也是这条动态的发布人，那就评论动态本身
                    BusFactory.getBus().post(new Event.CommentEvent(bean,position,-1));
                }
            }
        });
        // The list is copied into beanList instead of being replaced, because the CommonAdapter
        // holds that list object; notifyDataSetChanged then redraws the rows.
        if(bean.getPostList()!=null){
            beanList.clear();
            beanList.addAll(bean.getPostList());
            commonAdapter.notifyDataSetChanged();
        }
        ExpandableTextView mContent = holder.getView(R.id.content);
        String content = bean.getContent();
        SpanUtils spanUtils = new SpanUtils();
        // Any priority other than 1 puts the circle_top image and a space before the text;
        // priority 1 gets no marker.
        if(bean.getPriority()!=1){
            spanUtils.appendImage(R.drawable.circle_top,2).appendSpace(1);
        }
        // Each tag becomes a "#name#" span ahead of the body, in list order; tapping one only
        // shows a toast.
        for(int i=0;i<bean.getTagList().size();i++){
            final String tag = "#" + bean.getTagList().get(i).getName() + "#";
            spanUtils.append(tag).setSpans(new TextAppearanceSpan(context,R.style.circle_content_tag)).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Toasty.success(context,"主题").show();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false); //设置无下划线
                }
            });
        }

        // Tapping the body opens the detail screen for this post id.
        spanUtils.append(content).setSpans(new TextAppearanceSpan(context, R.style.circle_content_txt)).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.build("circle_detail").with("id",""+bean.getId()).go(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //设置无下划线
            }
        });
        mContent.setText(spanUtils.create(),position);
        // As with the replies, the spans need LinkMovementMethod to receive taps, and turning
        // focus off keeps the row itself from losing clicks.
        mContent.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        mContent.getTextView().setFocusable(false);
    }

    /**
     * A single picture keeps its width and height; with several pictures each gets 0 by 0.
     * Example: one 800×600 picture gives Image(thumb, 800, 600), while three pictures give three
     * Image(thumb, 0, 0). Every entry uses the thumb URL, and an empty input gives an empty list.
     */
    private List<com.ixnevex.cloud.webtv.luojiang.entity.Image> initDatas(List<CircleHomeBean.PicList> beanList) {
        List<com.ixnevex.cloud.webtv.luojiang.entity.Image> images = new ArrayList<>();
        if(beanList.size()==1){ //如果只有一张图
            images.add(new com.ixnevex.cloud.webtv.luojiang.entity.Image(beanList.get(0).getThumb(),beanList.get(0).getWidth(),beanList.get(0).getHeight()));
        } else {
            for(int i=0;i<beanList.size();i++){
                images.add(new com.ixnevex.cloud.webtv.luojiang.entity.Image(beanList.get(i).getThumb(),0,0));
            }
        }
        return images;
    }

    /**
     * Feeds the nine-cell grid from the Image list held in NineAdapter's list field. getView
     * creates a new ImageView on every call instead of reusing one.
     */
    class Adapter extends NineAdapter {

        public Adapter(Context context, List<com.ixnevex.cloud.webtv.luojiang.entity.Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int position) {
            // Returns null for a null list instead of failing on the cast.
            return getItem(position) == null ? null : ((com.ixnevex.cloud.webtv.luojiang.entity.Image) getItem(position)).getUrl();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : (com.ixnevex.cloud.webtv.luojiang.entity.Image) list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each cell's id is its index.
            return position;
        }

        @Override
        public View getView(int i, View view) {
            // Each cell is a fresh ImageView, loaded center-cropped with GlideRoundTransform(4);
            // the default cover drawable shows when loading fails.
            ImageView iv = new ImageView(context);
            Glide.with(context).load(list.get(i).getUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default).centerCrop().optionalTransform(new GlideRoundTransform(4))).into(iv);
            return iv;
        }

    }

    /**
     * Counts below 1 show the label instead of a number, e.g. 0 gives 点赞 and 5 gives "5".
     */
    private void setNormal(LikeButton likeBtn, TextView likeNumTxt, int likeNum) {
        likeBtn.setLiked(false);
        if(likeNum<1){
            likeNumTxt.setText("点赞");
        } else {
            likeNumTxt.setText(""+ likeNum);
        }
    }

    /**
     * Unlike setNormal, this always shows the number, even when it is 0.
     */
    private void setChecked(LikeButton likeBtn, TextView likeNumTxt, int likeNum){
        likeBtn.setLiked(true);
        likeNumTxt.setText(""+ likeNum);
    }

    /**
     * Called through the contract after a like request succeeds. It re-enables the button and
     * raises the count by one, e.g. 4 becomes 5.
     */
    @Override
    public void doLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
        likeBtn.setEnabled(true);
        likeBtn.setLiked(true);
        // The count and like flag live on the shared bean, so both stay when the row is bound again.
        bean.setLoveCount(bean.getLoveCount() + 1);
        bean.setLove(true);
        likeNumTxt.setText("" + bean.getLoveCount());
    }

    /**
     * The tap already set the button to liked, so this sets it back to unliked. The bean is left
     * as it was, so it still matches the shown state.
     */
    @Override
    public void doLoveError(String msg, LikeButton likeBtn) {
        likeBtn.setEnabled(true);
        likeBtn.setLiked(false);
        Toasty.error(context,msg).show();
    }

    /**
     * After a successful unlike the count drops by one, and it falls back to the label at zero,
     * e.g. 3 becomes "2" and 1 becomes 点赞.
     */
    @Override
    public void undoLoveSuccess(LikeButton likeBtn, TextView likeNumTxt, CircleHomeBean bean) {
        likeBtn.setEnabled(true);
        likeBtn.setLiked(false);
        bean.setLoveCount(bean.getLoveCount() - 1);
        bean.setLove(false);
        if(bean.getLoveCount()>0){
            likeNumTxt.setText("" + bean.getLoveCount());
        } else {
            likeNumTxt.setText("点赞");
        }
    }

    /**
     * Sets the button back to liked and leaves the bean's count and flag as they were.
     */
    @Override
    public void undoLoveError(String msg, LikeButton likeBtn) {
        likeBtn.setEnabled(true);
        likeBtn.setLiked(true);
        Toasty.error(context,msg).show();
    }
}
