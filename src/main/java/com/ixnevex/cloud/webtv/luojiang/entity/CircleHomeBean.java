/*
 * Carries one circle topic with its author, tags, media, likes and comments. The type code decides
 * which media apply: picList for pictures, video and videoThumb for video. Only the like state,
 * like count, comment count and comment list have setters, so those are what a screen can change
 * in place after loading. The nested types carry a user, a picture and a comment.
 */
package com.ixnevex.cloud.webtv.luojiang.entity;

import java.util.List;

/**
 * A circle topic as the feeds, user pages and detail show it. type: 1 text, 2 pictures, 3 video.
 */
public class CircleHomeBean {
    private int id;
    private int type;
    private String content;
    private String position;
    private String topicDate;
    private int priority;
    private User user;
    private List<CircleTopicBean> tagList;
    private List<PicList> picList;
    private String video;
    private String videoThumb;
    /**
     * loveCount and love are set separately, so toggling a like means updating both, e.g. liking
     * sets love true and raises 12 to 13.
     */
    private int loveCount;
    private boolean love;
    /**
     * loveList has no setter, so a local like changes the count but not this list.
     */
    private List<User> loveList;
    private int clickCount;
    /**
     * setPostList does not touch postCount, so a screen adding a comment must set both.
     */
    private int postCount;
    private List<PostList> postList;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getPosition() {
        return position;
    }

    public String getTopicDate() {
        return topicDate;
    }

    public int getPriority() {
        return priority;
    }

    public User getUser() {
        return user;
    }

    public List<CircleTopicBean> getTagList() {
        return tagList;
    }

    public List<PicList> getPicList() {
        return picList;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public boolean isLove() {
        return love;
    }

    public void setLove(boolean love) {
        this.love = love;
    }

    public List<User> getLoveList() {
        return loveList;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public List<PostList> getPostList() {
        return postList;
    }

    public void setPostList(List<PostList> postList) {
        this.postList = postList;
    }

    /**
     * Used for topic authors, likers, comment writers and replied-to users alike; follow is set
     * only through the constructor or parsing.
     */
    public static class User {
        private String nickName;
        private String logo;
        private String username;
        private boolean follow;

        public User(String nickName, String logo, String username, boolean follow) {
            this.nickName = nickName;
            this.logo = logo;
            this.username = username;
            this.follow = follow;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogo() {
            return logo;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * width and height are ints, so a size left out of the answer reads as 0 and code sizing a
     * picture from them must handle zero.
     */
    public static class PicList {
        private String thumb;
        private String url;
        private int width;
        private int height;

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** A comment: type 1 on the topic, 2 a reply to the user in reply. */
    public static class PostList {
        private String date;
        private int id;
        private int type;
        private String content;
        private User user;
        private User reply;

        /**
         * Comments can be built here as well as parsed; reply names the replied-to user and, by
         * the type rule above, matters only when type is 2.
         */
        public PostList(String date, int id, int type, String content, User user, User reply) {
            this.date = date;
            this.id = id;
            this.type = type;
            this.content = content;
            this.user = user;
            this.reply = reply;
        }

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public User getUser() {
            return user;
        }

        public User getReply() {
            return reply;
        }
    }
}
