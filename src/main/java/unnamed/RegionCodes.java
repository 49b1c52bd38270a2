/*
 * Holds a fixed table of Chinese provinces and their cities and answers lookups over it: names,
 * numeric ids and dialing area codes. Each provinceGroups row is {name, id}, and each cityGroup
 * array holds {name, id, areaCode} rows for one province. Province row i is tied to its city array
 * only through case i of the three switch methods. getCityNames, getCityIds and getAreaCodes pick
 * that array and pull one column from it through firstColumnOf, parseIdColumn or thirdColumnOf, so
 * entry j of each result describes the same city. findAreaCode and listAllCityNames build on these
 * by walking every province index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全国的省市名字、编号和区号:
 *   省份: 省名|编号
 *   市或者区县: 市或者区县名|编号|区号
 *   省份在 provinceGroups 中的下标对应其城市数组
 */
public class RegionCodes {
	// 省市
	public static final String[][] provinceGroups = new String[][]{
		{"北京","2912"},{"广东","2914"},{"山西","2937"},{"山东","2949"},{"云南","2967"},{"青海","2984"},{"福建","2993"},
		{"安徽","3004"},{"浙江","3022"},{"甘肃","3034"},{"西藏自治区","3049"},{"辽宁","3057"}, {"江苏","3072"}, {"宁夏","3086"},
		{"四川","3092"},{"贵州","3114"},{"黑龙江","3124"}, {"新疆维吾尔自治区","3138"},{"海南","3157"}, {"吉林","3179"},
		{"陕西","3190"},{"河北","3201"},{"广西壮族自治区","3213"},{"内蒙古","3228"},{"河南","3241"},{"湖南","3260"},
		{"湖北","3275"},{"江西","3293"}, {"上海","3305"}, {"天津","3307"}, {"台湾","3309"},{"澳门","3311"}, {"香港","3313"},
		{"重庆","3315"}};
	
	// 北京地区和对应区号编码
	public static final String[][] cityGroupFirst = new String[][]{
		// 北京地区
		{"北京","2913","010"}};
	
	// 广东地区和对应区号编码
	public static final String[][] cityGroupSecond = new String[][]{
		// 广东地区
		{"深圳","2915","0755"},{"珠海","2916","0756"},{"广州","2918","020"},
		{"汕头","2919","0754"},{"东莞","2920","0769"},{"汕尾","2921","0660"},
		{"佛山","2922","0757"},{"韶关","2923","0751"},{"河源","2924","0762"},
		{"潮州","2925","0768"},{"阳江","2926","0662"},{"惠州","2927","0752"},
		{"云浮","2928","0766"},{"湛江","2929","0759"},{"江门","2930","0750"},
		{"揭阳","2931","0663"},{"肇庆","2932","0758"},{"茂名","2933","0668"},
		{"中山","2934","0760"},{"梅州","2935","0753"},{"清远","2936","0763"}};

	// 山西地区和对应区号编码
	public static final String[][] cityGroupThird = new String[][]{
		// 山西地区
		{"临汾","2938","0357"},{"吕梁","2939","0358"},{"大同","2940","0352"},
		{"太原","2941","0351"},{"忻州","2942","0350"},{"晋中","2943","0354"},
		{"长治","2944","0355"},{"晋城","2945","0356"},{"朔州","2946","0349"},
		{"阳泉","2947","0353"},{"运城","2948","0359"}};

	// 山东地区和对应区号编码
	public static final String[][] cityGroupFourth = new String[][]{
		// 山东地区
		{"东营","2950","0546"},{"临沂","2951","0539"},{"德州","2952","0534"},{"威海","2953","0631"},
		{"日照","2954","0633"},{"枣庄","2955","0632"},{"泰安","2956","0538"},{"济宁","2957","0537"},
		{"济南","2958","05316"},{"淄博","2959","0533"},{"滨州","2960","0543"},{"潍坊","2961","0536"},
		{"烟台","2962","0535"},{"聊城","2963","0635"},{"莱芜","2964","0634"},{"菏泽","2965","0530"},
		{"青岛","2966","0532"}
	};

	// 云南地区和对应区号编码
	public static final String[][] cityGroupFifth = new String[][]{
		// 云南地区
		{"临沧","2968","0883"},{"丽江","2969","0888"},{"保山","2970","0875"},
		{"大理","2971","0872"},{"德宏","2972","0692"},{"怒江","2973","0886"},
		{"思茅","2974","0879"},{"文山","2975","0876"},{"昆明","2976","0871"},
		{"昭通","2977","0870"},{"曲靖","2978","0874"},{"楚雄","2979","0878"},
		{"玉溪","2980","0877"},{"红河哈尼","2981","0873"},{"西双版纳","2982","0691"},
		{"迪庆","2983","0877"}
	};

	// 青海地区和对应区号编码
	public static final String[][] cityGroupSixth = new String[][]{
		// 青海地区
		{"西宁","2985","0971"},{"海东地区","2986","0972"},{"玉树藏族自治州","2987","0976"},
		{"黄南藏族自治州","2988","0973"},{"海南藏族自治州","2989","0974"},{"海北藏族自治州","2990","0970"},
		{"果洛藏族自治州","2991","0975"},{"海西蒙古族藏族自治州","2992","0977"}
	};

	// 福建地区和对应区号编码
	public static final String[][] cityGroupSeventh = new String[][]{
		// 福建地区
		{"福州","2994","0591"},{"龙岩","2995","0597"},{"南平","2996","0599"},
		{"宁德","2997","0593"},{"莆田","2998","0594"},{"泉州","2999","0595"},
		{"三明","3000","0598"},{"厦门","3001","0592"},{"漳州","3002","0596"},
		{"武夷山","3003","0599"}
	};

	// 安徽地区和对应区号编码
	public static final String[][] cityGroupEighth = new String[][]{
		// 安徽地区
		{"毫州","3005","0558"},{"六安","3006","0564"},{"合肥","3007","0551"},
		{"安庆","3008","0556"},{"宣城","3009","0563"},{"宿州","3010","0557"},
		{"巢湖","3011","0565"},{"池州","3012","0566"},{"淮北","3013","0561"},
		{"淮南","3014","0554"},{"滁州","3015","0550"},{"芜湖","3016","0553"},
		{"蚌埠","3017","0552"},{"铜陵","3018","0562"},{"阜阳","3019","0558"},
		{"马鞍山","3020","0555"},{"黄山","3021","0559"}
	};

	// 浙江地区和对应区号编码
	public static final String[][] cityGroupNinth = new String[][]{
		// 浙江地区
		{"宁波","3023","0574"},{"杭州","3024","0571"},{"湖州","3025","0572"},
		{"嘉兴","3026","0573"},{"金华","3027","0579"},{"舟山","3028","0580"},
		{"丽水","3029","0578"},{"衢州","3030","0570"},{"绍兴","3031","0575"},
		{"温州","3032","0577"},{"台州","3033","0576"}
	};

	// 甘肃地区和对应区号编码
	public static final String[][] cityGroupTenth = new String[][]{
		// 甘肃地区
		{"兰州","3035","0931"},{"张掖市","3036","0936"},{"武威","3037","0935"},
		{"天水","3038","0938"},{"庆阳","3039","0934"},{"平凉","3040","0933"},
		{"陇南","3041","0939"},{"酒泉","3042","0937"},{"金昌","3043","0935"},
		{"嘉峪关","3044","0937"},{"定西","3045","0932"},{"白银","3046","0943"},
		{"甘南藏族自治州","3047","0941"},{"临夏回族自治州","3048","0930"}
	};

	// 西藏地区和对应区号编码
	public static final String[][] cityGroupEleventh = new String[][]{
		// 西藏地区
		{"山南地区","3050","0893"},{"拉萨","3051","0891"},{"日喀则","3052","0892"},
		{"昌都","3053","0895"},{"林芝地区","3054","0894"},{"那曲地区","3055","0896"},
		{"阿里地区","3056","0897"}
	};

	// 辽宁地区和对应区号编码
	public static final String[][] cityGroupTwelfth = new String[][]{
		// 辽宁地区
		{"鞍山","3058","0412"},{"葫芦岛","3059","0429"},{"本溪","3060","0414"},
		{"锦州","3061","0416"},{"朝阳","3062","0421"},{"辽阳","3063","0419"},
		{"大连","3064","0411"},{"盘锦","3065","0427"},{"丹东","3066","0415"},
		{"沈阳","3067","024"},{"抚顺","3068","0413"},{"铁岭","3069","0410"},
		{"阜新","3070","0418"},{"营口","3071","0417"}
	};

	// 江苏地区和对应区号编码
	public static final String[][] cityGroupThirteenth = new String[][]{
		// 江苏地区
		{"南京","3073","025"},{"南通","3074","0513"},{"宿迁","3075","0527"},
		{"常州","3076","0519"},{"徐州","3077","0516"},{"扬州","3078","0514"},
		{"无锡","3079","05103"},{"泰州","3080","0523"},{"淮安","3081","0517"},
		{"盐城","3082","0515"},{"苏州","3083","0512"},{"连云港","3084","0518"},
		{"镇江","3085","0511"}
	};

	// 宁夏地区和对应区号编码
	public static final String[][] cityGroupFourteenth = new String[][]{
		// 宁夏地区
		{"银川","3087","0951"},{"固原","3088","0954"},{"吴忠","3089","0953"},
		{"石嘴山","3090","0952"},{"中卫","3091","0955"}
	};

	// 四川地区和对应区号编码
	public static final String[][] cityGroupFifteenth = new String[][]{
		// 四川地区
		{"攀枝花","3093","0812"},{"乐山","3094","0833"},{"内江","3095","08323"},
		{"凉山","3096","0834"},{"南充","3097","0817"},{"宜宾","3098","0831"},
		{"巴中","3099","0827"},{"广元","3100","0839"},{"广安","3101","0826"},
		{"德阳","3102","0838"},{"成都","3103","028"},{"泸州","3104","0830"},
		{"甘孜","3105","0836"},{"眉山","3106","0833"},{"绵阳","3107","0816"},
		{"自贡","3108","0813"},{"资阳","3109","0832"},{"达州","3110","0818"},
		{"遂宁","3111","0825"},{"阿坝藏族羌族","3112","0837"},{"雅安","3113","0835"}
	};

	// 贵州地区和对应区号编码
	public static final String[][] cityGroupSixteenth = new String[][]{
		// 贵州地区
		{"贵阳","3115","8513"},{"六盘水","3116","0858"},{"安顺","3117","0853"},
		{"毕节地区","3118","0857"},{"遵义","3119","0852"},{"铜仁地区","3120","0856"},
		{"黔东南苗族侗族自治州","3121","08553"},{"黔南布依族苗族自治州","3122","0854"},
		{"黔西南布族苗族自治州","3123","0859"}
	};

	// 黑龙江地区和对应区号编码
	public static final String[][] cityGroupSeventeenth = new String[][]{
		// 黑龙江地区
		{"哈尔滨","3125","0451"},{"伊春","3126","0458"},{"大庆","3127","0459"},
		{"双鸭山","3128","0469"},{"鹤岗","3129","0468"},{"佳木斯","3130","0454"},
		{"黑河","3131","0456"},{"牡丹江","3132","0453"},{"鸡西","3133","0467"},
		{"七台河","3134","0464"},{"绥化","3135","0455"},{"齐齐哈尔","3136","0452"},
		{"大兴安岭地区","3137","0457"}
	};

	// 新疆地区和对应区号编码
	public static final String[][] cityGroupEighteenth = new String[][]{
		// 新疆地区
		{"乌鲁木齐","3139","0991"},{"五家渠","3140","0994"},{"伊梨哈萨克","3141","0999"},
		{"克孜勒苏柯尔克孜","3142","0908"},{"克拉玛依","3143","0990"},{"博尔塔拉","3144","0909"},
		{"吐鲁番","3145","0995"},{"和田地区","3146","0903"},{"哈密地区","3147","0902"},
		{"喀什地区","3148","0998"},{"图木舒克","3149","0998"},{"塔城地区","3150","0901"},
		{"巴音郭楞","3151","0996"},{"昌吉","3152","0994"},{"石河子","3153","0993"},
		{"阿克苏地区","3154","0997"},{"阿勒泰","3155","0906"},{"阿拉尔","3156","0997"}
	};

	// 海南地区和对应区号编码
	public static final String[][] cityGroupNineteenth = new String[][]{
		// 海南地区
		{"海口","3158","0898"},{"白沙","3159","0898"},{"三亚","3160","0898"},
		{"琼中","3161","0898"},{"东方","3162","0898"},{"昌江","3163","0898"},
		{"万宁","3164","0898"},{"保亭","3165","0898"},{"琼海","3166","0898"},
		{"乐东","3167","0898"},{"文昌","3168","0898"},{"陵水","3169","0898"},
		{"儋州","3170","0898"},{"五指山","3171","0898"},{"澄迈县","3172","0898"},
		{"南沙群岛","3173","0898"},{"屯昌县","3174","0898"},{"西沙群岛","3175","0898"},
		{"定安县","3176","0898"},{"中沙群岛","3177","0898"},{"临高县","3178","0898"}
	};

	// 吉林地区和对应区号编码
	public static final String[][] cityGroupTwentieth = new String[][]{
		// 吉林地区
		{"延吉","3180","0433"},{"白山","3181","0439"},{"白城","3182","0436"},
		{"吉林","3183","0432"},{"长春","3184","0431"},{"四平","3185","0434"},
		{"辽源","3186","0437"},{"通化","3187","0435"},{"松原","3188","0438"},{"延边朝鲜族自治州","3189","0433"}
	};

	// 陕西地区和对应区号编码
	public static final String[][] cityGroupTwentyFirst = new String[][]{
		// 陕西地区
		{"咸阳","3191","029"},{"商洛","3192","0914"},{"安康","3193","0915"},
		{"宝鸡","3194","0917"},{"延安","3195","0911"},{"榆林","3196","0912"},
		{"汉中","3197","0916"},{"渭南","3198","0913"},{"西安","3199","029"},
		{"铜川","3200","0919"}
	};

	// 河北地区和对应区号编码
	public static final String[][] cityGroupTwentySecond = new String[][]{
		// 河北地区
		{"石家庄","3202","0311"},{"邢台","3203","0319"},{"邯郸","3204","0310"},
		{"衡水","3205","0318"},{"秦皇岛","3206","0335"},{"沧州","3207","0317"},
		{"承德","3208","0314"},{"张家口","3209","0313"},{"廊坊","3210","0316"},
		{"唐山","3211","0315"},{"保定","3212","0312"}
	};

	// 广西地区和对应区号编码
	public static final String[][] cityGroupTwentyThird = new String[][]{
		// 广西地区
		{"北海","3214","0779"},{"南宁","3215","0771"},{"崇左","3216","0771"},
		{"来宾","3217","07729"},{"柳州","3218","0772"},{"桂林","3219","0773"},
		{"梧州","3220","0774"},{"河池","3221","0778"},{"玉林","3222","0775"},
		{"百色","3223","0776"},{"贵港","3224","0775"},{"贺州","3225","0774"},
		{"钦州","3226","0777"},{"防城港","3227","0770"}
	};

	// 内蒙古地区和对应区号编码
	public static final String[][] cityGroupTwentyFourth = new String[][]{
		// 内蒙古地区
		{"呼和浩特","3229","0471"},{"锡林郭勒","3230","0479"},{"阿拉善盟","3231","0483"},
		{"鄂尔多斯","3232","0477"},{"巴彦淖尔","3233","0478"},{"呼伦贝尔","3234","0401"},
		{"乌兰察布","3235","04741"},{"乌海","3236","0473"},{"包头","3237","0472"},
		{"兴安盟","3238","0482"},{"赤峰","3239","0476"},{"通辽","3240","0475"}
	};

	// 河南地区和对应区号编码
	public static final String[][] cityGroupTwentyFifth = new String[][]{
		// 河南地区
		{"郑州","3242","0371"},{"驻马","3243","0396"},{"鹤壁","3244","03921"},
		{"许昌","3245","0374"},{"焦作市","3246","0391"},{"濮阳","3247","0393"},
		{"漯河","3248","0395"},{"济源","3249","0391"},{"洛阳","3250","0379"},
		{"新乡","3251","0373"},{"开封","3252","0378"},{"平顶山","3253","0375"},
		{"安阳","3254","0372"},{"商丘","3255","0370"},{"周口","3256","0394"},
		{"南阳","3257","0377"},{"信阳","3258","0376"},{"三门峡","3259","0398"}
	};

	// 湖南地区和对应区号编码
	public static final String[][] cityGroupTwentySixth = new String[][]{
		// 湖南地区
		{"娄底","3261","0738"},{"岳阳","3262","0730"},{"常德","3263","0736"},
		{"张家界","3264","0744"},{"怀化","3265","0745"},{"株洲","3266","0731"},
		{"永州","3267","0746"},{"湘潭","3268","0731"},{"湘西","3269","07438"},
		{"益阳","3270","0737"},{"衡阳","3271","0734"},{"邵阳","3272","0739"},
		{"郴州","3273","0735"},{"长沙","3274","0731"}
	};

	// 湖北地区和对应区号编码
	public static final String[][] cityGroupTwentySeventh = new String[][]{
		// 湖北地区
		{"武汉","3276","027"},{"黄石","3277","0714"},{"黄冈","3278","07134"},
		{"随州","3279","0722"},{"鄂州","3280","0711"},{"襄樊","3281","0710"},
		{"荆门市","3282","0724"},{"荆州","3283","0716"},{"神农架","3284","0719"},
		{"潜江","3285","0728"},{"宜昌","3286","0717"},{"孝感","3287","0712"},
		{"天门","3288","0728"},{"咸宁","3289","0715"},{"十堰","3290","0719"},
		{"仙桃","3291","0728"},{"恩施土家族苗族自治州","3292","0718"}
	};

	// 江西地区和对应区号编码
	public static final String[][] cityGroupTwentyEighth = new String[][]{
		// 江西地区
		{"鹰潭","3294","0701"},{"上饶","3295","0793"},{"九江","3296","0792"},
		{"南昌","3297","0791"},{"吉安","3298","0796"},{"宜春","3299","0795"},
		{"抚州","3300","0794"},{"新余","3301","0790"},{"景德镇","3302","0798"},
		{"萍乡","3303","0799"},{"赣州","3304","0797"}
	};

	// 上海地区和对应区号编码
	public static final String[][] cityGroupTwentyNinth = new String[][]{
		// 上海地区
		{"上海","3306","021"}
	};

	// 天津地区和对应区号编码
	public static final String[][] cityGroupThirtieth = new String[][]{
		// 天津地区
		{"天津","3308","0224"}
	};

	// 台湾地区和对应区号编码
	public static final String[][] cityGroupThirtyFirst = new String[][]{
		// 台湾地区
		{"台湾","3310","00886"}
	};

	// 澳门地区和对应区号编码
	public static final String[][] cityGroupThirtySecond = new String[][]{
		// 澳门地区
		{"澳门","3312","853"}
	};

	// 香港地区和对应区号编码
	public static final String[][] cityGroupThirtyThird = new String[][]{
		// 香港地区
		{"香港","3314","852"}
	};

	
	// 重庆地区和对应区号编码
	public static final String[][] cityGroupThirtyFourth = new String[][]{
		// 重庆地区
		{"重庆","3316","023"}
	};
	
	/**
	 * 根据区域名字获取区号, 找不到时返回第一个省份第一个城市的区号
	 */
	public static String findAreaCode(String areaName){
		// Both indices start at 0, so if no city matches, the final lookup falls back to province
		// 0, city 0. y is the province index and x is the city index within that province.
		int x = 0, y=0;
		// The loop bound comes from provinceGroups, but getCityNames only knows indices 0 through
		// 33. If a province row were added without a matching switch case, getCityNames would
		// return null and cityNames.length would throw a NullPointerException. Each pass builds a
		// fresh name array, so every call costs time proportional to the whole table.
		for(int i=0;i<provinceGroups.length;i++){
			String[] cityNames = getCityNames(i);
			for(int j=0;j<cityNames.length;j++){
				// equals is called on the table entry, so a null areaName never matches and ends
				// in the fallback instead of throwing. There is no break, so the scan keeps going
				// after a hit, and a later match overwrites an earlier one. If two provinces
				// listed the same city name, the last one in province order would win.
				if(cityNames[j].equals(areaName)){
					x = j;
					y = i;
				}
			}
		}
		// Worked example: for "深圳" the match is at province 1, city 0, so y=1 and x=0, and
		// getAreaCodes(1)[0] gives "0755". For a name that is not in the table, y and x stay 0 and
		// the result is getAreaCodes(0)[0], which is "010". Because y only ever takes loop values,
		// getAreaCodes never gets an out-of-range index here.
		return getAreaCodes(y)[x];
	}
	
	//获取所有的省份
	public static String[] listProvinceNames(){
		// A new array is built on each call, so a caller can reorder or overwrite it without
		// touching provinceGroups. Its length and order match provinceGroups, so position i is
		// also the index to pass to getCityNames, getCityIds or getAreaCodes.
		String[] provinceNames = new String[provinceGroups.length];
		for( int i=0;i<provinceGroups.length;i++){
			// Only column 0, the name, is copied. The province id in column 1 is not exposed by
			// any method here.
			provinceNames[i] = provinceGroups[i][0];
		}
		return provinceNames;
	}

	// 根据省份的index 获取对应省市的所有城市名字
	public static String[] getCityNames(int provinceGroupsIndex){
		// The switch has no default branch, so any index outside 0 to 33, including a negative
		// one, leaves this null and returns null. Callers must either stay within
		// provinceGroups.length or check for null.
		String[] citys = null;
		switch (provinceGroupsIndex) {
		// Case i must name the city array for provinceGroups row i. For example, case 1 pairs "广东"
		// with cityGroupSecond. A new province needs a new provinceGroups row, a new city array
		// and a matching case in this switch, in getCityIds and in getAreaCodes. Otherwise the
		// three results stop lining up with each other.
		case 0:
			citys = firstColumnOf(cityGroupFirst);
			break;
		case 1:
			citys = firstColumnOf(cityGroupSecond);
			break;
		case 2:
			citys = firstColumnOf(cityGroupThird);
			break;	
		case 3:
			citys = firstColumnOf(cityGroupFourth);
			break;	
		case 4:
			citys = firstColumnOf(cityGroupFifth);
			break;	
		case 5:
			citys = firstColumnOf(cityGroupSixth);
			break;
		case 6:
			citys = firstColumnOf(cityGroupSeventh);
			break;
		case 7:
			citys = firstColumnOf(cityGroupEighth);
			break;
		case 8:
			citys = firstColumnOf(cityGroupNinth);
			break;
		case 9:
			citys = firstColumnOf(cityGroupTenth);
			break;
		case 10:
			citys = firstColumnOf(cityGroupEleventh);
			break;
		case 11:
			citys = firstColumnOf(cityGroupTwelfth);
			break;
		case 12:
			citys = firstColumnOf(cityGroupThirteenth);
			break;
		case 13:
			citys = firstColumnOf(cityGroupFourteenth);
			break;
		case 14:
			citys = firstColumnOf(cityGroupFifteenth);
			break;
		case 15:
			citys = firstColumnOf(cityGroupSixteenth);
			break;
		case 16:
			citys = firstColumnOf(cityGroupSeventeenth);
			break;
		case 17:
			citys = firstColumnOf(cityGroupEighteenth);
			break;
		case 18:
			citys = firstColumnOf(cityGroupNineteenth);
			break;
		case 19:
			citys = firstColumnOf(cityGroupTwentieth);
			break;
		case 20:
			citys = firstColumnOf(cityGroupTwentyFirst);
			break;
		case 21:
			citys = firstColumnOf(cityGroupTwentySecond);
			break;
		case 22:
			citys = firstColumnOf(cityGroupTwentyThird);
			break;
		case 23:
			citys = firstColumnOf(cityGroupTwentyFourth);
			break;
		case 24:
			citys = firstColumnOf(cityGroupTwentyFifth);
			break;
		case 25:
			citys = firstColumnOf(cityGroupTwentySixth);
			break;
		case 26:
			citys = firstColumnOf(cityGroupTwentySeventh);
			break;
		case 27:
			citys = firstColumnOf(cityGroupTwentyEighth);
			break;
		case 28:
			citys = firstColumnOf(cityGroupTwentyNinth);
			break;
		case 29:
			citys = firstColumnOf(cityGroupThirtieth);
			break;
		case 30:
			citys = firstColumnOf(cityGroupThirtyFirst);
			break;
		case 31:
			citys = firstColumnOf(cityGroupThirtySecond);
			break;
		case 32:
			citys = firstColumnOf(cityGroupThirtyThird);
			break;
		case 33:
			citys = firstColumnOf(cityGroupThirtyFourth);
			break;
		}
		return citys;
	}
	
	/**
	 * Copies column 0 of each row into a new array of the same length. For example, cityGroupFirst
	 * gives {"北京"}. An empty table gives an empty array, and a null table or a null row throws a
	 * NullPointerException.
	 */
	public static String[] firstColumnOf(String[][] country){		
		String[] firstColumn = new String[country.length];
		for( int i=0;i<country.length;i++){
			firstColumn[i] = country[i][0];
		}
		return firstColumn;
	}
	
	/**
	 * Returns a raw List of String that holds every city name, province by province and in each
	 * province's row order. It starts with "北京", "深圳", "珠海", and its size is the total number of
	 * city rows across all 34 arrays. Any repeated names are kept, not merged.
	 */
	public static List listAllCityNames(){
		List areas = new ArrayList();
		for(int i=0;i<provinceGroups.length;i++){
			// Arrays.asList only wraps the fresh name array. addAll copies its elements into the
			// ArrayList, so the returned list can grow or shrink freely. It depends on
			// getCityNames returning a non-null array for every index below provinceGroups.length.
			areas.addAll(Arrays.asList(getCityNames(i)));
		}
		return areas;
	}
	
	/**
	 * Uses the same index-to-array mapping as getCityNames, but returns the numeric ids from
	 * column 1. An index outside 0 to 33 returns null. Element j is the id of the city at
	 * getCityNames(i)[j]. For example, getCityIds(0) gives {2913}.
	 */
	public static int[] getCityIds(int provinceGroupsIndex){
		int[] cityIds = null;
		switch (provinceGroupsIndex) {
		case 0:
			cityIds = parseIdColumn(cityGroupFirst);
			break;
		case 1:
			cityIds = parseIdColumn(cityGroupSecond);
			break;
		case 2:
			cityIds = parseIdColumn(cityGroupThird);
			break;	
		case 3:
			cityIds = parseIdColumn(cityGroupFourth);
			break;	
		case 4:
			cityIds = parseIdColumn(cityGroupFifth);
			break;	
		case 5:
			cityIds = parseIdColumn(cityGroupSixth);
			break;
		case 6:
			cityIds = parseIdColumn(cityGroupSeventh);
			break;
		case 7:
			cityIds = parseIdColumn(cityGroupEighth);
			break;
		case 8:
			cityIds = parseIdColumn(cityGroupNinth);
			break;
		case 9:
			cityIds = parseIdColumn(cityGroupTenth);
			break;
		case 10:
			cityIds = parseIdColumn(cityGroupEleventh);
			break;
		case 11:
			cityIds = parseIdColumn(cityGroupTwelfth);
			break;
		case 12:
			cityIds = parseIdColumn(cityGroupThirteenth);
			break;
		case 13:
			cityIds = parseIdColumn(cityGroupFourteenth);
			break;
		case 14:
			cityIds = parseIdColumn(cityGroupFifteenth);
			break;
		case 15:
			cityIds = parseIdColumn(cityGroupSixteenth);
			break;
		case 16:
			cityIds = parseIdColumn(cityGroupSeventeenth);
			break;
		case 17:
			cityIds = parseIdColumn(cityGroupEighteenth);
			break;
		case 18:
			cityIds = parseIdColumn(cityGroupNineteenth);
			break;
		case 19:
			cityIds = parseIdColumn(cityGroupTwentieth);
			break;
		case 20:
			cityIds = parseIdColumn(cityGroupTwentyFirst);
			break;
		case 21:
			cityIds = parseIdColumn(cityGroupTwentySecond);
			break;
		case 22:
			cityIds = parseIdColumn(cityGroupTwentyThird);
			break;
		case 23:
			cityIds = parseIdColumn(cityGroupTwentyFourth);
			break;
		case 24:
			cityIds = parseIdColumn(cityGroupTwentyFifth);
			break;
		case 25:
			cityIds = parseIdColumn(cityGroupTwentySixth);
			break;
		case 26:
			cityIds = parseIdColumn(cityGroupTwentySeventh);
			break;
		case 27:
			cityIds = parseIdColumn(cityGroupTwentyEighth);
			break;
		case 28:
			cityIds = parseIdColumn(cityGroupTwentyNinth);
			break;
		case 29:
			cityIds = parseIdColumn(cityGroupThirtieth);
			break;
		case 30:
			cityIds = parseIdColumn(cityGroupThirtyFirst);
			break;
		case 31:
			cityIds = parseIdColumn(cityGroupThirtySecond);
			break;
		case 32:
			cityIds = parseIdColumn(cityGroupThirtyThird);
			break;
		case 33:
			cityIds = parseIdColumn(cityGroupThirtyFourth);
			break;
		}
		return cityIds;
	}

	/**
	 * Each id string goes through Integer.parseInt, so "2915" becomes 2915. A row whose column 1
	 * is not a plain decimal integer within int range throws a NumberFormatException and no array
	 * is returned. Rows shorter than two entries throw an ArrayIndexOutOfBoundsException.
	 */
	public static int[] parseIdColumn(String[][] ids){		
		int[] idColumn = new int[ids.length];
		for( int i=0;i<ids.length;i++){
			idColumn[i] = Integer.parseInt(ids[i][1]);
		}
		return idColumn;
	}
	
	/**
	 * Area codes come back as strings, not ints, so leading zeros are kept. Parsing "010" would
	 * give 10, and codes of different lengths such as "021", "0755" and "05316" could no longer be
	 * told apart. The index mapping and the null return for indices outside 0 to 33 match
	 * getCityNames.
	 */
	public static String[] getAreaCodes(int provinceIndex){
		String[] codes = null;
		// The cases must stay in step with getCityNames, because findAreaCode reads a position
		// from getCityNames and then indexes this method's result with it. If the two mappings
		// drifted, the returned code would belong to another city, or the index could run past the
		// end of the array.
		switch (provinceIndex) {
		case 0:
			codes = thirdColumnOf(cityGroupFirst);
			break;
		case 1:
			codes = thirdColumnOf(cityGroupSecond);
			break;
		case 2:
			codes = thirdColumnOf(cityGroupThird);
			break;
		case 3:
			codes = thirdColumnOf(cityGroupFourth);
			break;
		case 4:
			codes = thirdColumnOf(cityGroupFifth);
			break;
		case 5:
			codes = thirdColumnOf(cityGroupSixth);
			break;
		case 6:
			codes = thirdColumnOf(cityGroupSeventh);
			break;
		case 7:
			codes = thirdColumnOf(cityGroupEighth);
			break;
		case 8:
			codes = thirdColumnOf(cityGroupNinth);
			break;
		case 9:
			codes = thirdColumnOf(cityGroupTenth);
			break;
		case 10:
			codes = thirdColumnOf(cityGroupEleventh);
			break;
		case 11:
			codes = thirdColumnOf(cityGroupTwelfth);
			break;
		case 12:
			codes = thirdColumnOf(cityGroupThirteenth);
			break;
		case 13:
			codes = thirdColumnOf(cityGroupFourteenth);
			break;
		case 14:
			codes = thirdColumnOf(cityGroupFifteenth);
			break;
		case 15:
			codes = thirdColumnOf(cityGroupSixteenth);
			break;
		case 16:
			codes = thirdColumnOf(cityGroupSeventeenth);
			break;
		case 17:
			codes = thirdColumnOf(cityGroupEighteenth);
			break;
		case 18:
			codes = thirdColumnOf(cityGroupNineteenth);
			break;
		case 19:
			codes = thirdColumnOf(cityGroupTwentieth);
			break;
		case 20:
			codes = thirdColumnOf(cityGroupTwentyFirst);
			break;
		case 21:
			codes = thirdColumnOf(cityGroupTwentySecond);
			break;
		case 22:
			codes = thirdColumnOf(cityGroupTwentyThird);
			break;
		case 23:
			codes = thirdColumnOf(cityGroupTwentyFourth);
			break;
		case 24:
			codes = thirdColumnOf(cityGroupTwentyFifth);
			break;
		case 25:
			codes = thirdColumnOf(cityGroupTwentySixth);
			break;
		case 26:
			codes = thirdColumnOf(cityGroupTwentySeventh);
			break;
		case 27:
			codes = thirdColumnOf(cityGroupTwentyEighth);
			break;
		case 28:
			codes = thirdColumnOf(cityGroupTwentyNinth);
			break;
		case 29:
			codes = thirdColumnOf(cityGroupThirtieth);
			break;
		case 30:
			codes = thirdColumnOf(cityGroupThirtyFirst);
			break;
		case 31:
			codes = thirdColumnOf(cityGroupThirtySecond);
			break;
		case 32:
			codes = thirdColumnOf(cityGroupThirtyThird);
			break;
		case 33:
			codes = thirdColumnOf(cityGroupThirtyFourth);
			break;
		}
		return codes;
	}
	
	/**
	 * Reads index 2 of every row, so each row passed in must have at least three entries. The
	 * two-entry provinceGroups rows would throw an ArrayIndexOutOfBoundsException here. An empty
	 * table gives an empty array.
	 */
	public static String[] thirdColumnOf(String[][] country){
		String[] firstColumn = new String[country.length];
		for( int i=0;i<country.length;i++){
			// Position i of the result keeps the row order of the input, which is what lets
			// findAreaCode reuse the city index found by name.
			firstColumn[i] = country[i][2];
		}
		return firstColumn;
	}
}
