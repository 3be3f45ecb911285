/*
 * Builds and sends the app's HTTP calls for community posts and comments, match and league data,
 * news, live rooms, chat and the user's own account. Every call goes through a static method, and
 * its result comes back only through the callback it is given. Each method builds its inputs in
 * one of three ways: a map passed to BaseRequest.get, a request bean or map turned into a JSON
 * string by fastjson for BaseRequest.postContent, or a list of image strings for
 * BaseRequest.postImages. A FastJsonResultParse bound to the expected class decodes the reply.
 * Where the path {"data"} is given, the callback is typed to the inner bean instead of the wrapper
 * class. Addresses come either from HttpConst constants or from getHost() plus a fixed path, and
 * the class holds no state besides its public int constants.
 */
package com.sysanix.live.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysanix.live.activity.main.MyApp;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.PlatFormConst;
import com.sysanix.live.community.entity.CircleRes;
import com.sysanix.live.community.entity.CommunityAllRes;
import com.sysanix.live.community.entity.CommunityFollowReq;
import com.sysanix.live.community.entity.CommunityPostReq;
import com.sysanix.live.community.entity.CommunityReplyReq;
import com.sysanix.live.community.entity.CommunityReplyRes;
import com.sysanix.live.community.entity.CommunityReportReq;
import com.sysanix.live.community.entity.MyAttentionCircleRes;
import com.sysanix.live.community.entity.PostDetailRes;
import com.sysanix.live.community.entity.PostImagesRes;
import com.sysanix.live.community.entity.PostListReq;
import com.sysanix.live.community.entity.PostListRes;
import com.sysanix.live.data.entity.CupRes;
import com.sysanix.live.data.entity.DataProcessGroupDetailRes;
import com.sysanix.live.data.entity.DataProcessGroupRes;
import com.sysanix.live.data.entity.DataProcessOutRes;
import com.sysanix.live.data.entity.DataSelectRes;
import com.sysanix.live.data.entity.IntegralReq;
import com.sysanix.live.data.entity.IntegralRes;
import com.sysanix.live.data.entity.PLayerRes;
import com.sysanix.live.data.entity.PlayerReq;
import com.sysanix.live.data.entity.TeamReq;
import com.sysanix.live.data.entity.TeamRes;
import com.sysanix.live.data.entity.YearsRes;
import com.sysanix.live.group.create.entity.GroupHasJoinRes;
import com.sysanix.live.group.create.entity.GroupRecommendRes;
import com.sysanix.live.group.entity.GroupRecommendReq;
import com.sysanix.live.imformation.entity.BannerRes;
import com.sysanix.live.imformation.entity.ChannelRes;
import com.sysanix.live.imformation.entity.CompetitionRes;
import com.sysanix.live.imformation.entity.ImfoReq;
import com.sysanix.live.imformation.entity.ImfoRes;
import com.sysanix.live.live.entity.AllSearchResponse;
import com.sysanix.live.live.entity.AnchorListResponse;
import com.sysanix.live.live.entity.AnchorReserveMatchResponse;
import com.sysanix.live.live.entity.ChatHistoryResponse;
import com.sysanix.live.live.entity.GiftListResponse;
import com.sysanix.live.live.entity.HotWordResponse;
import com.sysanix.live.live.entity.ImageUploadResponse;
import com.sysanix.live.live.entity.LiveChannelResponse;
import com.sysanix.live.live.entity.MyCoinCount;
import com.sysanix.live.live.entity.RecommendData;
import com.sysanix.live.live.entity.RoomBean;
import com.sysanix.live.live.entity.RoomListResponse;
import com.sysanix.live.live.entity.SocketEntity;
import com.sysanix.live.mine.entity.BannedUserResponse;
import com.sysanix.live.mine.entity.FansResponse;
import com.sysanix.live.mine.entity.LiveHistoryResponse;
import com.sysanix.live.mine.entity.RoomAttendantResponse;
import com.sysanix.live.mine.entity.SignInResult;
import com.sysanix.live.mine.login.entity.UserRes;
import com.sysanix.live.mine.login.service.LoginService;
import com.sysanix.live.score.basketball.detail.entity.BBImdlIndexNum;
import com.sysanix.live.score.basketball.detail.entity.BBLiveImdlRes;
import com.sysanix.live.score.basketball.detail.entity.BBTextLive;
import com.sysanix.live.score.football.detail.data.entity.LiveImdlRes;
import com.sysanix.live.score.football.detail.data.entity.PlayerDataRes;
import com.sysanix.live.score.football.detail.data.entity.PointsRes;
import com.sysanix.live.score.football.detail.data.entity.RefreshImdlIndex;
import com.sysanix.live.score.football.detail.imdl.entity.BBHistoryRes;
import com.sysanix.live.score.football.detail.imdl.entity.DataCompRes;
import com.sysanix.live.score.football.detail.imdl.entity.HistoryRes;
import com.sysanix.live.score.football.detail.imdl.entity.PreCompRes;
import com.sysanix.live.score.football.detail.imdl.entity.RadioDatailRes;
import com.sysanix.live.score.football.entity.AddTvAddressReq;
import com.sysanix.live.score.football.entity.TvEntityRes;
import com.sysanix.live.score.hot.entity.HotCompRes;
import com.sysanix.live.score.hot.entity.HotTitleRes;
import com.sysanix.live.score.settings.entity.ResTrue;
import com.sysanix.live.utils.AppUtil;
import com.sysanix.live.utils.Utils;
import com.sysanix.live.widget.bottompopumenu.DateSelectPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and static fields, so callers use it without an instance. Each method
 * fires one request and returns immediately; the outcome arrives later through the RequestCallback
 * or UploadCallback passed in.
 */
public class Api {

    /**
     * The channel id from AppUtil is a string, and Integer.parseInt turns it into an int. A
     * non-numeric channel id therefore throws NumberFormatException here, before any request is
     * sent. page and pageSize are forwarded without any range check.
     */
    public static void requestMyComment(int page, int pageSize, RequestCallback<CommunityReplyRes> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("channelId", Integer.parseInt(AppUtil.getChannelId()));
        param.put("page", page);
        param.put("pageSize", pageSize);
        BaseRequest.get(HttpConst.ADDRESS_COMMENT_LIST_MINE, param, new FastJsonResultParse<>(CommunityReplyRes.class), callback);
    }


    /**
     * When isSelectAll is true, the all-competitions address is used with an empty map, and type
     * and bean are never read, so bean may be null in that case. When it is false, bean must be
     * non-null, because its league and sport ids are read straight away.
     */
    public static void requestHotChildList(boolean isSelectAll, int type, HotTitleRes.DataBean bean, RequestCallback<HotCompRes> callback) {
        String url = isSelectAll ? HttpConst.ADDRESS_HOT_COMP_ALL : HttpConst.ADDRESS_HOT_COMP;
        Map<String, Object> param = new HashMap<>();
        if (!isSelectAll) {
            param.put("leagueId", bean.getLeagueId());
            // A type of 0 means no round filter. For example, with isSelectAll false and type 3,
            // the map holds leagueId, round=3 and sportId; with type 0 it holds only leagueId and
            // sportId.
            if (type != 0) {
                param.put("round", type);
            }
            param.put("sportId", bean.getSportId());
        }
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(HotCompRes.class),
                callback);
    }

    /**
     * The comment id is sent twice, as a path segment and as a commentId parameter. For example,
     * id 42 gives ADDRESS_COMMUNITY_COMMENT_DETAIL_LIST + "/42" together with commentId=42, page
     * and pageSize.
     */
    public static void requestCommunityCommentDetailList(int commentId, int page, int pageSize, RequestCallback<CommunityReplyRes> callback) {
        String url = HttpConst.ADDRESS_COMMUNITY_COMMENT_DETAIL_LIST + "/" + commentId;
        Map<String, Object> param = new HashMap<>();
        param.put("commentId", commentId);
        param.put("page", page);
        param.put("pageSize", pageSize);
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(CommunityReplyRes.class),
                callback);
    }

    /**
     * Builds a CommunityReplyReq, serializes it with fastjson and posts the JSON text. The parser
     * has no data path, so the callback receives the whole ResTrue wrapper.
     */
    public static void requestCommunityReply(int parentId, int postId, String content, RequestCallback<ResTrue> callback) {
        CommunityReplyReq req = new CommunityReplyReq();
        // A parentId of 0 leaves the bean's parentId untouched, so the JSON carries whatever
        // default the bean holds for that field. Any nonzero value is set explicitly.
        if (parentId != 0) {
            req.setParentId(parentId);
        }
        req.setPostId(postId);
        req.setContent(content);
        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(HttpConst.ADDRESS_COMMUNITY_COMMENT_REPLY,
                json,
                new FastJsonResultParse(ResTrue.class),
                callback);
    }

    /**
     * Pages through the comments of one post with a GET. It returns the same CommunityReplyRes
     * shape as requestMyComment and requestCommunityCommentDetailList, so one list adapter can
     * consume all three.
     */
    public static void requestCommunityCommentList(int postId, int page, int pageSize, RequestCallback<CommunityReplyRes> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("postId", postId);
        param.put("page", page);
        param.put("pageSize", pageSize);
        BaseRequest.get(HttpConst.ADDRESS_COMMUNITY_COMMENT_LIST,
                param,
                new FastJsonResultParse<>(CommunityReplyRes.class),
                callback);
    }

    /**
     * The circle id travels only in the URL path. The parameter map is empty but non-null, unlike
     * deleteComment and others here that pass null to BaseRequest.get.
     */
    public static void requestCommunityCircleDetail(int circleId, RequestCallback<CircleRes> callback) {
        String url = HttpConst.ADDRESS_COMMUNITY_CIRCLE_DETAIL + "/" + circleId;
        Map<String, Object> param = new HashMap<>();
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(CircleRes.class),
                callback);
    }

    /**
     * Same shape as the circle detail call: the post id is appended to the path and an empty map
     * is sent.
     */
    public static void requestCommunityPostDetail(int postId, RequestCallback<PostDetailRes> callback) {
        String url = HttpConst.ADDRESS_COMMUNITY_POST_DETAIL + "/" + postId;
        Map<String, Object> param = new HashMap<>();

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(PostDetailRes.class),
                callback);
    }

    /**
     * Takes no input but the callback. The list is chosen entirely by the address, so nothing in
     * the map identifies the user.
     */
    public static void requestMyCommunityList(RequestCallback<MyAttentionCircleRes> callback) {
        String url = HttpConst.ADDRESS_COMMUNITY_LIST_MY;
        Map<String, Object> param = new HashMap<>();

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(MyAttentionCircleRes.class),
                callback);
    }

    /**
     * The follow value is forwarded unchanged as an int, and the platform field is fixed to the
     * Android integer constant from PlatFormConst before the bean is serialized and posted.
     */
    public static void requestCommunityFollow(int circleId, int follow, RequestCallback<ResTrue> callback) {
        CommunityFollowReq req = new CommunityFollowReq();
        req.setCircleId(circleId);
        req.setFollow(follow);
        req.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(HttpConst.ADDRESS_COMMUNITY_FOLLOW,
                json,
                new FastJsonResultParse(ResTrue.class),
                callback);
    }

    public static void requestCommunityReport(int reason, int targetType, int postId, RequestCallback<ResTrue> callback) {
        CommunityReportReq req = new CommunityReportReq();
        req.setPostId(postId);
        // The caller's targetType is written to the bean's actionType field, so the JSON key
        // follows the bean's naming, not the name of this method's parameter.
        req.setActionType(targetType);
        req.setReason(reason);

        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(HttpConst.ADDRESS_COMMUNITY_REPORT,
                json,
                new FastJsonResultParse(ResTrue.class),
                callback);
    }

    /**
     * Liking is a GET with the comment id as the last path segment and an empty parameter map, and
     * it is parsed as ResTrue with no data path.
     */
    public static void requestCommunityLikeComment(int commentId, RequestCallback<ResTrue> callback) {
        String url = HttpConst.ADDRESS_COMMUNITY_LIKE_COMMENT + "/" + commentId;
        Map<String, Object> param = new HashMap<>();

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(ResTrue.class),
                callback);
    }

    /**
     * Mirrors requestCommunityLikeComment for posts; only the base address and the id placed in
     * the path differ.
     */
    public static void requestCommunityLikePost(int postId, RequestCallback<ResTrue> callback) {
        String url = HttpConst.ADDRESS_COMMUNITY_LIKE_POST + "/" + postId;
        Map<String, Object> param = new HashMap<>();

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(ResTrue.class),
                callback);
    }


    /**
     * Passes null instead of a map because the id is carried in the path. The {"data"} path lets
     * the callback receive a bare Boolean instead of a wrapper object.
     */
    public static void deleteComment(int id, RequestCallback<Boolean> callback) {
        String url = HttpConst.ADDRESS_DELETE_COMMENT + "/" + id;

        String[] jsonPaths = {"data"};

        BaseRequest.get(url,
                null,
                new FastJsonResultParse<>(Boolean.class, jsonPaths),
                callback);
    }

    /**
     * Fills a PostListReq field by field and posts it as JSON to the same address that
     * requestCirclePostList uses. This variant adds the chosen and follow flags and the timestamp
     * cursors.
     */
    public static void requestPostList(int page, int pageSize, long lastTime, long maxTs, boolean isChosen, boolean isFollow, int circleId, RequestCallback<PostListRes> callback) {
        String url = HttpConst.ADDRESS_POST_LIST_ALL;

        PostListReq req = new PostListReq();
        req.setChannelId(Integer.parseInt(AppUtil.getChannelId()));
        req.setCircleId(circleId);
        // The order is fixed to 0 here. Only requestCirclePostList lets the caller pick the order.
        req.setOrder(0);
        req.setPage(page);
        req.setPageSize(pageSize);
        // lastVisitTime is sent only on the first page and only when nonzero. For example, page=1
        // with lastTime=5000 sets it, while page=2 with the same 5000, or page=1 with 0, leaves it
        // unset.
        if (page == 1 && lastTime != 0) {
            req.setLastVisitTime(lastTime);
        }
        // A maxTs of 0 is treated as "no upper bound supplied", and the field is left unset.
        if (maxTs != 0) {
            req.setMaxTs(maxTs);
        }
        // Both booleans are always written, as 1 or 0, so the JSON never leaves these two flags to
        // bean defaults.
        if (isChosen) {
            req.setIsChosen(1);
        } else {
            req.setIsChosen(0);
        }
        if (isFollow) {
            req.setIsFollow(1);
        } else {
            req.setIsFollow(0);
        }
        String json = JSONObject.toJSONString(req);
        // No data path is given, so the callback receives the full PostListRes.
        // requestCirclePostList on the same address receives only PostListRes.DataBean.
        BaseRequest.postContent(url,
                json,
                new FastJsonResultParse(PostListRes.class),
                callback);
    }

    /**
     * Posts to the same address as requestPostList but builds the body from a plain map. The
     * caller chooses the order, and the chosen, follow and timestamp fields are left out. Because
     * the parser has the {"data"} path, the callback is typed to PostListRes.DataBean.
     */
    public static void requestCirclePostList(int page, int pageSize, int circleId, int order, RequestCallback<PostListRes.DataBean> callback) {
        String url = HttpConst.ADDRESS_POST_LIST_ALL;

        Map<String, Object> param = new HashMap<>();
        param.put("channelId", Integer.parseInt(AppUtil.getChannelId()));
        param.put("circleId", circleId);
        param.put("page", page);
        param.put("pageSize", pageSize);
        param.put("order", order);
        String json = JSONObject.toJSONString(param);
        String[] jsonPaths = {"data"};

        BaseRequest.postContent(url,
                json,
                new FastJsonResultParse(PostListRes.DataBean.class, jsonPaths),
                callback);
    }

    /**
     * Lists the current user's posts with a GET. The channel id is parsed to an int as in
     * requestMyComment, and the data path makes the result a PostListRes.DataBean.
     */
    public static void requestMyPostList(int page, int pageSize, RequestCallback<PostListRes.DataBean> callback) {
        String url = HttpConst.ADDRESS_POST_LIST_MINE;
        Map<String, Object> param = new HashMap<>();
        param.put("channelId", Integer.parseInt(AppUtil.getChannelId()));
        param.put("page", page);
        param.put("pageSize", pageSize);
        String[] jsonPaths = {"data"};
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(PostListRes.DataBean.class, jsonPaths),
                callback);
    }

    /**
     * Fetches every community with an empty map. The result shape is CommunityAllRes, distinct
     * from the followed-only list in requestMyCommunityList.
     */
    public static void requestCommunityAllList(RequestCallback<CommunityAllRes> callback) {
        String url = HttpConst.ADDRESS_COMMUNITY_LIST_ALL;
        Map<String, Object> param = new HashMap<>();

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(CommunityAllRes.class),
                callback);
    }

    /**
     * Creates a post with title, content, circle and the numeric channel id, all serialized into
     * one JSON body. Integer.parseInt on the channel id can throw before sending.
     */
    public static void requestPost(String title,
                                   String content,
                                   int circleId,
                                   RequestCallback<ResTrue> callback) {
        String url = HttpConst.ADDRESS_COMMUNITY_POST;
        CommunityPostReq req = new CommunityPostReq();
        req.setChannelId(Integer.parseInt(AppUtil.getChannelId()));
        req.setCircleId(circleId);
        req.setTitle(title);
        req.setContent(content);
        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(url,
                json,
                new FastJsonResultParse(ResTrue.class),
                callback);
    }

    /**
     * Image strings are handed as a list to BaseRequest.postImages, and progress or results go to
     * an UploadCallback instead of a RequestCallback. The parser has no data path.
     */
    public static void postImages(List<String> imgs,
                                  UploadCallback<PostImagesRes> callback) {
        String url = HttpConst.ADDRESS_COMMUNITY_POST_UPLOAD_IMAGES;
        BaseRequest.postImages(url,
                imgs,
                new FastJsonResultParse<>(PostImagesRes.class),
                callback);
    }

    /**
     * Unlike most community calls, the channel id is sent as the raw string from AppUtil, and the
     * platform uses the string constant. sportId is fixed to 1, whatever the match is.
     */
    public static void requestTvList(String matchId, RequestCallback<TvEntityRes> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("channelId", AppUtil.getChannelId());
        param.put("matchId", matchId);
        param.put("platform", PlatFormConst.TYPE_ANDROID);
        param.put("sportId", 1);

        BaseRequest.get(HttpConst.ADDRESS_TV_LIST,
                param,
                new FastJsonResultParse<>(TvEntityRes.class),
                callback);
    }

    /**
     * Posts to the same address that requestTvList reads with a GET. matchId is parsed with
     * Integer.parseInt: "123" becomes 123, and a non-numeric string throws NumberFormatException
     * before anything is sent. gameType becomes the bean's sportId.
     */
    public static void requestAddTvAddress(int gameType, String matchId, String tvName, String tvAddress, RequestCallback<ResTrue> callback) {
        String url = HttpConst.ADDRESS_TV_LIST;
        AddTvAddressReq req = new AddTvAddressReq();
        req.setSportId(gameType);
        req.setChannelId(Integer.parseInt(AppUtil.getChannelId()));
        req.setMatchId(Integer.parseInt(matchId));
        req.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
        req.setTvName(tvName);
        req.setTvUrl(tvAddress);

        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(url,
                json,
                new FastJsonResultParse(ResTrue.class),
                callback);
    }


    /**
     * The palyerId argument is sent under the key playerId. matchId stays a string in the map.
     */
    public static void requestPlayerData(String matchId, int palyerId, RequestCallback<PlayerDataRes> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("matchId", matchId);
        param.put("playerId", palyerId);
        BaseRequest.get(HttpConst.ADDRESS_PLAYER_DATA,
                param,
                new FastJsonResultParse<>(PlayerDataRes.class),
                callback);
    }


    /**
     * An empty map; the selectable data entries depend only on the address.
     */
    public static void requestDataSelectList(RequestCallback<DataSelectRes> callback) {
        String url = HttpConst.ADDRESS_DATA_SELECT;
        Map<String, Object> param = new HashMap<>();
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(DataSelectRes.class),
                callback);
    }

    /**
     * The id argument is sent as leagueId, so callers pass a league id here.
     */
    public static void requestYears(int id, RequestCallback<YearsRes> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("leagueId", id);
        BaseRequest.get(HttpConst.ADDRESS_DATA_YEARS,
                param,
                new FastJsonResultParse<>(YearsRes.class),
                callback);
    }

    /**
     * Paging uses pageNum in the request bean, not the page key that the map-based calls in this
     * class send.
     */
    public static void requestGroupRecommend(int pageNum, int pageSize, RequestCallback<GroupRecommendRes> callback) {
        String url = HttpConst.ADDRESS_GROUP_RECOMMEND;
        GroupRecommendReq req = new GroupRecommendReq();
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(url,
                json,
                new FastJsonResultParse(GroupRecommendRes.class),
                callback);
    }

    /**
     * An empty map; which groups come back depends only on the address.
     */
    public static void requestGroupJoinIn(RequestCallback<GroupHasJoinRes> callback) {
        String url = HttpConst.ADDRESS_GROUP_HAS_JOIN;
        Map<String, Object> param = new HashMap<>();

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(GroupHasJoinRes.class),
                callback);
    }


    /**
     * The leagueStage argument is sent under the key stageId, together with leagueId and seasonId.
     */
    public static void requestProcessDetail_league(int leagueStage, int leagueId, int seasonId, RequestCallback<DataProcessGroupDetailRes> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("stageId", leagueStage);
        param.put("leagueId", leagueId);
        param.put("seasonId", seasonId);
        BaseRequest.get(HttpConst.ADDRESS_DATA_PROCESS_DETAIL_LEAGUE,
                param,
                new FastJsonResultParse<>(DataProcessGroupDetailRes.class),
                callback);
    }

    // the first argument is not sent to the server
    public static void requestProcessDetail_out(int type, int leagueStage, int leagueId, int seasonId, RequestCallback<DataProcessOutRes> callback) {
        // Sends the same three keys as requestProcessDetail_league. Only the address and the
        // result class DataProcessOutRes differ.
        Map<String, Object> param = new HashMap<>();
        param.put("stageId", leagueStage);
        param.put("leagueId", leagueId);
        param.put("seasonId", seasonId);
        BaseRequest.get(HttpConst.ADDRESS_DATA_PROCESS_DETAIL_OUT,
                param,
                new FastJsonResultParse<>(DataProcessOutRes.class),
                callback);
    }


    /**
     * flag is fixed to 1 on every call; callers cannot change it.
     */
    public static void requestProcessGroupData(int leagueId, int seasonId, RequestCallback<DataProcessGroupRes> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("leagueId", leagueId);
        param.put("seasonId", seasonId);
        param.put("flag", 1);

        BaseRequest.get(HttpConst.ADDRESS_DATA_PROCESS_GROUP,
                param,
                new FastJsonResultParse<>(DataProcessGroupRes.class),
                callback);
    }

    /**
     * teamType is stored in the bean's teamStateType field before the bean is serialized and
     * posted.
     */
    public static void requestTeam(int leagueId, int seasonId, int teamType, RequestCallback<TeamRes> callback) {
        TeamReq req = new TeamReq();
        req.setLeagueId(leagueId);
        req.setTeamStateType(teamType);
        req.setSeasonId(seasonId);

        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(HttpConst.ADDRESS_DATA_TEAM,
                json,
                new FastJsonResultParse(TeamRes.class),
                callback);
    }

    /**
     * Same pattern as requestTeam, but the caller's stateType goes into PlayerReq.stateType and
     * the reply is parsed as PLayerRes.
     */
    public static void requestPlayer(int leagueId, int seasonId, int stateType, RequestCallback<PLayerRes> callback) {
        PlayerReq req = new PlayerReq();
        req.setLeagueId(leagueId);
        req.setStateType(stateType);
        req.setSeasonId(seasonId);

        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(HttpConst.ADDRESS_DATA_PLAYER,
                json,
                new FastJsonResultParse(PLayerRes.class),
                callback);
    }

    /**
     * Cup data is read with a GET carrying leagueId and seasonId, unlike requestLeague, which
     * posts them in an IntegralReq.
     */
    public static void requestCup(int leagueId, int seasonId, RequestCallback<CupRes> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("leagueId", leagueId);
        param.put("seasonId", seasonId);
        BaseRequest.get(HttpConst.ADDRESS_DATA_CUP,
                param,
                new FastJsonResultParse<>(CupRes.class),
                callback);
    }

    /**
     * League standings are requested by posting an IntegralReq that holds only the league and
     * season ids.
     */
    public static void requestLeague(int leagueId, int seasonId, RequestCallback<IntegralRes> callback) {
        IntegralReq req = new IntegralReq();
        req.setLeagueId(leagueId);
        req.setSeasonId(seasonId);

        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(HttpConst.ADDRESS_DATA_LEAGUE,
                json,
                new FastJsonResultParse(IntegralRes.class),
                callback);
    }


    /**
     * An empty map; the reply lists the hot titles used by requestHotChildList.
     */
    public static void requestHotList(RequestCallback<HotTitleRes> callback) {
        String url = HttpConst.ADDRESS_HOT_TITLE;
        Map<String, Object> param = new HashMap<>();

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(HotTitleRes.class),
                callback);
    }


    /**
     * The device id comes from AppUtil.getIMEI with the application context from MyApp and is sent
     * as deviceId. What it holds depends entirely on AppUtil.
     */
    public static void requestSubscribeInfo(RequestCallback<ChannelRes> callback) {
        String mImei = AppUtil.getIMEI(MyApp.getContext());
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", mImei);
        BaseRequest.get(HttpConst.ADDRESS_CHANNEL_LIST_SUBSCRIB_ED,
                param,
                new FastJsonResultParse<>(ChannelRes.class),
                callback);
    }

    /**
     * Paging is nested in a PageParamBean, not sent at the top level.
     */
    public static void requestInfoList(String columnNo, int pageNum, int pageSize, RequestCallback<ImfoRes> callback) {
        // The platform is the Android integer constant, and columnNo selects the column whose
        // items are listed.
        String url = HttpConst.ADDRESS_IMFO_LIST;
        ImfoReq req = new ImfoReq();
        req.setPlatform(PlatFormConst.TYPE_ANDROID_INT);
        req.setColumnNo(columnNo);

        // setPageParam must run before toJSONString, because the JSON string is a snapshot taken
        // at that moment.
        ImfoReq.PageParamBean bean = new ImfoReq.PageParamBean();
        bean.setPageNum(pageNum);
        bean.setPageSize(pageSize);
        req.setPageParam(bean);

        String json = JSONObject.toJSONString(req);
        BaseRequest.postContent(url,
                json,
                new FastJsonResultParse(ImfoRes.class),
                callback);
    }

    /**
     * Sends the platform string, the raw channel id string and a fixed version of "2.0". Changing
     * the version changes what the banner address is asked for.
     */
    public static void requestBanner(RequestCallback<BannerRes> callback) {
        String url = HttpConst.ADDRESS_CHANNEL_LIST_BANNER_V2;
        Map<String, Object> param = new HashMap<>();
        param.put("platform", PlatFormConst.TYPE_ANDROID);
        param.put("channelId", AppUtil.getChannelId());
        param.put("version", "2.0");

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(BannerRes.class),
                callback);
    }

    /**
     * columnNo and sportType are sent together, so the recommended matches are scoped to both the
     * news column and the sport.
     */
    public static void requestRecommendMatch(String columnNo, int sportType, RequestCallback<CompetitionRes> callback) {
        String url = HttpConst.ADDRESS_IMFO_COMPETITION;
        Map<String, Object> param = new HashMap<>();
        param.put("columnNo", columnNo);
        param.put("sportType", sportType);
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(CompetitionRes.class),
                callback);
    }

    //主播列表相关接口
    public static int ROBOTANCHOR = 3;
    /**
     * Anchor type codes. The values 1 to 3 are exactly the range requestAnchorList forwards as
     * anchorType.
     */
    public static int GENERALANCHOR = 2;
    public static int SELFANCHOR = 1;
    /**
     * Sport codes. 1 and 2 are the only matchType values requestAnchorList forwards.
     */
    public static int BASKETBALL = 2;
    public static int FOOTBALL = 1;
    /**
     * A pair of operation codes. anchorAttentionOpe and matchAttentionOpe take operType as a plain
     * int and forward it unchanged.
     */
    public static int ADDATTENTION = 1;
    public static int REMOVEATTENTION = 2;

    /**
     * Lists the live navigation entries for the Android platform. The {"data"} path hands the
     * callback a LiveChannelResponse directly.
     */
    public static void requestLiveChannel(RequestCallback<LiveChannelResponse> callback) {
        String url = getHost() + "/api/nav/list";
        Map<String, Object> param = new HashMap<>();
        param.put("platform", PlatFormConst.TYPE_ANDROID);
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(LiveChannelResponse.class, returnFieldJson),
                callback);
    }

    /**
     * Uses the same /api/room/home path as requestRecommendData, but adds the platform and parses
     * the reply as LiveChannelResponse instead of RecommendData.
     */
    public static void requestRecommend(RequestCallback<LiveChannelResponse> callback) {
        String url = getHost() + "/api/room/home";
        Map<String, Object> param = new HashMap<>();
        param.put("platform", PlatFormConst.TYPE_ANDROID);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(LiveChannelResponse.class, returnFieldJson),
                callback);

    }

    /**
     * All four room-page methods share /api/room/page and differ only in the filter key they add:
     * roomId here, navId and none in the overloads, and word in requestRoomListByWord.
     */
    public static void requestOtherRoomListByPage(long roomId, int pageNum, int pageCount, RequestCallback<RoomListResponse> callback) {
        String url = getHost() + "/api/room/page";
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        param.put("page", pageNum);
        param.put("pageSize", pageCount);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(RoomListResponse.class, returnFieldJson), callback);
    }

    /**
     * Filters the room page by navigation id, sent as navId.
     */
    public static void requestRoomListByPage(int id, int pageNum, int pageCount, RequestCallback<RoomListResponse> callback) {
        String url = getHost() + "/api/room/page";
        Map<String, Object> param = new HashMap<>();
        param.put("navId", id);
        param.put("page", pageNum);
        param.put("pageSize", pageCount);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(RoomListResponse.class, returnFieldJson), callback);
    }

    /**
     * No filter key, only paging.
     */
    public static void requestRoomListByPage(int pageNum, int pageCount, RequestCallback<RoomListResponse> callback) {
        String url = getHost() + "/api/room/page";
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageNum);
        param.put("pageSize", pageCount);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(RoomListResponse.class, returnFieldJson), callback);
    }

    /**
     * Sends an empty map with no platform, and reads the data field as RecommendData.
     */
    public static void requestRecommendData(RequestCallback<RecommendData> callback) {
        String url = getHost() + "/api/room/home";
        Map<String, Object> param = new HashMap<>();

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(RecommendData.class, returnFieldJson), callback);
    }

    /**
     * Hot search words come from /api/search/list with an empty map, unwrapped from data.
     */
    public static void requestHotWords(RequestCallback<HotWordResponse> callback) {
        String url = getHost() + "/api/search/list";
        Map<String, Object> param = new HashMap<>();

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(HotWordResponse.class, returnFieldJson), callback);
    }

    /**
     * Every filter is optional: a key is added only when its value passes its own check, so
     * out-of-range or empty inputs leave the key absent instead of sending 0 or null.
     */
    public static void requestAnchorList(int anchorType, int matchType, int navId, String nickName, int page, int pageSize, String word, RequestCallback<AnchorListResponse> callback) {
        Map<String, Object> param = new HashMap<>();
        // Only 1, 2 or 3 are sent. For example, 0 or 4 drops anchorType entirely.
        if (anchorType > 0 && anchorType <= 3) {
            param.put("anchorType", anchorType);
        }

        // Only the two sport codes are accepted; any other matchType is dropped.
        if (matchType == 1 || matchType == 2) {
            param.put("matchType", matchType);
        }

        if (navId > 0) {
            param.put("navId", navId);
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one omits nickName.
        if (!TextUtils.isEmpty(nickName)) {
            param.put("nickName", nickName);
        }

        // page and pageSize are sent only when positive, so requestAnchorListByWord with a page of
        // 0 sends no page key.
        if (page > 0) {
            param.put("page", page);
        }

        if (pageSize > 0) {
            param.put("pageSize", pageSize);
        }

        if (!TextUtils.isEmpty(word)) {
            param.put("word", word);
        }


        String url = getHost() + "/api/user/pageList";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(AnchorListResponse.class, returnFieldJson), callback);
    }

    /**
     * type is fixed to 2, and the platform string is added. The word is sent even when null or
     * empty, unlike in requestAnchorList.
     */
    public static void searchByWord(String word, RequestCallback<AllSearchResponse> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("word", word);
        param.put("type", 2);
        param.put("platform", PlatFormConst.TYPE_ANDROID);

        String url = getHost() + "/api/search/roomByWord";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(AllSearchResponse.class, returnFieldJson), callback);
    }


    /**
     * Shares /api/attention/operAttention with matchAttentionOpe. type=1 marks the target as an
     * anchor, and operType is forwarded as given. The reply's data field is parsed as a Boolean.
     */
    public static void anchorAttentionOpe(long targetId, int operType, RequestCallback<Boolean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("targetId", targetId);

        param.put("type", 1);
        param.put("operateType", operType);

        String url = getHost() + "/api/attention/operAttention";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(Boolean.class, returnFieldJson), callback);
    }

    /**
     * The same endpoint as anchorAttentionOpe, with type=2 and an added matchType key, so one
     * server route handles both kinds of attention.
     */
    public static void matchAttentionOpe(long targetId, int matchType, int operType, RequestCallback<Boolean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("targetId", targetId);
        param.put("matchType", matchType);
        param.put("type", 2);
        param.put("operateType", operType);

        String url = getHost() + "/api/attention/operAttention";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(Boolean.class, returnFieldJson), callback);
    }

    /**
     * Unlike postImages, the address is built from getHost() and the parser unwraps data into
     * ImageUploadResponse.
     */
    public static void uploadImage(List<String> imgs,
                                   UploadCallback<ImageUploadResponse> callback) {
        String url = getHost() + "/api/upload/upload";
        final String[] returnFieldJson = {"data"};
        BaseRequest.postImages(url,
                imgs,
                new FastJsonResultParse<>(ImageUploadResponse.class, returnFieldJson),
                callback);
    }

    public static void addReport(long roomId, String roomNum, String content, String phone, List<String> pathList, RequestCallback<Boolean> callback) {

        final Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        // roomNum is converted with Utils.parseInt instead of Integer.parseInt, so how a
        // non-numeric room number is handled depends on Utils.
        param.put("roomNum", Utils.parseInt(roomNum));
        param.put("channelId", AppUtil.getChannelId());
        param.put("content", content);
        param.put("contact", phone);
        // The list is first turned into its own JSON string and then embedded in the map, so the
        // body holds a string value. For example, ["a","b"] ends up as "images":"[\"a\",\"b\"]".
        // When Utils.isEmpty reports the list empty, the key is left out.
        if (!Utils.isEmpty(pathList)) {
            param.put("images", JSON.toJSONString(pathList));
        }

        // The whole map, including the channel id as the raw string, is serialized once and
        // posted. The parsed Boolean comes from the data field.
        String json = JSONObject.toJSONString(param);
        String url = getHost() + "/api/report/add";
        final String[] returnFieldJson = {"data"};
        BaseRequest.postContent(url, json, new FastJsonResultParse<>(Boolean.class, returnFieldJson), callback);
    }

    /**
     * Sends a fixed place code and version together with the raw channel id string; the reply is
     * parsed as the same BannerRes type as requestBanner.
     */
    public static void requestAdByCode(RequestCallback<BannerRes> callback) {
        String url = HttpConst.ADDRESS_REQUEST_AD_BY_CODE;
        Map<String, Object> param = new HashMap<>();
        param.put("channelId", AppUtil.getChannelId());
        param.put("placeCode", "zhibo004");
        param.put("version", "2.0");
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(BannerRes.class),
                callback);
    }

    /**
     * Delegates with zeros and null so that the anchorType, matchType, navId and nickName checks
     * drop those keys. For example, pageNum 1, pageSize 20 and word "abc" send only page=1,
     * pageSize=20 and word=abc.
     */
    public static void requestAnchorListByWord(String word, int pageNum, int pageSize, RequestCallback<AnchorListResponse> callback) {
        requestAnchorList(0, 0, 0, null, pageNum, pageSize, word, callback);
    }

    /**
     * Adds word unconditionally, so a null or empty word is still placed in the map, unlike the
     * anchor search.
     */
    public static void requestRoomListByWord(String word, int page, int pageSize, RequestCallback<RoomListResponse> callback) {
        String url = getHost() + "/api/room/page";
        Map<String, Object> param = new HashMap<>();
        param.put("word", word);
        param.put("page", page);
        param.put("pageSize", pageSize);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(RoomListResponse.class, returnFieldJson), callback);
    }

    /**
     * Looks up one room by roomId and unwraps data straight into a RoomBean.
     */
    public static void requestRoomInfo(long id, RequestCallback<RoomBean> callback) {
        String url = getHost() + "/api/room/detail";
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", id);
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(RoomBean.class, returnFieldJson), callback);
    }

    /**
     * anchorId selects the anchor whose reserved matches are returned.
     */
    public static void requestAnchorMatch(long id, RequestCallback<AnchorReserveMatchResponse> callback) {
        String url = getHost() + "/api/match/reserveByAnchorId";
        Map<String, Object> param = new HashMap<>();
        param.put("anchorId", id);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(AnchorReserveMatchResponse.class, returnFieldJson), callback);

    }

    /**
     * Pages through the rooms the current user follows; who that user is is not part of the map.
     */
    public static void requestMyAttentionRoomListByPage(int pageNum, int pageSize, RequestCallback<RoomListResponse> callback) {
        String url = getHost() + "/api/attention/pageAttentionRoom";
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageNum);
        param.put("pageSize", pageSize);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(RoomListResponse.class, returnFieldJson), callback);
    }

    /**
     * matchType narrows the followed matches to one sport code, together with paging.
     */
    public static void requestAttentionMatch(int matchType, int page, int pageSize, RequestCallback<AnchorReserveMatchResponse> callback) {
        String url = getHost() + "/api/attention/pageAttentionMatch";
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("pageSize", pageSize);
        param.put("matchType", matchType);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(AnchorReserveMatchResponse.class, returnFieldJson), callback);
    }

    /**
     * Fetches the chat connection details for a room as a SocketEntity unwrapped from data.
     */
    public static void requestChatInfo(long roomId, RequestCallback<SocketEntity> callback) {
        String url = getHost() + "/api/chat/info";
        Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(SocketEntity.class, returnFieldJson), callback);
    }

    /**
     * Returns the same SocketEntity type as requestChatInfo, but is keyed by userId instead of
     * roomId.
     */
    public static void requestMatchStartServer(long userId, RequestCallback<SocketEntity> callback) {
        String url = getHost() + "/api/chat/matchWsInfo";
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(SocketEntity.class, returnFieldJson), callback);
    }

    /**
     * Unlike most reads here, the history request is a POST whose JSON body carries roomId,
     * chatToken and the platform string.
     */
    public static void requestChatHistory(long roomId, String chatToken, RequestCallback<ChatHistoryResponse> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        param.put("chatToken", chatToken);
        param.put("platform", PlatFormConst.TYPE_ANDROID);

        String json = JSONObject.toJSONString(param);
        String url = getHost() + "/api/chat/page";
        final String[] returnFieldJson = {"data"};
        BaseRequest.postContent(url, json, new FastJsonResultParse<>(ChatHistoryResponse.class, returnFieldJson), callback);
    }

    /**
     * Posts to /api/chat/msg with a fixed msgType code. sendGift uses the same address and differs
     * only in its msgType and in where content comes from.
     */
    public static void sendMessage(long roomId, String content, RequestCallback<Boolean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        param.put("content", content);
        param.put("msgType", "M01");
        param.put("platform", PlatFormConst.TYPE_ANDROID);

        String json = JSONObject.toJSONString(param);
        String url = getHost() + "/api/chat/msg";
        final String[] returnFieldJson = {"data"};
        BaseRequest.postContent(url, json, new FastJsonResultParse<>(Boolean.class, returnFieldJson), callback);
    }

    /**
     * The same body shape as requestChatHistory, posted to /api/chat/welcome, and parsed as a
     * Boolean from data.
     */
    public static void requestWelcome(long roomId, String chatToken, RequestCallback<Boolean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        param.put("chatToken", chatToken);
        param.put("platform", PlatFormConst.TYPE_ANDROID);

        String json = JSONObject.toJSONString(param);
        String url = getHost() + "/api/chat/welcome";
        final String[] returnFieldJson = {"data"};
        BaseRequest.postContent(url, json, new FastJsonResultParse<>(Boolean.class, returnFieldJson), callback);
    }

    /**
     * The caller supplies the parser, so the result type T is chosen at the call site and matched
     * to the callback.
     */
    public static <T> void requestMatchDetail(int sportId, long matchId, FastJsonResultParse<T> parse, RequestCallback<T> callback) {

        // sportId 1 selects the football address; every other value selects the basketball header.
        // For example, sportId 2 with matchId 77 gives ADDRESS_BB_DETAIL_HEADER + "/77". No
        // parameters are sent.
        String url = (sportId == 1 ? HttpConst.ADDRESS_FOOTBALL_RADIO_NAVI : HttpConst.ADDRESS_BB_DETAIL_HEADER) + "/" + matchId;
        BaseRequest.get(url,
                null,
                parse,
                callback);
    }

    /**
     * companyId is fixed to 2 for every call, and the match id goes in the path.
     */
    public static void requestPreIndex(long id, RequestCallback<PreCompRes.DataBean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("companyId", 2);

        String url = HttpConst.ADDRESS_FOOTBALL_DATA_PRECOMP + "/" + id;
        final String[] returnFieldJson = {"data"};

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(PreCompRes.DataBean.class, returnFieldJson),
                callback);
    }

    /**
     * Unlike most football detail calls, the match id is sent as a matchId parameter, not appended
     * to the path.
     */
    public static void requestPoints(long id, int round, RequestCallback<PointsRes.DataBean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("round", round);
        param.put("matchId", id);

        String url = HttpConst.ADDRESS_FOOTBALL_DATA_POINTS;
        final String[] returnFieldJson = {"data"};

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(PointsRes.DataBean.class, returnFieldJson),
                callback);
    }

    /**
     * Shares its address with requestFootballRecentlyEngagement; only the type value differs (1
     * here, 2 there).
     */
    public static void requestFootballHistoryEngagement(long id, boolean theSame, boolean hasLeagueId, int leagueId, int count, RequestCallback<HistoryRes> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("count", count);
        param.put("matchId", id);
        // theSame is sent as 1 when true and left out when false, never sent as 0.
        if (theSame) param.put("theSame", 1);
        // leagueId is sent only when hasLeagueId is true, so a leagueId argument is ignored
        // otherwise.
        if (hasLeagueId) {
            param.put("leagueId", leagueId);
        }
        param.put("type", 1);
        String url = HttpConst.ADDRESS_FOOTBALL_DATA_HISTORY;

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(HistoryRes.class),
                callback);
    }

    /**
     * Identical to requestFootballHistoryEngagement except that type is 2.
     */
    public static void requestFootballRecentlyEngagement(long id, boolean theSame, boolean hasLeagueId, int leagueId, int count, RequestCallback<HistoryRes> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("count", count);
        param.put("matchId", id);
        if (theSame) param.put("theSame", 1);
        if (hasLeagueId) {
            param.put("leagueId", leagueId);
        }
        param.put("type", 2);

        String url = HttpConst.ADDRESS_FOOTBALL_DATA_HISTORY;

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(HistoryRes.class),
                callback);
    }

    /**
     * The match id is in the path, no map is sent, and the data field is read as
     * DataCompRes.DataBean.
     */
    public static void requestFootballSchedule(long id, RequestCallback<DataCompRes.DataBean> callback) {
        String url = HttpConst.ADDRESS_FOOTBALL_DATA_COMPLIST + "/" + id;
        final String[] returnFieldJson = {"data"};

        BaseRequest.get(url,
                null,
                new FastJsonResultParse<>(DataCompRes.DataBean.class, returnFieldJson),
                callback);
    }

    /**
     * One basketball address serves history (type 1), recent games (type 2) and schedule (type 3).
     */
    public static void requestBasketHistoryEngagement(long id, boolean theSame, boolean hasEvent, int eventId, RequestCallback<BBHistoryRes> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("matchId", id);
        // byTeam is a flag sent as 1 only when theSame is true.
        if (theSame) {
            param.put("byTeam", 1);
        }
        // byEvent carries the eventId value itself, and is sent only when hasEvent is true.
        if (hasEvent) {
            param.put("byEvent", eventId);
        }

        param.put("type", 1);
        String url = HttpConst.ADDRESS_BB_DETAIL_DATA;

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(BBHistoryRes.class),
                callback);
    }

    /**
     * The same filters as requestBasketHistoryEngagement, with type 2.
     */
    public static void requestBasketballRecentlyEngagement(long id, boolean theSame, boolean hasEvent, int eventId, RequestCallback<BBHistoryRes> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("matchId", id);
        if (theSame) {
            param.put("byTeam", 1);
        }
        if (hasEvent) {
            param.put("byEvent", eventId);
        }


        param.put("type", 2);
        String url = HttpConst.ADDRESS_BB_DETAIL_DATA;

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(BBHistoryRes.class),
                callback);
    }

    /**
     * The schedule request sends only matchId and type 3, with no team or event filters.
     */
    public static void requestBasketballSchedule(long id, RequestCallback<BBHistoryRes> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("matchId", id);
        param.put("type", 3);

        String url = HttpConst.ADDRESS_BB_DETAIL_DATA;

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(BBHistoryRes.class),
                callback);
    }

    /**
     * The match id is in the path with no parameters. The full BBLiveImdlRes is returned, since no
     * data path is used.
     */
    public static void requestPlayerList(long id, RequestCallback<BBLiveImdlRes> callback) {
        String url = HttpConst.ADDRESS_LIVE_IMDL_BB + "/" + id;

        BaseRequest.get(url,
                null,
                new FastJsonResultParse<>(BBLiveImdlRes.class),
                callback);
    }

    /**
     * The caller's type does not reach the server as type: the request always sends type=4, and
     * the argument only decides whether hasRun is added.
     */
    public static void requestIndexInfo(long company_id, long matchId, int type, RequestCallback<BBImdlIndexNum> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("companyId", company_id);
        param.put("matchId", matchId);
        param.put("type", 4);
        // hasRun=1 is added for type 2 through 9 inclusive. For example, type 5 adds it, while
        // type 1 or 10 leaves it out.
        if (type >= 2 && type <= 9) {
            param.put("hasRun", 1);
        }

        String url = HttpConst.ADDRESS_BB_DETAIL_ZHI;

        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(BBImdlIndexNum.class),
                callback);

    }

    /**
     * The match id is in the path with no parameters, parsed as BBTextLive without unwrapping.
     */
    public static void requestBasketTextLive(long id, RequestCallback<BBTextLive> callback) {
        String url = HttpConst.ADDRESS_LIVE_TEXT_BB + "/" + id;

        BaseRequest.get(url,
                null,
                new FastJsonResultParse<>(BBTextLive.class),
                callback);
    }

    /**
     * The match id is in the path, and the data field is read as RadioDatailRes.DataBean.
     */
    public static void requestFootballEventLive(long matchId, RequestCallback<RadioDatailRes.DataBean> callback) {
        String url = HttpConst.ADDRESS_FOOTBALL_RADIO_DATA + "/" + matchId;
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url,
                null,
                new FastJsonResultParse<>(RadioDatailRes.DataBean.class, returnFieldJson),
                callback);
    }

    /**
     * The match id is in the path and companyId is a parameter. refreshFootballIndex uses the same
     * inputs against a refresh address and its own result type.
     */
    public static void requestFootballIndex(long matchId, int company_id, RequestCallback<LiveImdlRes.DataBean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("companyId", company_id);
        String url = HttpConst.ADDRESS_LIVE_IMDL + "/" + matchId;
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(LiveImdlRes.DataBean.class, returnFieldJson),
                callback);
    }

    /**
     * Takes the same inputs as requestFootballIndex, sent to ADDRESS_LIVE_IMDL_REFRESH and parsed
     * as RefreshImdlIndex.DataBean.
     */
    public static void refreshFootballIndex(long matchId, int company_id, RequestCallback<RefreshImdlIndex.DataBean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("companyId", company_id);
        String url = HttpConst.ADDRESS_LIVE_IMDL_REFRESH + "/" + matchId;
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(RefreshImdlIndex.DataBean.class, returnFieldJson),
                callback);

    }

    /**
     * startDate and endDate must be non-null, because their getters are called directly.
     */
    public static void requestLiveHistory(int page, int pageSize, DateSelectPopupWindow.Date startDate, DateSelectPopupWindow.Date endDate, RequestCallback<LiveHistoryResponse> callback) {
        String url = getHost() + "/api/history/list";
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("pageSize", pageSize);
        String splitter = "-";
        // Each date is joined as year-month-day with "-" and no padding added by the builder, so
        // the text is exactly what the getters return. For example, 3 and 7 give "-3-7", not
        // "-03-07".
        StringBuilder builder = new StringBuilder();
        builder.append(startDate.getYear());
        builder.append(splitter);
        builder.append(startDate.getMonth());
        builder.append(splitter);
        builder.append(startDate.getDay());
        param.put("startDate", builder.toString());
        // setLength(0) empties the shared builder, so endDate does not get appended after the
        // start date text.
        builder.setLength(0);
        builder.append(endDate.getYear());
        builder.append(splitter);
        builder.append(endDate.getMonth());
        builder.append(splitter);
        builder.append(endDate.getDay());
        param.put("endDate", builder.toString());

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url,
                param,
                new FastJsonResultParse<>(LiveHistoryResponse.class, returnFieldJson),
                callback);
    }

    /**
     * Pages through the current user's fans with the page and pageSize keys.
     */
    public static void requestMyFans(int page, int pageSize, RequestCallback<FansResponse> callback) {
        String url = getHost() + "/api/attention/pageFans";
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("pageSize", pageSize);

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(FansResponse.class, returnFieldJson), callback);
    }

    /**
     * nickName is added only when the nickname is neither null nor empty, so an empty string lists
     * all banned users on that page.
     */
    public static void requestBannedUsers(int page, int pageSize, String nickname, RequestCallback<BannedUserResponse> callback) {
        final Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(nickname)) {
            param.put("nickName", nickname);
        }
        param.put("page", page);
        param.put("pageSize", pageSize);

        String url = getHost() + "/api/forbid/list";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(BannedUserResponse.class, returnFieldJson), callback);
    }

    /**
     * Sends no parameters, so the reply covers every room attendant at once, without paging.
     */
    public static void requestRoomAttendants(RequestCallback<RoomAttendantResponse> callback) {
        String url = getHost() + "/api/manager/list";

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, null, new FastJsonResultParse<>(RoomAttendantResponse.class, returnFieldJson), callback);
    }

    /**
     * The removal is a GET with the record id, and returns the Boolean from data.
     */
    public static void removeBannedUser(long id, RequestCallback<Boolean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        String url = getHost() + "/api/forbid/remove";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(Boolean.class, returnFieldJson), callback);
    }

    /**
     * Same shape as removeBannedUser, sent to /api/manager/remove.
     */
    public static void removeRoomAttendant(long id, RequestCallback<Boolean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("id", id);

        String url = getHost() + "/api/manager/remove";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(Boolean.class, returnFieldJson), callback);
    }

    public static void requestMyRoomInfo(RequestCallback<RoomBean> callback) {
        final Map<String, Object> param = new HashMap<>();
        // The user id is read from LoginService when the call is made, so a user must already be
        // loaded there for this chain of getters to yield an id.
        param.put("userId", LoginService.getUser().getData().getId());

        String url = getHost() + "/api/room/detailByUserId";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, param, new FastJsonResultParse<>(RoomBean.class, returnFieldJson), callback);
    }

    /**
     * Posts an empty string as the body; the request carries no fields. The result is unwrapped
     * from data as SignInResult.
     */
    public static void requestSignIn(RequestCallback<SignInResult> callback) {
        String url = getHost() + "/api/task/sign";
        String json = "";
        final String[] returnFieldJson = {"data"};
        BaseRequest.postContent(url, json, new FastJsonResultParse<>(SignInResult.class, returnFieldJson), callback);

    }

    /**
     * Uses an HttpConst address, not getHost(), passes null parameters and keeps the full UserRes
     * wrapper.
     */
    public static void requestUserInfo(RequestCallback<UserRes> callback) {
        String url = HttpConst.ADDRESS_USER;
        BaseRequest.get(url,
                null,
                new FastJsonResultParse<>(UserRes.class),
                callback);
    }

    /**
     * Sends no parameters; the full gift list is unwrapped from data.
     */
    public static void requestGiftList(RequestCallback<GiftListResponse> callback) {
        String url = getHost() + "/api/chat/gift/all";

        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, null, new FastJsonResultParse<>(GiftListResponse.class, returnFieldJson), callback);
    }

    public static void sendGift(long roomId, String giftId, int giftName, RequestCallback<Boolean> callback) {
        final Map<String, Object> param = new HashMap<>();
        param.put("roomId", roomId);
        // The content value is the int giftName argument, and the fixed msgType code sets this
        // apart from sendMessage, which posts to the same /api/chat/msg.
        param.put("content", giftName);
        param.put("msgType", "G01");
        param.put("platform", PlatFormConst.TYPE_ANDROID);

        String json = JSONObject.toJSONString(param);
        String url = getHost() + "/api/chat/msg";
        final String[] returnFieldJson = {"data"};
        BaseRequest.postContent(url, json, new FastJsonResultParse<>(Boolean.class, returnFieldJson), callback);
    }

    /**
     * Reads the user's coin count with no parameters, unwrapped from data.
     */
    public static void requestMyCoin(RequestCallback<MyCoinCount> callback) {
        String url = getHost() + "/api/user/coin";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, null, new FastJsonResultParse<>(MyCoinCount.class, returnFieldJson), callback);
    }

    /**
     * The sign-in state arrives as a bare Integer from the data field. Its meaning is defined by
     * the server, not here.
     */
    public static void requestSignState(RequestCallback<Integer> callback) {
        String url = getHost() + "/api/task/isSign";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, null, new FastJsonResultParse<>(Integer.class, returnFieldJson), callback);
    }

    /**
     * Hot anchors share the AnchorListResponse type with requestAnchorList, so the same list
     * handling can take both.
     */
    public static void requestHotAnchor(RequestCallback<AnchorListResponse> callback) {
        String url = getHost() + "/api/user/hot";
        final String[] returnFieldJson = {"data"};
        BaseRequest.get(url, null, new FastJsonResultParse<>(AnchorListResponse.class, returnFieldJson), callback);
    }

    /**
     * Reads the sysanix.live.host system property on every call and falls back to a built-in
     * default when it is unset. Every getHost()-based endpoint follows a change to that property,
     * while the HttpConst-based ones do not.
     */
    private static String getHost() {
        return System.getProperty("sysanix.live.host", "https://apilive.example");
    }
}
