/*
 * One entry of a player's works list: a PlayerWorks with a video URL and its cover, and the
 * pictures as ActivityImageBean entries. It has only getters, so its values come from the answer
 * that was read.
 */
package com.ixnevex.cloud.webtv.luojiang.entity;

import java.util.List;

/**
 * A player's works: the video with its cover, and the pictures.
 */
public class PlayerWorkVOBean {
    private PlayerWorks playerWorks;
    private List<ActivityImageBean> images;

    public PlayerWorks getPlayerWorks() {
        return playerWorks;
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    public static class PlayerWorks {
        private String videoUrl;
        private String videoCover;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCover() {
            return videoCover;
        }
    }
}
