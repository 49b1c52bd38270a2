/*
 * Turns face codes written in chat text into inline face images, and tells whether a string is one
 * face code. Each code constant is listed in FACE_CODES and its drawable in FACE_ICONS at the same
 * index, and the static block joins the two arrays into the emoticons map when the class loads.
 * getSmiledText scans text with the FACE pattern, looks each bracketed run up in that map, and
 * lays an ImageSpan over the codes it finds. containsKey asks the same map, so both methods know
 * exactly the faces the two arrays list.
 */
package com.brivirix.iparty.hx.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.brivirix.iparty.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat faces. Each face is a public static field named after its drawable (smiley_1 ...),
 * holding the code that stands for it in a message's text, e.g. "[微笑]". The expression panel
 * reads a field by the drawable's name (by reflection), so the names must stay as they are.
 * FACE_CODES and FACE_ICONS list the same faces in one fixed order, which is also the order of
 * the face panel of the old chat screen (DeviceInfoProvider.getFaceMap).
 */
public class SmileUtils {

	public static final String smiley_1 = "[微笑]";
	public static final String smiley_2 = "[大笑]";
	public static final String smiley_3 = "[开心]";
	public static final String smiley_4 = "[害羞]";
	public static final String smiley_5 = "[得意]";
	public static final String smiley_6 = "[调皮]";
	public static final String smiley_7 = "[眨眼]";
	public static final String smiley_8 = "[亲亲]";
	public static final String smiley_9 = "[喜欢]";
	public static final String smiley_10 = "[酷]";
	public static final String smiley_11 = "[惊讶]";
	public static final String smiley_12 = "[疑问]";
	public static final String smiley_13 = "[思考]";
	public static final String smiley_14 = "[发呆]";
	public static final String smiley_15 = "[困]";
	public static final String smiley_16 = "[睡觉]";
	public static final String smiley_17 = "[哈欠]";
	public static final String smiley_18 = "[无语]";
	public static final String smiley_19 = "[尴尬]";
	public static final String smiley_20 = "[流汗]";
	public static final String smiley_21 = "[难过]";
	public static final String smiley_22 = "[大哭]";
	public static final String smiley_23 = "[委屈]";
	public static final String smiley_24 = "[生气]";
	public static final String smiley_25 = "[发怒]";
	public static final String smiley_26 = "[鄙视]";
	public static final String smiley_27 = "[白眼]";
	public static final String smiley_28 = "[傲慢]";
	public static final String smiley_29 = "[偷笑]";
	public static final String smiley_30 = "[坏笑]";
	public static final String smiley_31 = "[可怜]";
	public static final String smiley_32 = "[晕]";
	public static final String smiley_33 = "[吐]";
	public static final String smiley_34 = "[生病]";
	public static final String smiley_35 = "[冷]";
	public static final String smiley_36 = "[热]";
	public static final String smiley_37 = "[饿]";
	public static final String smiley_38 = "[馋]";
	public static final String smiley_39 = "[嘘]";
	public static final String smiley_40 = "[再见]";
	public static final String smiley_41 = "[鼓掌]";
	public static final String smiley_42 = "[加油]";
	public static final String smiley_43 = "[胜利]";
	public static final String smiley_44 = "[强]";
	public static final String smiley_45 = "[弱]";
	public static final String smiley_46 = "[握手]";
	public static final String smiley_47 = "[拳头]";
	/**
	 * Latin letters work the same as the other names, because the FACE pattern accepts any
	 * characters except brackets between the two brackets.
	 */
	public static final String smiley_48 = "[OK]";
	public static final String smiley_49 = "[拜托]";
	public static final String smiley_50 = "[拥抱]";
	public static final String smiley_51 = "[爱心]";
	public static final String smiley_52 = "[心碎]";
	public static final String smiley_53 = "[玫瑰]";
	public static final String smiley_54 = "[凋谢]";
	public static final String smiley_55 = "[礼物]";
	public static final String smiley_56 = "[蛋糕]";
	public static final String smiley_57 = "[蜡烛]";
	public static final String smiley_58 = "[气球]";
	public static final String smiley_59 = "[音乐]";
	public static final String smiley_60 = "[干杯]";
	public static final String smiley_61 = "[啤酒]";
	public static final String smiley_62 = "[咖啡]";
	public static final String smiley_63 = "[奶茶]";
	public static final String smiley_64 = "[饭]";
	public static final String smiley_65 = "[西瓜]";
	public static final String smiley_66 = "[苹果]";
	public static final String smiley_67 = "[冰淇淋]";
	public static final String smiley_68 = "[披萨]";
	public static final String smiley_69 = "[足球]";
	public static final String smiley_70 = "[篮球]";
	public static final String smiley_71 = "[太阳]";
	public static final String smiley_72 = "[月亮]";
	public static final String smiley_73 = "[星星]";
	public static final String smiley_74 = "[下雨]";
	public static final String smiley_75 = "[闪电]";
	public static final String smiley_76 = "[雪花]";
	public static final String smiley_77 = "[彩虹]";
	public static final String smiley_78 = "[云]";
	public static final String smiley_79 = "[花]";
	public static final String smiley_80 = "[树叶]";
	public static final String smiley_81 = "[猫]";
	public static final String smiley_82 = "[狗]";
	public static final String smiley_83 = "[猪头]";
	public static final String smiley_84 = "[熊猫]";
	public static final String smiley_85 = "[兔子]";
	public static final String smiley_86 = "[小鸟]";
	public static final String smiley_87 = "[鱼]";
	public static final String smiley_88 = "[炸弹]";
	public static final String smiley_89 = "[便便]";
	/**
	 * A new face needs its own field here, an entry in FACE_CODES and in FACE_ICONS at the same
	 * index, and a drawable named FACE_NAME_PREFIX plus its one-based index, for example
	 * smiley_91. If one of these is left out, the code and the picture no longer line up.
	 */
	public static final String smiley_90 = "[派对]";

	/** Every face code, in panel order. */
	public static final String[] FACE_CODES = {
			smiley_1,
			smiley_2,
			smiley_3,
			smiley_4,
			smiley_5,
			smiley_6,
			smiley_7,
			smiley_8,
			smiley_9,
			smiley_10,
			smiley_11,
			smiley_12,
			smiley_13,
			smiley_14,
			smiley_15,
			smiley_16,
			smiley_17,
			smiley_18,
			smiley_19,
			smiley_20,
			smiley_21,
			smiley_22,
			smiley_23,
			smiley_24,
			smiley_25,
			smiley_26,
			smiley_27,
			smiley_28,
			smiley_29,
			smiley_30,
			smiley_31,
			smiley_32,
			smiley_33,
			smiley_34,
			smiley_35,
			smiley_36,
			smiley_37,
			smiley_38,
			smiley_39,
			smiley_40,
			smiley_41,
			smiley_42,
			smiley_43,
			smiley_44,
			smiley_45,
			smiley_46,
			smiley_47,
			smiley_48,
			smiley_49,
			smiley_50,
			smiley_51,
			smiley_52,
			smiley_53,
			smiley_54,
			smiley_55,
			smiley_56,
			smiley_57,
			smiley_58,
			smiley_59,
			smiley_60,
			smiley_61,
			smiley_62,
			smiley_63,
			smiley_64,
			smiley_65,
			smiley_66,
			smiley_67,
			smiley_68,
			smiley_69,
			smiley_70,
			smiley_71,
			smiley_72,
			smiley_73,
			smiley_74,
			smiley_75,
			smiley_76,
			smiley_77,
			smiley_78,
			smiley_79,
			smiley_80,
			smiley_81,
			smiley_82,
			smiley_83,
			smiley_84,
			smiley_85,
			smiley_86,
			smiley_87,
			smiley_88,
			smiley_89,
			smiley_90
	};

	/** The drawable of each face, at the same index as its code in FACE_CODES. */
	public static final int[] FACE_ICONS = {
			R.drawable.smiley_1,
			R.drawable.smiley_2,
			R.drawable.smiley_3,
			R.drawable.smiley_4,
			R.drawable.smiley_5,
			R.drawable.smiley_6,
			R.drawable.smiley_7,
			R.drawable.smiley_8,
			R.drawable.smiley_9,
			R.drawable.smiley_10,
			R.drawable.smiley_11,
			R.drawable.smiley_12,
			R.drawable.smiley_13,
			R.drawable.smiley_14,
			R.drawable.smiley_15,
			R.drawable.smiley_16,
			R.drawable.smiley_17,
			R.drawable.smiley_18,
			R.drawable.smiley_19,
			R.drawable.smiley_20,
			R.drawable.smiley_21,
			R.drawable.smiley_22,
			R.drawable.smiley_23,
			R.drawable.smiley_24,
			R.drawable.smiley_25,
			R.drawable.smiley_26,
			R.drawable.smiley_27,
			R.drawable.smiley_28,
			R.drawable.smiley_29,
			R.drawable.smiley_30,
			R.drawable.smiley_31,
			R.drawable.smiley_32,
			R.drawable.smiley_33,
			R.drawable.smiley_34,
			R.drawable.smiley_35,
			R.drawable.smiley_36,
			R.drawable.smiley_37,
			R.drawable.smiley_38,
			R.drawable.smiley_39,
			R.drawable.smiley_40,
			R.drawable.smiley_41,
			R.drawable.smiley_42,
			R.drawable.smiley_43,
			R.drawable.smiley_44,
			R.drawable.smiley_45,
			R.drawable.smiley_46,
			R.drawable.smiley_47,
			R.drawable.smiley_48,
			R.drawable.smiley_49,
			R.drawable.smiley_50,
			R.drawable.smiley_51,
			R.drawable.smiley_52,
			R.drawable.smiley_53,
			R.drawable.smiley_54,
			R.drawable.smiley_55,
			R.drawable.smiley_56,
			R.drawable.smiley_57,
			R.drawable.smiley_58,
			R.drawable.smiley_59,
			R.drawable.smiley_60,
			R.drawable.smiley_61,
			R.drawable.smiley_62,
			R.drawable.smiley_63,
			R.drawable.smiley_64,
			R.drawable.smiley_65,
			R.drawable.smiley_66,
			R.drawable.smiley_67,
			R.drawable.smiley_68,
			R.drawable.smiley_69,
			R.drawable.smiley_70,
			R.drawable.smiley_71,
			R.drawable.smiley_72,
			R.drawable.smiley_73,
			R.drawable.smiley_74,
			R.drawable.smiley_75,
			R.drawable.smiley_76,
			R.drawable.smiley_77,
			R.drawable.smiley_78,
			R.drawable.smiley_79,
			R.drawable.smiley_80,
			R.drawable.smiley_81,
			R.drawable.smiley_82,
			R.drawable.smiley_83,
			R.drawable.smiley_84,
			R.drawable.smiley_85,
			R.drawable.smiley_86,
			R.drawable.smiley_87,
			R.drawable.smiley_88,
			R.drawable.smiley_89,
			R.drawable.smiley_90
	};

	/** Drawable name prefix; the face at index i is drawn by FACE_NAME_PREFIX + (i + 1). */
	public static final String FACE_NAME_PREFIX = "smiley_";

	/** A face code: one bracketed name without brackets inside. */
	private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");

	/** Size of a face in the text, in dp. */
	private static final int FACE_SIZE_DP = 20;

	/**
	 * Maps each face code to its drawable id. It is filled once by the static block below and only
	 * read after that.
	 */
	private static final Map<String, Integer> emoticons = new HashMap<String, Integer>();

	static {
		// This block must stay after the emoticons declaration. Static initializers run in the
		// order they are written, so placed earlier it would call put on a map that is still null.
		// The bound comes from FACE_CODES, so FACE_ICONS must be at least as long, or class
		// loading fails with an index error.
		for (int i = 0; i < FACE_CODES.length; i++) {
			// If a code appeared twice, the later index would win and the earlier drawable could
			// never be shown.
			emoticons.put(FACE_CODES[i], FACE_ICONS[i]);
		}
	}

	/**
	 * The text as a Spannable in which every face code is drawn as its face. Bracketed text that
	 * is not a face code stays as it is; null gives an empty text.
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		// A null text becomes an empty one, so the loop below finds nothing and an empty Spannable
		// comes back.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
		// Converts the dp size to pixels, rounding to the nearest pixel: at density 1.33, 20 ×
		// 1.33 = 26.6, plus 0.5 gives 27.1, and the cast truncates it to 27.
		int size = (int) (FACE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
		// Matching runs on the spannable itself, so the start and end offsets of each match are
		// valid span positions in the same text.
		Matcher matcher = FACE.matcher(spannable);
		// Matches never overlap and each one starts at a '['. In "[[微笑]" the match at index 0
		// fails on the second '[', so the next search matches "[微笑]" from index 1 and the face is
		// still drawn. "[]" never matches, because at least one character must come between the
		// brackets.
		while (matcher.find()) {
			Integer icon = emoticons.get(matcher.group());
			// Bracketed text that is not a known code keeps its plain characters, and the search
			// goes on after it.
			if (icon == null) {
				continue;
			}
			Drawable drawable = context.getResources().getDrawable(icon);
			// A drawable starts with empty bounds and ImageSpan sizes itself from them, so without
			// this line the face would take no room in the text.
			drawable.setBounds(0, 0, size, size);
			// The image replaces exactly the characters of the code, and ALIGN_BOTTOM sets it on
			// the bottom of the line. With EXCLUSIVE_EXCLUSIVE, text inserted right at either edge
			// of the code does not join the span.
			spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(),
					matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	/** Whether the text is exactly one face code, e.g. "[微笑]". */
	public static boolean containsKey(String key) {
		// Only an exact key matches: "[微笑] " with a trailing space, or a text holding a code among
		// other words, gives false. A null key also gives false, since a HashMap accepts null
		// lookups.
		return emoticons.containsKey(key);
	}
}
