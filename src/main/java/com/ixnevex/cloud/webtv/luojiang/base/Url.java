/*
 * Collects the server endpoints the app calls as string constants: a few base addresses, and
 * endpoint strings built by appending a path to one of them. APP_BASE_URL carries user, config,
 * news and advertising calls; SCENE_URL carries media, scene, attention, plate and broke calls;
 * RECURL and CATCH_URL carry recommended news and its comments; ACTIVITY_URL carries act, player
 * and vote calls; BASE_URL carries the live room, comment and order calls. All are compile-time
 * constants, so code using them must be rebuilt when a value changes.
 */
package com.ixnevex.cloud.webtv.luojiang.base;

/**
 * 服务器地址
 */

public class Url {
    /**
     * Root of the configuration host; BASE_URL and APP_BASE_URL are paths under the same host, the
     * latter over https.
     */
    public static final String URL="http://conf.sample-host.example/";
    public static final String BASE_URL="http://conf.sample-host.example/Live_Interactive/";
    public static final String APP_BASE_URL="https://conf.sample-host.example/App_Config/";
    /**
     * Base for the media, scene, attention, plate and broke endpoints further down.
     */
    public static final String SCENE_URL="http://livenewsapi.sample-host.example/";
    public static final String RECURL="http://recnews.sample-host.example/";
    /**
     * Equals RECURL followed by NewsControl/, so endpoints built from either reach the same
     * prefix.
     */
    public static final String CATCH_URL="http://recnews.sample-host.example/NewsControl/";
    /**
     * Unlike the other bases this one has no trailing slash, so any path appended to it must begin
     * with one.
     */
    public static final String CIRCLE_URL="http://testsocietyapi.sample-host.example/api";
    /**
     * A complete page address used as is, not a base for further paths.
     */
    public static final String AGREEMENT_URL="http://testlivenewsapi.sample-host.example/agreeIndex.html";
//    app接口
    public static final String NORMAL_USER_LOGIN=APP_BASE_URL+"user/newLogin";
    /**
     * Each base ends in a slash, so paths are appended without a leading one; APP_BASE_URL +
     * "user/newCaptchaLogin" gives the base directly followed by user/newCaptchaLogin.
     */
    public static final String CODE_USER_LOGIN=APP_BASE_URL+"user/newCaptchaLogin";
    public static final String GET_USER_CODEFIRST=APP_BASE_URL+"user/userExist";
    public static final String GET_USER_GETCODE=APP_BASE_URL+"user/newGetCaptcha";
    public static final String GET_USER_REGISTER=APP_BASE_URL+"user/newMobileRegister";
    public static final String GET_COMPARE_TOKEN=APP_BASE_URL+"user/decodeUserInfo";
    public static final String GET_USER_INFO=APP_BASE_URL+"user/getUserInfo";
    public static final String GET_CHANGE_INFO=APP_BASE_URL+"user/editUserInfo";
    public static final String GET_USER_INVITECODE=APP_BASE_URL+"user/submitInviteCode";
    public static final String GET_MODIFY_PWD=APP_BASE_URL+"user/newChangePassword";
    public static final String GET_HEAD_ICON=APP_BASE_URL+"user/uploadHead";
    /**
     * The two configuration endpoints are separate server paths; the strings must match the server
     * exactly.
     */
    public static final String GET_APP_CONFIG=APP_BASE_URL+"appConfig/getAppCinfig";
    public static final String GET_APP_CONFIG_NEW=APP_BASE_URL+"appConfig/getAppConfigNew";
    public static final String GET_ALL_COMMENTS=APP_BASE_URL+"news/comments";
    public static final String GET_HOME=APP_BASE_URL+"app/home";
    public static final String GET_HOME_NEWS=APP_BASE_URL+"app/homeNews";
    public static final String GET_LIFE_TOP=APP_BASE_URL+"app/lifeTop";
    public static final String GET_LIFE_NEWS=APP_BASE_URL+"app/lifeNews";
    public static final String GET_LIFE_DETAILS=APP_BASE_URL+"news/shopNewsDetail";
    public static final String GET_NEWS_COLLECTION=APP_BASE_URL+"app/CollectNews";
    public static final String GET_CITY=APP_BASE_URL+"menuGroup/city";
    public static final String GET_TOWN_TOP=APP_BASE_URL+"app/sectionsTop";
    public static final String GET_TOWN_RECOMMEND=APP_BASE_URL+"app/town";
    public static final String GET_NEWS_SECTIONS=APP_BASE_URL+"app/allSections";
    public static final String GET_NEW_SHARE_URL=APP_BASE_URL+"share/shareUrlNew";
    public static final String GET_TOWN_LIST=APP_BASE_URL+"news/subSection";
    public static final String GET_PHOTO_NEWS_DETAIL=APP_BASE_URL+"news/imageNews";
    public static final String GET_GENERAL_NEWS_DETAIL=APP_BASE_URL+"news/commonNews";
    public static final String GET_SPECIAL=APP_BASE_URL+"app/topicNews";
    public static final String GET_GATHER_NEWS=APP_BASE_URL+"app/polNews";
    public static final String GET_UPTODATE_NEWS=APP_BASE_URL+"news/showNews";
    public static final String GET_SEARCH_NEWS=APP_BASE_URL+"news/search";
    public static final String GET_MENU_LIST=APP_BASE_URL+"menuSec/getMenuSecList";
    public static final String GET_LIVES_LIST=APP_BASE_URL+"live/list";
    /**
     * Built from RECURL plus NewsControl/ rather than CATCH_URL, which produces the same prefix.
     */
    public static final String GET_RECOMMEND_VIDEO=RECURL+"NewsControl/recommendNews/newNews";
    public static final String GET_CATCH_NEWS=RECURL+"NewsControl/recommendNews/newsDetail";
    /**
     * From here the SCENE_URL group begins; the paths are relative to that base.
     */
    public static final String GET_PROGRAM_LIST=SCENE_URL+"media/list";
    public static final String GET_QCY_LIST=SCENE_URL+"media/qcyList";
    public static final String GET_PROGRAM_DETAIL=SCENE_URL+"media/details";
    public static final String GET_PROGRAM_PLAYPATH=SCENE_URL+"media/playback";
    public static final String GET_PROGRAM_CLICK=SCENE_URL+"media/click";
    public static final String GET_TELETEXT_LIST=SCENE_URL+"scene/list";
    public static final String GET_TELETEXT_DETAIL=SCENE_URL+"scene/detail";
    public static final String GET_TELETEXT_CONTENT=SCENE_URL+"content/list";
    public static final String GET_TELETEXT_PRAISE=SCENE_URL+"scene/like";
    public static final String GET_TELETEXT_SCAN=SCENE_URL+"scene/click";
    public static final String GET_TELETEXT_FOLLOW=SCENE_URL+"attention/remind";
    public static final String GET_TELETEXT_UNFOLLOW=SCENE_URL+"attention/cancelRemind";
    public static final String GET_ATTENTION=SCENE_URL+"attention/sceneList";
    public static final String ADD_ATTENTION=SCENE_URL+"attention/add";
    public static final String CANCEL_ATTENTION=SCENE_URL+"attention/unSubscribe";
    public static final String GET_SCOOP=SCENE_URL+"plate/list";
    public static final String GET_SCOOP_LIST=SCENE_URL+"broke/list";
    public static final String ADD_SCOOP=SCENE_URL+"broke/add";
    /**
     * Holds the same string as GET_PROGRAM_LIST, so both names reach one endpoint.
     */
    public static final String GET_MEDIA_LIST=SCENE_URL+"media/list";
    public static final String GET_SCOOP_DETAIL=SCENE_URL+"broke/detail";
    public static final String GET_MY_ATTENTION=SCENE_URL+"broke/attentionList";
    public static final String GET_MY_SCOOP=SCENE_URL+"broke/userList";
    /**
     * The CATCH_URL group covers recommended-news detail, comments and click counting.
     */
    public static final String GET_VIDEO_COMMENT_DETAIL=CATCH_URL+"recommendNews/newsDetailAndCom";
    /**
     * Same path as SEND_MESSAGE in the live group but on a different base, so the two reach
     * different servers.
     */
    public static final String SEND_COMMENT=CATCH_URL+"comment/addCom";
    public static final String GET_SMALL_VIDEO_OTHER=CATCH_URL+"recommendNews/listBySection";
    /**
     * Counting and advertising calls switch back to APP_BASE_URL.
     */
    public static final String GET_NEWS_DETAIL_COUNT=APP_BASE_URL+"news/NewsCount";
    public static final String GET_ADV_COUNT=APP_BASE_URL+"news/AdvCount";
    public static final String GET_NEWADV_COUNT=APP_BASE_URL+"adv/advClick";
    public static final String GET_COMMENT=CATCH_URL+"comment/list";
    public static final String GET_CATCH_NEWS_COUNT=CATCH_URL+"recommendNews/onClick";
    public static final String GET_ADV=APP_BASE_URL+"news/newsAdv";
    public static final String GET_HOME_ADV=APP_BASE_URL+"adv/getHomeAdv";
    public static final String GET_DETAIL_ADV=APP_BASE_URL+"adv/getBanerAdv";
    public static final String GET_LIST_ADV=APP_BASE_URL+"adv/getListAdv";
    //活动接口
    public static final String ACTIVITY_URL="http://192.168.10.117:8080/";
    /**
     * Campaign endpoints hang off ACTIVITY_URL, a separate base with its own host and port that is
     * not derived from the other bases.
     */
    public static final String ACTIVITY_TOKEN=ACTIVITY_URL+"media/token";
    public static final String ACTIVITY_LIST=ACTIVITY_URL+"act/listBySite";
    public static final String ACTIVITY_DETAILS=ACTIVITY_URL+"act/actDetails";
    public static final String ACTIVITY_CLICK=ACTIVITY_URL+"act/click";
    public static final String ACTIVITY_COMMENT_LIST=ACTIVITY_URL+"comment/listByAct";
    public static final String ACTIVITY_ADD_COMMENT=ACTIVITY_URL+"comment/add";
    public static final String ACTIVITY_PLAYER_LIST=ACTIVITY_URL+"player/listByVote";
    public static final String ACTIVITY_PLAYER_DETAIL=ACTIVITY_URL+"player/details";
    public static final String ACTIVITY_SIGN=ACTIVITY_URL+"player/joinAct";
    public static final String ACTIVITY_IS_SIGN=ACTIVITY_URL+"player/isSign";
    /**
     * Voting posts to vote/add under the same ACTIVITY_URL base as the player and act calls.
     */
    public static final String ACTIVITY_VOTE=ACTIVITY_URL+"vote/add";
    public static final String ACTIVITY_VIEW=ACTIVITY_URL+"act/playerView";
//  直播
    public static final String GET_ROOM_BY_ID=BASE_URL+"room/getRoom";
    // 发送评论
    public static final String SEND_MESSAGE=BASE_URL+"comment/addCom";
//点击数
    public static final String ROOM_CLICK=BASE_URL+"room/click";
    //评论
    public static final String GET_COMMENT_LIST=BASE_URL+"comment/getComment";
    //获取订单信息
    public static final String GET_ORDER_INFO=BASE_URL+"alipay/orderInfo";
}
