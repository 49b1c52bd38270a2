package server;

import com.google.gson.JsonObject;

/**
 * The replacement server's Me and settings: Iset (a profile field, the login password, the
 * real-name auth) and Public/feedback.
 *
 * Writes on a "users" row: the six profile fields, password (encoded), and for the auth authType
 * (1 = verified, what Public/login hands back), authPlat (the way it was verified: the request's
 * authType, 0 Sina Weibo), authName and authHead. Feedback is a row of the "feedback" table
 * (feedbackId): userId, content, feedbackType (0-2) and time (epoch seconds).
 */
public class SettingActions {
	/** The keys Iset/setUserInfoByKey may set. */
	private static final String[] KEYS = { "userHeadUrl", "userCity", "userState", "userName", "userAge", "userSex" };

	/** The city picker's city numbers with their names (the app's region table). */
	private static final String CITIES = ""
			+ "2913:北京,2915:深圳,2916:珠海,2918:广州,2919:汕头,2920:东莞,2921:汕尾,2922:佛山,2923:韶关,2924:河源,2925:潮州,"
			+ "2926:阳江,2927:惠州,2928:云浮,2929:湛江,2930:江门,2931:揭阳,2932:肇庆,2933:茂名,2934:中山,2935:梅州,2936:清远,"
			+ "2938:临汾,2939:吕梁,2940:大同,2941:太原,2942:忻州,2943:晋中,2944:长治,2945:晋城,2946:朔州,2947:阳泉,2948:运城,"
			+ "2950:东营,2951:临沂,2952:德州,2953:威海,2954:日照,2955:枣庄,2956:泰安,2957:济宁,2958:济南,2959:淄博,2960:滨州,"
			+ "2961:潍坊,2962:烟台,2963:聊城,2964:莱芜,2965:菏泽,2966:青岛,2968:临沧,2969:丽江,2970:保山,2971:大理,2972:德宏,"
			+ "2973:怒江,2974:思茅,2975:文山,2976:昆明,2977:昭通,2978:曲靖,2979:楚雄,2980:玉溪,2981:红河哈尼,2982:西双版纳,"
			+ "2983:迪庆,2985:西宁,2986:海东地区,2987:玉树藏族自治州,2988:黄南藏族自治州,2989:海南藏族自治州,2990:海北藏族自治州,"
			+ "2991:果洛藏族自治州,2992:海西蒙古族藏族自治州,2994:福州,2995:龙岩,2996:南平,2997:宁德,2998:莆田,2999:泉州,3000:三明,"
			+ "3001:厦门,3002:漳州,3003:武夷山,3005:毫州,3006:六安,3007:合肥,3008:安庆,3009:宣城,3010:宿州,3011:巢湖,"
			+ "3012:池州,3013:淮北,3014:淮南,3015:滁州,3016:芜湖,3017:蚌埠,3018:铜陵,3019:阜阳,3020:马鞍山,3021:黄山,"
			+ "3023:宁波,3024:杭州,3025:湖州,3026:嘉兴,3027:金华,3028:舟山,3029:丽水,3030:衢州,3031:绍兴,3032:温州,3033:台州,"
			+ "3035:兰州,3036:张掖市,3037:武威,3038:天水,3039:庆阳,3040:平凉,3041:陇南,3042:酒泉,3043:金昌,3044:嘉峪关,"
			+ "3045:定西,3046:白银,3047:甘南藏族自治州,3048:临夏回族自治州,3050:山南地区,3051:拉萨,3052:日喀则,3053:昌都,3054:林芝地区,"
			+ "3055:那曲地区,3056:阿里地区,3058:鞍山,3059:葫芦岛,3060:本溪,3061:锦州,3062:朝阳,3063:辽阳,3064:大连,3065:盘锦,"
			+ "3066:丹东,3067:沈阳,3068:抚顺,3069:铁岭,3070:阜新,3071:营口,3073:南京,3074:南通,3075:宿迁,3076:常州,3077:徐州,"
			+ "3078:扬州,3079:无锡,3080:泰州,3081:淮安,3082:盐城,3083:苏州,3084:连云港,3085:镇江,3087:银川,3088:固原,"
			+ "3089:吴忠,3090:石嘴山,3091:中卫,3093:攀枝花,3094:乐山,3095:内江,3096:凉山,3097:南充,3098:宜宾,3099:巴中,"
			+ "3100:广元,3101:广安,3102:德阳,3103:成都,3104:泸州,3105:甘孜,3106:眉山,3107:绵阳,3108:自贡,3109:资阳,3110:达州,"
			+ "3111:遂宁,3112:阿坝藏族羌族,3113:雅安,3115:贵阳,3116:六盘水,3117:安顺,3118:毕节地区,3119:遵义,3120:铜仁地区,"
			+ "3121:黔东南苗族侗族自治州,3122:黔南布依族苗族自治州,3123:黔西南布族苗族自治州,3125:哈尔滨,3126:伊春,3127:大庆,3128:双鸭山,"
			+ "3129:鹤岗,3130:佳木斯,3131:黑河,3132:牡丹江,3133:鸡西,3134:七台河,3135:绥化,3136:齐齐哈尔,3137:大兴安岭地区,"
			+ "3139:乌鲁木齐,3140:五家渠,3141:伊梨哈萨克,3142:克孜勒苏柯尔克孜,3143:克拉玛依,3144:博尔塔拉,3145:吐鲁番,3146:和田地区,"
			+ "3147:哈密地区,3148:喀什地区,3149:图木舒克,3150:塔城地区,3151:巴音郭楞,3152:昌吉,3153:石河子,3154:阿克苏地区,3155:阿勒泰,"
			+ "3156:阿拉尔,3158:海口,3159:白沙,3160:三亚,3161:琼中,3162:东方,3163:昌江,3164:万宁,3165:保亭,3166:琼海,"
			+ "3167:乐东,3168:文昌,3169:陵水,3170:儋州,3171:五指山,3172:澄迈县,3173:南沙群岛,3174:屯昌县,3175:西沙群岛,3176:定安县,"
			+ "3177:中沙群岛,3178:临高县,3180:延吉,3181:白山,3182:白城,3183:吉林,3184:长春,3185:四平,3186:辽源,3187:通化,"
			+ "3188:松原,3189:延边朝鲜族自治州,3191:咸阳,3192:商洛,3193:安康,3194:宝鸡,3195:延安,3196:榆林,3197:汉中,3198:渭南,"
			+ "3199:西安,3200:铜川,3202:石家庄,3203:邢台,3204:邯郸,3205:衡水,3206:秦皇岛,3207:沧州,3208:承德,3209:张家口,"
			+ "3210:廊坊,3211:唐山,3212:保定,3214:北海,3215:南宁,3216:崇左,3217:来宾,3218:柳州,3219:桂林,3220:梧州,3221:河池,"
			+ "3222:玉林,3223:百色,3224:贵港,3225:贺州,3226:钦州,3227:防城港,3229:呼和浩特,3230:锡林郭勒,3231:阿拉善盟,"
			+ "3232:鄂尔多斯,3233:巴彦淖尔,3234:呼伦贝尔,3235:乌兰察布,3236:乌海,3237:包头,3238:兴安盟,3239:赤峰,3240:通辽,"
			+ "3242:郑州,3243:驻马,3244:鹤壁,3245:许昌,3246:焦作市,3247:濮阳,3248:漯河,3249:济源,3250:洛阳,3251:新乡,"
			+ "3252:开封,3253:平顶山,3254:安阳,3255:商丘,3256:周口,3257:南阳,3258:信阳,3259:三门峡,3261:娄底,3262:岳阳,"
			+ "3263:常德,3264:张家界,3265:怀化,3266:株洲,3267:永州,3268:湘潭,3269:湘西,3270:益阳,3271:衡阳,3272:邵阳,"
			+ "3273:郴州,3274:长沙,3276:武汉,3277:黄石,3278:黄冈,3279:随州,3280:鄂州,3281:襄樊,3282:荆门市,3283:荆州,"
			+ "3284:神农架,3285:潜江,3286:宜昌,3287:孝感,3288:天门,3289:咸宁,3290:十堰,3291:仙桃,3292:恩施土家族苗族自治州,"
			+ "3294:鹰潭,3295:上饶,3296:九江,3297:南昌,3298:吉安,3299:宜春,3300:抚州,3301:新余,3302:景德镇,3303:萍乡,"
			+ "3304:赣州,3306:上海,3308:天津,3310:台湾,3312:澳门,3314:香港,3316:重庆";

	private final Store store;

	public SettingActions(ApiServer server) {
		this.store = server.store;
		server.register("Iset/setUserInfoByKey", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setUserInfoByKey(request);
			}
		});
		server.register("Iset/updatePassword", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return updatePassword(request);
			}
		});
		server.register("Iset/setRenZheng", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return setRenZheng(request);
			}
		});
		server.register("Public/feedback", new ApiServer.Action() {
			@Override
			public JsonObject handle(JsonObject request) {
				return feedback(request);
			}
		});
	}

	/**
	 * The name of the city with this number from the city picker; any other text (a name
	 * already) is kept as it is.
	 */
	public static String cityName(String value) {
		String[] cities = CITIES.split(",");
		for (int i = 0; i < cities.length; i++) {
			String[] pair = cities[i].split(":");
			if (pair[0].equals(value.trim())) {
				return pair[1];
			}
		}
		return value;
	}

	/**
	 * Iset/setUserInfoByKey {userId, key, value}: sets one profile field and returns the user as
	 * the app's UserInfo reads one. Age and sex must be numbers (sex 0 man, 1 woman, 2 other; age
	 * 1-150), a name must not be blank, and a city number becomes the city's name.
	 */
	private JsonObject setUserInfoByKey(JsonObject request) {
		JsonObject user = store.find("users", "userId", Store.number(request, "userId"));
		if (user == null) {
			return ApiServer.error("用户不存在");
		}
		String key = Store.text(request, "key");
		String value = Store.text(request, "value");
		boolean known = false;
		for (int i = 0; i < KEYS.length; i++) {
			known = known || KEYS[i].equals(key);
		}
		if (!known) {
			return ApiServer.error("不支持修改该项");
		}
		if (key.equals("userAge") || key.equals("userSex")) {
			int number;
			try {
				number = Integer.parseInt(value.trim());
			} catch (NumberFormatException e) {
				return ApiServer.error(key.equals("userAge") ? "年龄格式错误" : "性别格式错误");
			}
			if (key.equals("userAge") ? number < 1 || number > 150 : number < 0 || number > 2) {
				return ApiServer.error(key.equals("userAge") ? "年龄格式错误" : "性别格式错误");
			}
			user.addProperty(key, number);
		} else if (key.equals("userName") && value.trim().length() == 0) {
			return ApiServer.error("昵称不能为空");
		} else if (key.equals("userName")) {
			user.addProperty(key, value.trim());
		} else if (key.equals("userCity")) {
			user.addProperty(key, cityName(value));
		} else {
			user.addProperty(key, value);
		}
		return ApiServer.ok(PublicActions.userInfo(user));
	}

	/** Iset/updatePassword {userId, oldPassword, newPassword}, both encoded: the old must match. */
	private JsonObject updatePassword(JsonObject request) {
		JsonObject user = store.find("users", "userId", Store.number(request, "userId"));
		if (user == null) {
			return ApiServer.error("用户不存在");
		}
		if (!Store.text(user, "password").equals(Store.text(request, "oldPassword"))) {
			return ApiServer.error("原密码错误");
		}
		if (Store.text(request, "newPassword").length() == 0) {
			return ApiServer.error("请输入新密码");
		}
		user.addProperty("password", Store.text(request, "newPassword"));
		return ApiServer.ok(new JsonObject());
	}

	/**
	 * Iset/setRenZheng {userId, authType, authName, authHead}: the user verified through a
	 * platform's verified account (authType 0 Sina Weibo) becomes a verified user (authType 1 on
	 * the user from then on, as the next login reports it).
	 */
	private JsonObject setRenZheng(JsonObject request) {
		JsonObject user = store.find("users", "userId", Store.number(request, "userId"));
		if (user == null) {
			return ApiServer.error("用户不存在");
		}
		if (Store.text(request, "authName").trim().length() == 0) {
			return ApiServer.error("认证信息不完整");
		}
		user.addProperty("authType", 1);
		user.addProperty("authPlat", Store.number(request, "authType"));
		user.addProperty("authName", Store.text(request, "authName"));
		user.addProperty("authHead", Store.text(request, "authHead"));
		return ApiServer.ok(new JsonObject());
	}

	/** Public/feedback {userId, content, feedbackType}: keeps the feedback; blank text is refused. */
	private JsonObject feedback(JsonObject request) {
		String content = Store.text(request, "content");
		if (content.trim().length() == 0) {
			return ApiServer.error("请输入反馈内容");
		}
		int type = Store.number(request, "feedbackType");
		if (type < 0 || type > 2) {
			return ApiServer.error("反馈类型错误");
		}
		JsonObject row = new JsonObject();
		row.addProperty("userId", Store.number(request, "userId"));
		row.addProperty("content", content);
		row.addProperty("feedbackType", type);
		row.addProperty("time", System.currentTimeMillis() / 1000);
		store.insert("feedback", "feedbackId", row);
		return ApiServer.ok(new JsonObject());
	}
}
