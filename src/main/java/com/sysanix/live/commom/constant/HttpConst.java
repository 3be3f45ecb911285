/*
 * Builds the full URL of each server endpoint the app calls, plus a few response codes, by joining
 * one base host to fixed paths. The host comes from the system property named by HOST_PROPERTY,
 * with the production address as the fallback, as long as IS_PUBLIC is true; otherwise the test IP
 * is used. Prefix fields come first, and each endpoint field appends a path to one of them, so
 * every URL shares the host read during static initialization. The nested AddressEnum pairs many
 * of these URLs with readable labels and looks up a label from a full URL.
 */
package com.sysanix.live.commom.constant;

/**
 * All members are static, and static initializers run top to bottom, so each ADDRESS_* field is
 * computed once, when the class is first initialized, and never recomputed after that.
 */
public class HttpConst {
	// 测试环境IP
	private static final String IP_TEST = "203.0.113.54";
	
	// 正式环境IP
	private static final String IP_PRODUCTION = "https://api.scorefeed.example";

	// 系统属性 sysanix.api.host 可替换正式环境地址（本地替身服务器、测试）
	public static final String HOST_PROPERTY = "sysanix.api.host";

	// 是否公网
	public static final boolean IS_PUBLIC = true;

	// 是否打开socket日志
	public static final boolean OPEN_SOCKET_LOG = false;
	
	/**
	 * 请求成功返回码
	 */
	public static final int RES_CODE_SUCCESS = 200;
	/**
	 * 密码错误返回码
	 */
	public static final int RES_CODE_PWD_ERROR = 10011;
	
	/**
	 * Like the other int and boolean constants here, this is a compile-time constant, so the Java
	 * compiler copies its value into the classes that use it; changing it means recompiling those
	 * classes too.
	 */
	public static final int RES_CODE_ERROR_500 = 500;

	/**
	 * 获取正确的地址
	 */
	public static String getIP() {
		// The property is read on every call, whereas the ADDRESS_* fields captured the host once
		// during class initialization. A property set after the class has loaded therefore shows
		// up here but not in those fields. Unset, this returns the production address.
		String ip = IS_PUBLIC ? System.getProperty(HOST_PROPERTY, IP_PRODUCTION) : IP_TEST;
		// The result may be a full scheme-and-host string, either the production value or whatever
		// the property holds, and callers get it as is, with no trailing slash added.
		return ip;
	}

	/**
	 * This private host source feeds the prefix fields below. Each prefix field calls it during
	 * static initialization, so all of them see the property value as it was at that moment.
	 */
	private static String getIpHeader() {
		// While IS_PUBLIC is true, the test IP is never chosen. If IS_PUBLIC were false, the
		// property would be ignored entirely.
		String ip = IS_PUBLIC ? System.getProperty(HOST_PROPERTY, IP_PRODUCTION) : IP_TEST;
		return ip;
	}
	
	/**
	 * Maps endpoint URLs, stored as key, to Chinese descriptions, stored as value. The constants
	 * read HttpConst fields that are not compile-time constants, so the first use of this enum
	 * forces the outer class to finish initializing, and every key holds a resolved URL rather
	 * than null.
	 */
	public enum AddressEnum {
		/**
		 * Declaration order is the order getValueByKey scans in, so if two constants ever held the
		 * same key, the earlier one would win.
		 */
		STATUS0(ADDRESS_IMFO_LIST, "资讯列表"), 
		STATUS1(ADDRESS_IMFO_LIST_DETIAL, "资讯列表详情"),
		STATUS2(ADDRESS_CHANNEL_LIST_SUBSCRIB_ED, "频道已订阅"), 
		STATUS3(ADDRESS_CHANNEL_LIST_UN_SUBSCRIB, "频道未订阅"),
		STATUS4(ADDRESS_CHANNEL_LIST_SUBSCRIB_SAVE, "保存频道"), 
		STATUS5(ADDRESS_CHANNEL_LIST_BANNER, "首页广告图列表"),
		/**
		 * This constant holds the v2 banner URL but has the same label as STATUS5, so a label
		 * alone does not identify one endpoint.
		 */
		STATUS6(ADDRESS_CHANNEL_LIST_BANNER_V2, "首页广告图列表"),
		STATUS7(ADDRESS_LOGIN_SEND_CODE, "发送验证码"),
		STATUS8(ADDRESS_LOGIN, "登录"), 
		STATUS9(ADDRESS_USER, "用户信息"), 
		STATUS10(ADDRESS_SUGGEST, "用户反馈"),
		STATUS11(ADDRESS_IMFO_COMPETITION, "栏目赛事"), 
		STATUS12(ADDRESS_FOOTBALL_COMPETITION_SELECT, "足球赛事筛选"),
		STATUS13(ADDRESS_FOOTBALL_IMMEDIATELY, "足球即时比分"), 
		STATUS14(ADDRESS_FOOTBALL_ATTENTION_ADD, "新增关注"),
		STATUS15(ADDRESS_FOOTBALL_ATTENTION_CANCEL, "取消关注"),
		STATUS16(ADDRESS_FOOTBALL_RADIO_NAVI, "直播页面标题信息"),
		STATUS17(ADDRESS_FOOTBALL_DATA_HISTORY, "历史交战"),
		STATUS18(ADDRESS_FOOTBALL_DATA_POINTS, "赛事积分"),
		STATUS19(ADDRESS_FOOTBALL_INDEX_NUM_HISTOTY, "对阵历史指数"),
		STATUS20(ADDRESS_FOOTBALL_DATA_COMPLIST, "数据_赛程"),
		/**
		 * The key is the live text URL, host plus /live/fb/match/live/textLive, built from the
		 * comp prefix.
		 */
		STATUS22(ADDRESS_FOOTBALL_RADIO_DATA, "赛事直播详情页"),
		STATUS23(ADDRESS_FOOTBALL_RADIO_VIDEO_URL, "获取视频地址"),
		STATUS24(ADDRESS_FOOTBALL_DATA_PRECOMP, "赛前指数"),
		STATUS25(ADDRESS_VERSION, "检查版本更新"),
		STATUS26(ADDRESS_CHAT_NOTICE, "群聊天公告"),
		STATUS27(ADDRESS_CHAT_HISTORY, "聊天记录"),
		STATUS28(ADDRESS_CHAT_WELCOME, "欢迎指令"),
		STATUS29(ADDRESS_CHAT_MSG, "聊天内容"),
		STATUS30(ADDRESS_MENU, "菜单"),
		STATUS31(ADDRESS_FOOTBALL_RESULTS, "足球赛程"),
		STATUS32(ADDRESS_BB_COMP, "篮球赛事赛程"),
		STATUS33(ADDRESS_BB_SELECT, "篮球赛事筛选"),
		STATUS34(ADDRESS_BB_DETAIL_HEADER, "篮球详情头部信息"),
		STATUS35(ADDRESS_BB_DETAIL_RADIO, "篮球直播指数"),
		STATUS36(ADDRESS_BB_DETAIL_DATA, "历史交战/近期战绩/赛程"),
		STATUS37(ADDRESS_BB_DETAIL_ZHI, "篮球指数"),
		STATUS38(ADDRESS_BB_DETAIL_ZHI_HISTORY, "篮球历史指数"),
		/**
		 * The key here is already a complete endpoint, host plus /chat/getToken, not a prefix with
		 * a path added.
		 */
		STATUS39(ADDRESS_HEAD_SOCKET, "获取Token"),
		STATUS40(ADDRESS_FB_RECOMMEND_LIST, "比赛内页推荐列表"),
		STATUS41(ADDRESS_FB_RECOMMEND_DETAIL, "推荐详情"),
		STATUS42(ADDRESS_FB_EXPERT_LIST, "专家列表"),
		STATUS43(ADDRESS_FB_EXPERT_ATTENTION, "关注专家"),
		STATUS44(ADDRESS_FB_EXPERT_DETAIL_HEADER, "专家主页_头部信息"),
		STATUS45(ADDRESS_FB_EXPERT_PROJECT_ING, "专家主页_推荐方案列表"),
		/**
		 * The key is the generic user upload URL under /user/common/upload. Community post images
		 * use a different URL, referenced by STATUS111.
		 */
		STATUS46(ADDRESS_USER_IMAGE, "通用上传图片"),
		STATUS47(ADDRESS_USER_NICKNAME, "修改用户昵称"),
		STATUS48(ADDRESS_USER_UPDATE_IMAGE, "修改用户头像"),
		STATUS49(ADDRESS_USER_KEY, "获取动态加密key"),
		STATUS50(ADDRESS_USER_REG, "注册"),
		STATUS51(ADDRESS_USER_CHECK_NICKNAME, "检查用户昵称是否存在"),
		STATUS52(ADDRESS_USER_PWD_FORGET, "找回用户密码"),
		STATUS53(ADDRESS_USER_UPDATE_PHONE, "用户修改手机号码"),
		STATUS54(ADDRESS_USER_AUTH, "用户实名是否已经认证"),
		STATUS55(ADDRESS_USER_SOCKET_SETTINGS, "获取推送设置"),
		STATUS56(ADDRESS_USER_UPDATE_PWD, "修改用户密码"),
		STATUS57(ADDRESS_USER_ADD_PWD, "设置用户密码"),
		STATUS58(ADDRESS_USER_VERIFY_TOKEN, "验证码token获取"),
		STATUS59(ADDRESS_LOGIN_VERIFY_CODE, "校验手机验证码"),
		STATUS60(ADDRESS_FB_RECOMMEND_MAIN_LIST, "专家推荐聚合列表"),
		STATUS61(ADDRESS_FB_RECOMMEND_MAIN_LIST_MORE, "更多方案"),
		STATUS62(ADDRESS_GROUP_RECOMMEND, "查询推荐群组"),
		STATUS63(ADDRESS_RECOMMEND_COMP, "推荐赛程"),
		STATUS65(ADDRESS_GROUP_CREATE_TOPIC, "创建群组话题"),
		STATUS66(ADDRESS_GROUP_HAS_JOIN, "查询用户加入的群组"),
		STATUS67(ADDRESS_GROUP_APPLY_JOIN, "申请入群"),
		STATUS68(ADDRESS_GROUP_SEARCH, "根据条件查询群组"),
		STATUS69(ADDRESS_GROUP_APPLY_OUT, "用户退群"),
		STATUS70(ADDRESS_GROUP_MEMBER_LIST, "查询群组群员信息"),
		STATUS71(ADDRESS_GROUP_MEMBER_ROLE, "修改用户角色"),
		STATUS72(ADDRESS_GROUP_MEMBER_ACTION, "用户禁言，拉黑操作"),
		STATUS73(ADDRESS_GROUP_MEMBER_SILENT_ALL, "全体禁言操作"),
		STATUS74(ADDRESS_GROUP_BREAK, "解散群"),
		STATUS75(ADDRESS_GROUP_HISTORY, "获取群聊消息"),
		STATUS76(ADDRESS_GROUP_REFRESH_MSG, "更新用户已读消息id"),
		STATUS77(ADDRESS_GROUP_LIST_RELATED, "群组话题对应的群组"),
		STATUS78(ADDRESS_FIND_POST, "发布帖子"),
		STATUS79(ADDRESS_FIND_LIST, "获取帖子列表"),
		STATUS80(ADDRESS_FIND_LIKE, "点赞"),
		STATUS81(ADDRESS_FIND_REPORT, "举报"),
		STATUS82(ADDRESS_FIND_DETAIL, "获取帖子详情"),
		STATUS83(ADDRESS_FIND_COMMENT, "发表评论"),
		STATUS84(ADDRESS_LIVE_IMDL, "对阵即时指数"),
		/**
		 * This label is the same as STATUS19's, but the URL differs: /live/odds/history here
		 * against /live/zhi/history there.
		 */
		STATUS85(ADDRESS_LIVE_DETAIL, "对阵历史指数"),
		STATUS86(ADDRESS_HOT_TITLE, "热门赛事栏目"),
		STATUS87(ADDRESS_HOT_COMP, "热门赛事赛程"),
		STATUS88(ADDRESS_HOT_COMP_ALL, "全部热门赛事赛程"),
		STATUS89(ADDRESS_GROUP_HEADER_ICON, "查询群组群员信息头像"),
		STATUS90(ADDRESS_LIVE_IMDL_REFRESH, "对阵即时指数定时刷新"),
		STATUS91(ADDRESS_GROUP_NOTICE, "用户群通知"),
		STATUS92(ADDRESS_GROUP_NOTICE_DELETE, "删除单个用户通知"),
		STATUS93(ADDRESS_GROUP_NOTICE_DELETE_ALL, "删除所有用户通知"),
		STATUS94(ADDRESS_LINEUP, "足球赛事阵容"),
		STATUS95(ADDRESS_SCORE_INFO_FB, "足球情报数据"),
		STATUS96(ADDRESS_SCORE_INFO_INJURY_FB, "伤停记录"),
		STATUS97(ADDRESS_LIVE_IMDL_BB, "篮球赛事信息-技术统计/本场最佳"),
		STATUS98(ADDRESS_LIVE_TEXT_BB, "篮球文字直播"),
		STATUS99(ADDRESS_DETAIL_INFO_BB, "篮球情报"),
		STATUS100(ADDRESS_DATA_LEAGUE, "获取联赛积分榜"),
		STATUS101(ADDRESS_DATA_CUP, "杯赛积分榜"),
		STATUS102(ADDRESS_DATA_PLAYER, "球员排行榜"),
		STATUS103(ADDRESS_DATA_TEAM, "球队排行榜"),
		STATUS104(ADDRESS_DATA_PROCESS_GROUP, "当前联赛下赛季阶段数据"),
		STATUS105(ADDRESS_DATA_PROCESS_DETAIL_LEAGUE, "获取联赛赛程"),
		STATUS106(ADDRESS_DATA_YEARS, "赛季年份下拉查询"),
		STATUS107(ADDRESS_DATA_SELECT, "获取所有联赛信息"),
		STATUS108(ADDRESS_DATA_PROCESS_DETAIL_OUT, "获取淘汰赛赛程"),
		STATUS109(ADDRESS_PLAYER_DATA, "阵容球员数据"),
		STATUS110(ADDRESS_TV_LIST, "查询可以播放的视频"),
		STATUS111(ADDRESS_COMMUNITY_POST_UPLOAD_IMAGES, "发帖时上传图片"),
		STATUS112(ADDRESS_COMMUNITY_POST, "发帖"),
		STATUS113(ADDRESS_COMMUNITY_LIST_ALL, "圈子全部列表"),
		STATUS114(ADDRESS_POST_LIST_ALL, "帖子列表"),
		STATUS115(ADDRESS_COMMUNITY_LIKE_POST, "帖子点赞"),
		STATUS116(ADDRESS_COMMUNITY_REPORT, "屏蔽/举报帖子"),
		STATUS117(ADDRESS_COMMUNITY_LIST_MY, "用户关注的圈子列表"),
		STATUS118(ADDRESS_COMMUNITY_FOLLOW, "关注圈子/取消关注"),
		STATUS119(ADDRESS_COMMUNITY_POST_DETAIL, "帖子详情"),
		STATUS120(ADDRESS_COMMUNITY_CIRCLE_DETAIL, "圈子信息"),
		STATUS121(ADDRESS_COMMUNITY_COMMENT_LIST, "评论列表-帖子详情外层"),
		STATUS122(ADDRESS_COMMUNITY_COMMENT_REPLY, "评论帖子或回复评论"),
		STATUS123(ADDRESS_COMMUNITY_COMMENT_DETAIL_LIST, "评论列表-弹出回复详情界面"),
		STATUS124(ADDRESS_COMMUNITY_LIKE_COMMENT, "评论点赞"),
		STATUS125(ADDRESS_POST_LIST_MINE, "我的帖子"),
		STATUS126(ADDRESS_COMMENT_LIST_MINE, "我的评论"),
		STATUS127(ADDRESS_DELETE_COMMENT, "删除评论"),
		/**
		 * The semicolon ends the constant list; everything after it is per-constant state and
		 * behaviour.
		 */
		STATUS128(ADDRESS_REQUEST_AD_BY_CODE, "请求直播推荐页广告");


		/**
		 * This holds the readable label. The constructor's second argument lands here.
		 */
		private String value;
		/**
		 * This holds the full endpoint URL, which getValueByKey compares with exact string
		 * equality.
		 */
		private String key;

		/**
		 * Parameters arrive as (key, value). The two assignments read nothing from each other, so
		 * their order does not matter.
		 */
		private AddressEnum(String key, String value) {
			this.value = value;
			this.key = key;
		}

		/**
		 * Returns the URL currently stored. It can differ from the original ADDRESS_* field if
		 * setKey has been called.
		 */
		public String getKey() {
			return key;
		}

		/**
		 * Each enum constant is a single shared instance, so a new key here affects every user of
		 * this constant and every later getValueByKey lookup in the process.
		 */
		public void setKey(String key) {
			this.key = key;
		}

		/**
		 * Returns the current label, which is also what getValueByKey hands back on a match.
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Like setKey, this changes the shared constant for the whole process, including the
		 * labels getValueByKey returns from then on.
		 */
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Scans every constant in declaration order and returns the label of the first one whose
		 * key exactly equals the argument; if none does, it returns the fallback below. For
		 * example, getValueByKey(HttpConst.ADDRESS_LOGIN) returns 登录, but the same URL with a
		 * query string appended matches nothing.
		 */
		public static String getValueByKey(String key) {
			for (AddressEnum c : AddressEnum.values()) {
				// equals is called on the stored key, so a null argument just fails every
				// comparison and reaches the fallback. A constant whose key was set to null
				// through setKey would instead throw NullPointerException here.
				if (c.getKey().equals(key)) {
					return c.getValue();
				}
			}
			// The fallback label, meaning undefined, is returned for a null, empty or unknown key.
			return "未定义";
		}

		/**
		 * This prints the fallback label: every initial key is a host followed by a path, so none
		 * equals the one-character string passed in.
		 */
		public static void main(String[] args) {
			System.out.println(getValueByKey("1"));
		}
	}

	/**
	 * 头部
	 */
	private static final String ADDRESS_HEAD_INFO = HttpConst.getIpHeader() + "/inform";
	/**
	 * The prefixes must stay declared above every field that appends to them. A static field read
	 * before its initializer has run is still null, and joining would then produce a URL beginning
	 * with null. This one covers login, account and user-post endpoints.
	 */
	private static final String ADDRESS_HEAD_USER = HttpConst.getIpHeader() + "/user";
	/**
	 * The /live prefix is shared by football, basketball, odds, TV and most data-area endpoints.
	 */
	private static final String ADDRESS_HEAD_COMP = HttpConst.getIpHeader() + "/live";
	/**
	 * Unlike its neighbours, this is a complete, public endpoint that nothing extends; STATUS39
	 * uses it directly as its key.
	 */
	public static final String ADDRESS_HEAD_SOCKET = HttpConst.getIpHeader() + "/chat/getToken";
	/**
	 * The group counterpart of the token endpoint is also complete, and no other field in this
	 * class builds on it.
	 */
	public static final String ADDRESS_HEAD_SOCKET_GROUP = HttpConst.getIpHeader() + "/chat/getGroupToken";
	/**
	 * This chat prefix is extended by the plain chat URLs, the group notice URLs and the group
	 * message URL.
	 */
	private static final String ADDRESS_HEAD_SOCKET_CHAT = HttpConst.getIpHeader() + "/chat";
	/**
	 * The expert prefix /tj is used by the recommendation, expert-page and recommended-schedule
	 * endpoints.
	 */
	private static final String ADDRESS_HEAD_EXPERT = HttpConst.getIpHeader() + "/tj";
	/**
	 * This prefix already sits under /chat, so group endpoints resolve to host/chat/group/... and
	 * ADDRESS_GROUP_CREATE equals it exactly.
	 */
	private static final String ADDRESS_HEAD_GROUP = HttpConst.getIpHeader() + "/chat/group";
	/**
	 * This prefix already includes /live/football/league/rank. ADDRESS_DATA_LEAGUE therefore
	 * resolves to host/live/football/league/rank/league-rank, while the player, team and schedule
	 * data endpoints build on the /live prefix instead.
	 */
	private static final String ADDRESS_HEAD_DATA = HttpConst.getIpHeader() + "/live/football/league/rank";

	/**
	 * 菜单
	 */
	public static final String ADDRESS_MENU = HttpConst.ADDRESS_HEAD_INFO + "/apk/menu";

	/**
	 * 最新资讯列表
	 */
	public static final String ADDRESS_IMFO_LIST = HttpConst.ADDRESS_HEAD_INFO + "/info/list";
	
	/**
	 * 资讯列表详情
	 */
	public static final String ADDRESS_IMFO_LIST_DETIAL = HttpConst.ADDRESS_HEAD_INFO + "/info/detail";

	/**
	 * 资讯频道列表已定阅
	 */
	public static final String ADDRESS_CHANNEL_LIST_SUBSCRIB_ED = HttpConst.ADDRESS_HEAD_INFO
			+ "/column/getSubscribed";

	/**
	 * 资讯频道列表未定阅
	 */
	public static final String ADDRESS_CHANNEL_LIST_UN_SUBSCRIB = HttpConst.ADDRESS_HEAD_INFO + "/column/getExtra";

	/**
	 * 保存资讯频道
	 */
	public static final String ADDRESS_CHANNEL_LIST_SUBSCRIB_SAVE = HttpConst.ADDRESS_HEAD_INFO + "/column/subscribe";

	/**
	 * 资讯首页图片列表
	 */
	public static final String ADDRESS_CHANNEL_LIST_BANNER = HttpConst.ADDRESS_HEAD_INFO + "/advert/banner";
	/**
	 * This v2 banner variant sits under the same /advert path as the first banner URL and is
	 * referenced by STATUS6.
	 */
	public static final String ADDRESS_CHANNEL_LIST_BANNER_V2 = HttpConst.ADDRESS_HEAD_INFO + "/advert/v2/banner";

	/**
	 * 校验手机验证码
	 */
	public static final String ADDRESS_LOGIN_VERIFY_CODE = HttpConst.ADDRESS_HEAD_INFO + "/verifyCode";

	/**
	 * 发送手机验证码
	 */
	public static final String ADDRESS_LOGIN_SEND_CODE = HttpConst.ADDRESS_HEAD_INFO + "/send/appSmsCode";

	/**
	 * 登录
	 */
	public static final String ADDRESS_LOGIN = HttpConst.ADDRESS_HEAD_USER + "/login";

	/**
	 * 登出
	 */
	public static final String ADDRESS_LOGOUT = HttpConst.ADDRESS_HEAD_USER + "/logout";

	/**
	 * 获取用户信息
	 */
	public static final String ADDRESS_USER = HttpConst.ADDRESS_HEAD_USER + "/center/info";

	/**
	 * 用户反馈
	 */
	public static final String ADDRESS_SUGGEST = HttpConst.ADDRESS_HEAD_INFO + "/feedback/add";

	/**
	 * 通用上传图片
	 */
	public static final String ADDRESS_USER_IMAGE = HttpConst.ADDRESS_HEAD_USER + "/common/upload";

	/**
	 * 修改用户昵称
	 */
	public static final String ADDRESS_USER_NICKNAME = HttpConst.ADDRESS_HEAD_USER + "/center/updateNickName";

	/**
	 * 修改用户头像
	 */
	public static final String ADDRESS_USER_UPDATE_IMAGE = HttpConst.ADDRESS_HEAD_USER + "/center/updatePortrait";

	/**
	 * 获取动态加密key
	 */
	public static final String ADDRESS_USER_KEY = HttpConst.ADDRESS_HEAD_USER + "/key/getDynamicKey";
	/**
	 * 注册
	 */
	public static final String ADDRESS_USER_REG = HttpConst.ADDRESS_HEAD_USER + "/register";

	/**
	 * 验证码token验证
	 */
	public static final String ADDRESS_USER_VERIFY_TOKEN = HttpConst.ADDRESS_HEAD_USER + "/verification/vertoken";

	/**
	 * 检查用户昵称是否存在
	 */
	public static final String ADDRESS_USER_CHECK_NICKNAME = HttpConst.ADDRESS_HEAD_USER + "/check/nick-name";

	/**
	 * 找回用户密码
	 */
	public static final String ADDRESS_USER_PWD_FORGET = HttpConst.ADDRESS_HEAD_USER + "/center/retrievePassword";

	/**
	 * 用户修改手机号码
	 */
	public static final String ADDRESS_USER_UPDATE_PHONE = HttpConst.ADDRESS_HEAD_USER + "/center/phone-num";
	/**
	 * 修改密码
	 */
	public static final String ADDRESS_USER_UPDATE_PWD = HttpConst.ADDRESS_HEAD_USER + "/center/updatePassword";
	/**
	 * 增加密码
	 */
	public static final String ADDRESS_USER_ADD_PWD = HttpConst.ADDRESS_HEAD_USER + "/center/initPassword";
	/**
	 * 用户实名是否认证
	 */
	public static final String ADDRESS_USER_AUTH = HttpConst.ADDRESS_HEAD_USER + "/center/real-name";
	/**
	 * 用户socket推送设置
	 */
	public static final String ADDRESS_USER_SOCKET_SETTINGS = HttpConst.ADDRESS_HEAD_USER + "/push/settings";

	/**
	 * 栏目赛事
	 */
	public static final String ADDRESS_IMFO_COMPETITION = HttpConst.ADDRESS_HEAD_COMP + "/football/columnMatch";
    // ，足球_赛事筛选
    public static final String ADDRESS_FOOTBALL_COMPETITION_SELECT = HttpConst.ADDRESS_HEAD_COMP+"/football/filter";
	// ，足球_即时比分
    public static final String ADDRESS_FOOTBALL_IMMEDIATELY = HttpConst.ADDRESS_HEAD_COMP+"/football/live";
    //，足球_赛程
    public static final String ADDRESS_FOOTBALL_RESULTS = HttpConst.ADDRESS_HEAD_COMP+ "/football/match";
    //，足球_竞彩足球赛事_比分
    public static final String ADDRESS_FOOTBALL_JCZQ = HttpConst.ADDRESS_HEAD_COMP + "/football/jczq";
    //，足球_北京单场赛事_比分
    public static final String ADDRESS_FOOTBALL_BJDC = HttpConst.ADDRESS_HEAD_COMP + "/football/bjdc";
    //，足球_传统足彩_比分
    public static final String ADDRESS_FOOTBALL_LOTTERY = HttpConst.ADDRESS_HEAD_COMP + "/football/lottery";
    //，足球_关注
    public static final String ADDRESS_FOOTBALL_ATTENTION_ADD = HttpConst.ADDRESS_HEAD_COMP + "/football/collect";
    //，足球_取消关注
    public static final String ADDRESS_FOOTBALL_ATTENTION_CANCEL = HttpConst.ADDRESS_HEAD_COMP + "/football/cancel-collect";
    //，赛事直播_导航栏标题_战绩_赛前指数
    public static final String ADDRESS_FOOTBALL_RADIO_NAVI = HttpConst.ADDRESS_HEAD_COMP + "/fb/match/live/navigation";
    //，按赛事ID查询直播数据
    public static final String ADDRESS_FOOTBALL_RADIO_DATA = HttpConst.ADDRESS_HEAD_COMP + "/fb/match/live/textLive";
    //，获取视频地址
    public static final String ADDRESS_FOOTBALL_RADIO_VIDEO_URL = HttpConst.ADDRESS_HEAD_COMP + "/tv";
    //，数据_历史交战
    public static final String ADDRESS_FOOTBALL_DATA_HISTORY =  HttpConst.ADDRESS_HEAD_COMP + "/fb/match/analysis/history";
    //，数据_赛事积分
    public static final String ADDRESS_FOOTBALL_DATA_POINTS =  HttpConst.ADDRESS_HEAD_COMP + "/fb/match/analysis/table";
    //，数据_赛事指数
    public static final String ADDRESS_FOOTBALL_DATA_PRECOMP =  HttpConst.ADDRESS_HEAD_COMP + "/zhi";
    //，数据_赛程
    public static final String ADDRESS_FOOTBALL_DATA_COMPLIST =  HttpConst.ADDRESS_HEAD_COMP + "/fb/match/analysis/future";
    //，数据_对阵历史指数
  	public static final String ADDRESS_FOOTBALL_INDEX_NUM_HISTOTY =  HttpConst.ADDRESS_HEAD_COMP + "/zhi/history";
  	//版本更新
  	public static final String ADDRESS_VERSION = HttpConst.ADDRESS_HEAD_INFO + "/apk/update";
  	// 聊天公告
  	public static final String ADDRESS_CHAT_NOTICE = HttpConst.ADDRESS_HEAD_SOCKET_CHAT + "/notice";
  	// 聊天记录
  	public static final String ADDRESS_CHAT_HISTORY = HttpConst.ADDRESS_HEAD_SOCKET_CHAT + "/page";
  	// 欢迎指令
  	public static final String ADDRESS_CHAT_WELCOME = HttpConst.ADDRESS_HEAD_SOCKET_CHAT + "/welcome";
  	// 聊天内容
  	public static final String ADDRESS_CHAT_MSG = HttpConst.ADDRESS_HEAD_SOCKET_CHAT + "/msg";
  	
  	// 群聊公告
  	public static final String ADDRESS_GROUP_NOTICE = HttpConst.ADDRESS_HEAD_SOCKET_CHAT + "/group-notice";
  	/**
  	 * Deletes one notice. The path extends the group-notice URL above it, giving
  	 * host/chat/group-notice/delete-id.
  	 */
  	public static final String ADDRESS_GROUP_NOTICE_DELETE = HttpConst.ADDRESS_HEAD_SOCKET_CHAT + "/group-notice/delete-id";
  	/**
  	 * The delete-all counterpart, under the same group-notice path, giving
  	 * host/chat/group-notice/delete-all.
  	 */
  	public static final String ADDRESS_GROUP_NOTICE_DELETE_ALL = HttpConst.ADDRESS_HEAD_SOCKET_CHAT + "/group-notice/delete-all";
  	
  	
  	/**
  	 * 赛事赛程
  	 */
  	public static final String ADDRESS_BB_COMP = HttpConst.ADDRESS_HEAD_COMP + "/basketball/match";
    /**
     * Basketball uses /basketball for schedule and filter, but /basket for the detail, odds and
     * stats endpoints below.
     */
    public static final String ADDRESS_BB_SELECT = HttpConst.ADDRESS_HEAD_COMP + "/basketball/filter";
  	
  	/**
  	 * This match header for the basketball detail page resolves to host/live/basket/match/detail.
  	 */
  	public static final String ADDRESS_BB_DETAIL_HEADER = HttpConst.ADDRESS_HEAD_COMP+ "/basket/match/detail";
  	/**
  	 * Despite the name, this is the match odds path, host/live/basket/match/zhi; the enum labels
  	 * it 篮球直播指数.
  	 */
  	public static final String ADDRESS_BB_DETAIL_RADIO = HttpConst.ADDRESS_HEAD_COMP+ "/basket/match/zhi";
  	/**
  	 * One path serves history, recent results and schedule together, as STATUS36's label states.
  	 */
  	public static final String ADDRESS_BB_DETAIL_DATA = HttpConst.ADDRESS_HEAD_COMP+ "/basket/match/analysis";

  	/**
  	 * This basketball odds index lives under /basket/zhi rather than /basket/match like the detail
  	 * endpoints above.
  	 */
  	public static final String ADDRESS_BB_DETAIL_ZHI = HttpConst.ADDRESS_HEAD_COMP+ "/basket/zhi/index";
  	/**
  	 * The history counterpart of the index endpoint, host/live/basket/zhi/history.
  	 */
  	public static final String ADDRESS_BB_DETAIL_ZHI_HISTORY = HttpConst.ADDRESS_HEAD_COMP+ "/basket/zhi/history";
  	
  	/**
  	 * 方案_聚合_列表
  	 */
  	public static final String ADDRESS_FB_RECOMMEND_MAIN_LIST = HttpConst.ADDRESS_HEAD_EXPERT + "/expert/v2/list";
  	/**
  	 * The "more" variant of the v2 aggregated expert list shares its /tj/expert/v2 path.
  	 */
  	public static final String ADDRESS_FB_RECOMMEND_MAIN_LIST_MORE = HttpConst.ADDRESS_HEAD_EXPERT + "/expert/v2/more";
  	
  	/**
  	 * 方案_赛前列表
  	 */
  	public static final String ADDRESS_FB_RECOMMEND_LIST = HttpConst.ADDRESS_HEAD_EXPERT + "/expert/match/list";
  	/**
  	 * Built directly on the expert prefix, this gives host/tj/recommend rather than a path under
  	 * /expert.
  	 */
  	public static final String ADDRESS_FB_RECOMMEND_DETAIL = HttpConst.ADDRESS_HEAD_EXPERT + "/recommend";
  	/**
  	 * The expert list, host/tj/expert/list; the v2 aggregated list above is a separate endpoint.
  	 */
  	public static final String ADDRESS_FB_EXPERT_LIST = HttpConst.ADDRESS_HEAD_EXPERT + "/expert/list";
  	/**
  	 * One follow path serves the expert-follow action, labelled 关注专家 in STATUS43.
  	 */
  	public static final String ADDRESS_FB_EXPERT_ATTENTION = HttpConst.ADDRESS_HEAD_EXPERT + "/expert/follow";
  	/**
  	 * The header block of an expert's home page, host/tj/expert/home/head.
  	 */
  	public static final String ADDRESS_FB_EXPERT_DETAIL_HEADER = HttpConst.ADDRESS_HEAD_EXPERT + "/expert/home/head";
  	/**
  	 * The recommendation list on the same expert home page, sharing the /expert/home path with the
  	 * header.
  	 */
  	public static final String ADDRESS_FB_EXPERT_PROJECT_ING = HttpConst.ADDRESS_HEAD_EXPERT + "/expert/home/rec";
  	/**
  	 * 推荐群
  	 */
  	public static final String ADDRESS_GROUP_RECOMMEND = HttpConst.ADDRESS_HEAD_GROUP + "/tj";
  	/**
  	 * Although it sits among the group URLs, this builds on the expert prefix and resolves to
  	 * host/tj/match.
  	 */
  	public static final String ADDRESS_RECOMMEND_COMP = HttpConst.ADDRESS_HEAD_EXPERT + "/match";
  	/**
  	 * This is exactly the group prefix with no path added, so it equals host/chat/group.
  	 */
  	public static final String ADDRESS_GROUP_CREATE = HttpConst.ADDRESS_HEAD_GROUP;
  	// 创建话题
  	public static final String ADDRESS_GROUP_CREATE_TOPIC = HttpConst.ADDRESS_HEAD_GROUP + "/topic";
    // 查询用户参加的群组
  	public static final String ADDRESS_GROUP_HAS_JOIN = HttpConst.ADDRESS_HEAD_GROUP + "/join";
  	// 根据条件查询群组
  	public static final String ADDRESS_GROUP_SEARCH = HttpConst.ADDRESS_HEAD_GROUP + "/query";
  	// 用户申请加入群组/群员列表用户退群
  	public static final String ADDRESS_GROUP_APPLY_JOIN = HttpConst.ADDRESS_HEAD_GROUP + "/member";
  	/**
  	 * Extends the /member path used for joining, resolving to host/chat/group/member/out-group.
  	 */
  	public static final String ADDRESS_GROUP_APPLY_OUT = HttpConst.ADDRESS_HEAD_GROUP + "/member/out-group";

  	// 查询群组群员信息
  	public static final String ADDRESS_GROUP_MEMBER_LIST = HttpConst.ADDRESS_HEAD_GROUP + "/member/list";
  	// 修改用户角色
  	public static final String ADDRESS_GROUP_MEMBER_ROLE = HttpConst.ADDRESS_HEAD_GROUP + "/member/role";
  	// 用户禁言，拉黑操作
  	public static final String ADDRESS_GROUP_MEMBER_ACTION = HttpConst.ADDRESS_HEAD_GROUP + "/member/action";
  	// 管理员全体禁言
  	public static final String ADDRESS_GROUP_MEMBER_SILENT_ALL = HttpConst.ADDRESS_HEAD_GROUP + "/stop-speak";
  	// 解散群
  	public static final String ADDRESS_GROUP_BREAK = HttpConst.ADDRESS_HEAD_GROUP + "/dismiss";
  	
  	// 获取群聊消息
  	public static final String ADDRESS_GROUP_HISTORY = HttpConst.ADDRESS_HEAD_SOCKET_CHAT + "/group-msg/";
  	// 群聊消息已读更新
  	public static final String ADDRESS_GROUP_REFRESH_MSG = HttpConst.ADDRESS_HEAD_GROUP+ "/member/last-msg-id";
  	// 获取群组当前比赛所有话题下的群组
  	public static final String ADDRESS_GROUP_LIST_RELATED = HttpConst.ADDRESS_HEAD_GROUP + "/topic/match";
  	// 查询群组群员信息头像
  	public static final String ADDRESS_GROUP_HEADER_ICON = HttpConst.ADDRESS_HEAD_GROUP+ "/member/groupId";

  	// 接口：发布一个帖子
  	public static final String ADDRESS_FIND_POST = HttpConst.ADDRESS_HEAD_USER+ "/post/publish";
    // 接口：获取帖子列表
  	public static final String ADDRESS_FIND_LIST = HttpConst.ADDRESS_HEAD_USER+ "/post/getPostList";
  	// 接口：点赞和取消点赞
  	public static final String ADDRESS_FIND_LIKE = HttpConst.ADDRESS_HEAD_USER + "/post/like";
  	// 接口：举报和取消举报
  	public static final String ADDRESS_FIND_REPORT = HttpConst.ADDRESS_HEAD_USER + "/post/report";
  	// 接口：获取帖子详情
  	public static final String ADDRESS_FIND_DETAIL = HttpConst.ADDRESS_HEAD_USER + "/post/getPostById";
  	// 接口：发表评论
  	public static final String ADDRESS_FIND_COMMENT = HttpConst.ADDRESS_HEAD_USER + "/post/comment";
  	
  	// 对阵即时指数
  	public static final String ADDRESS_LIVE_IMDL = HttpConst.ADDRESS_HEAD_COMP + "/zhi/live";
  	// 对阵即时指数定时刷新
  	public static final String ADDRESS_LIVE_IMDL_REFRESH = HttpConst.ADDRESS_HEAD_COMP + "/zhi/first";
  	// 对阵历史指数
  	public static final String ADDRESS_LIVE_DETAIL = HttpConst.ADDRESS_HEAD_COMP + "/odds/history";
  	
  	// 热门赛事栏目
  	public static final String ADDRESS_HOT_TITLE = HttpConst.ADDRESS_HEAD_INFO + "/match-column";
  	// 热门赛事赛程
  	public static final String ADDRESS_HOT_COMP = HttpConst.ADDRESS_HEAD_COMP + "/data/schedule";
  	// 全部热门赛事赛程
  	public static final String ADDRESS_HOT_COMP_ALL = HttpConst.ADDRESS_HEAD_COMP + "/data/schedule/hot";

    // 足球赛事阵容数据
    public static final String ADDRESS_LINEUP = HttpConst.ADDRESS_HEAD_COMP + "/fb/team/line/up/all";

    // 足球情报数据
    public static final String ADDRESS_SCORE_INFO_FB = HttpConst.ADDRESS_HEAD_COMP + "/fb-intelligence";

    // 伤停记录
    public static final String ADDRESS_SCORE_INFO_INJURY_FB =
            HttpConst.ADDRESS_HEAD_COMP + "/fb/match/analysis/injury";

    // 篮球赛事信息-技术统计/本场最佳
    public static final String ADDRESS_LIVE_IMDL_BB = HttpConst.ADDRESS_HEAD_COMP + "/basket/match/stats";
    // 篮球文字直播
    public static final String ADDRESS_LIVE_TEXT_BB = HttpConst.ADDRESS_HEAD_COMP + "/basket/match/tlive";
    // 篮球情报
    public static final String ADDRESS_DETAIL_INFO_BB = HttpConst.ADDRESS_HEAD_COMP + "/basket/match/intel";

    /** ************* 数据区接口 **********************/
    // 获取联赛积分榜
    public static final String ADDRESS_DATA_LEAGUE = HttpConst.ADDRESS_HEAD_DATA + "/league-rank";
    // 杯赛积分榜
    public static final String ADDRESS_DATA_CUP = HttpConst.ADDRESS_HEAD_DATA + "/pointC";
    // 球员排行榜
    public static final String ADDRESS_DATA_PLAYER = HttpConst.ADDRESS_HEAD_COMP + "/fb-player/stats/season/statistics";
    // 球队排行榜
    public static final String ADDRESS_DATA_TEAM = HttpConst.ADDRESS_HEAD_COMP + "/fb-team/stats/season";
    // 当前联赛下赛季阶段数据
    public static final String ADDRESS_DATA_PROCESS_GROUP = HttpConst.ADDRESS_HEAD_COMP + "/fb/league/leagueData";
    // 获取联赛赛程
    public static final String ADDRESS_DATA_PROCESS_DETAIL_LEAGUE =
            HttpConst.ADDRESS_HEAD_COMP + "/fb/match/leagueMatches";
    // 获取淘汰赛赛程
    public static final String ADDRESS_DATA_PROCESS_DETAIL_OUT = HttpConst.ADDRESS_HEAD_COMP + "/fb/match/outMatches";
    // 赛季年份下拉查询
    public static final String ADDRESS_DATA_YEARS = HttpConst.ADDRESS_HEAD_COMP + "/fb-player/stats/season/year";
    // 获取所有联赛信息
    public static final String ADDRESS_DATA_SELECT = HttpConst.ADDRESS_HEAD_COMP + "/fb/league/names";

    //阵容球员数据
    public static final String ADDRESS_PLAYER_DATA =  HttpConst.ADDRESS_HEAD_COMP + "/fb/match/player/stats";
    //查询可以播放的视频
    public static final String ADDRESS_TV_LIST =  HttpConst.ADDRESS_HEAD_COMP + "/tv/match-list";
    
    
    /** ************* 发现-圈子 **********************/
    // 发帖时上传图片
    public static final String ADDRESS_COMMUNITY_POST_UPLOAD_IMAGES =
            HttpConst.ADDRESS_HEAD_INFO + "/post/addPic";
    // 发帖
    public static final String ADDRESS_COMMUNITY_POST =
            HttpConst.ADDRESS_HEAD_INFO + "/post/addSave";
    // 圈子全部列表
    public static final String ADDRESS_COMMUNITY_LIST_ALL = HttpConst.ADDRESS_HEAD_INFO + "/circle/list/all";
    // 帖子列表
    public static final String ADDRESS_POST_LIST_ALL = HttpConst.ADDRESS_HEAD_INFO + "/post/list/general";

    // 帖子点赞
    public static final String ADDRESS_COMMUNITY_LIKE_POST = HttpConst.ADDRESS_HEAD_INFO + "/post/like";
    // 屏蔽/举报帖子
    public static final String ADDRESS_COMMUNITY_REPORT = HttpConst.ADDRESS_HEAD_INFO + "/post/shield";
    // 用户关注的圈子列表
    public static final String ADDRESS_COMMUNITY_LIST_MY = HttpConst.ADDRESS_HEAD_INFO + "/circle/list/my";
    // 关注圈子/取消关注
    public static final String ADDRESS_COMMUNITY_FOLLOW = HttpConst.ADDRESS_HEAD_INFO + "/circle/follow";
    // 帖子详情
    public static final String ADDRESS_COMMUNITY_POST_DETAIL = HttpConst.ADDRESS_HEAD_INFO + "/post/detail";
    // 圈子信息
    public static final String ADDRESS_COMMUNITY_CIRCLE_DETAIL = HttpConst.ADDRESS_HEAD_INFO + "/circle/info";
    // 评论列表-帖子详情外层
    public static final String ADDRESS_COMMUNITY_COMMENT_LIST = HttpConst.ADDRESS_HEAD_INFO + "/comment/list/byPost";
    // 评论帖子或回复评论
    public static final String ADDRESS_COMMUNITY_COMMENT_REPLY = HttpConst.ADDRESS_HEAD_INFO + "/comment/reply";
    // 评论列表-弹出回复详情界面
    public static final String ADDRESS_COMMUNITY_COMMENT_DETAIL_LIST = HttpConst.ADDRESS_HEAD_INFO + "/comment/detail";
    // 评论点赞
    public static final String ADDRESS_COMMUNITY_LIKE_COMMENT = HttpConst.ADDRESS_HEAD_INFO + "/comment/like";
    // 我的帖子
    public static final String ADDRESS_POST_LIST_MINE = HttpConst.ADDRESS_HEAD_INFO + "/post/list/my";
    // 我的评论
    public static final String ADDRESS_COMMENT_LIST_MINE = HttpConst.ADDRESS_HEAD_INFO + "/comment/list/my";
    // 删除评论
    public static final String ADDRESS_DELETE_COMMENT = HttpConst.ADDRESS_HEAD_INFO + "/comment/delete";


  //广告
    public static final String ADDRESS_REQUEST_AD_BY_CODE = HttpConst.ADDRESS_HEAD_INFO + "/inform/advert/v2/adv";
    
}
