/*
 * Supplies a random praise or scold phrase. getPhrase picks the praise list for TYPE_PRAISE and
 * the scold list otherwise. randomIndex draws the position from one Random held by the shared
 * instance.
 */
package com.h5.diet.phrase;

import java.util.Random;

public class PhraseProvider {
	
	public static final int TYPE_PRAISE = 1;
	public static final int TYPE_SCOLD = 2;
	
	private static PhraseProvider instance;
	
	private static final String[] praiseMessages = {
		"不错，不错，继续！光明就在眼前~",
		"你那么厉害，再不瘦就没天理啦！",
		"感觉到你的肥肉肉正在消失吗？",
		"BMI正在减少，我觉得整个人都精神了！",
		"减脂三十六计就想一场游戏~~更我唱~~",
		"人要是瘦了，穿神马都是美美哒！",
		"答对了耶，妞妞好崇拜你哦！",
		"答对了也要做到哦，这样才有效果嘛！",
		"你变瘦不如我变瘦，你的美丽就是我的骄傲:-D",
		"照这个速度，下届香港小姐选美我还来得及~",
		"又答对了，么么哒(づ￣ 3￣)づ",
		"我前几天买的裙子貌似穿上不紧了耶！",
		"风在吼，马在叫，你在答题我在瘦~",
		"衣带渐宽终不悔，为伊瘦得人美丽",
		"心中已经无法用词来形容我对你的崇拜了！",
		"你知道吗？爱一个人就是要答题让她瘦~",
		"我觉得我能瘦成一道闪电了耶！",
		"管住嘴、多做题，保管你也能美美哒~",
		"你答对题时的表情是最美的哟~",
		"好开心啊，又瘦了耶！"
	};
	
	private static final String[] scoldMessages = {
		"这么简单的题都能答错，怪不得你要胖了！",
		"怎么老答错啊，让我很失望！",
		"好好记住吧，下次可别再答错了",
		"别再答错了~妞妞表示鸭梨很大！",
		"这样下去早晚被你整成猪~",
		"雅美蝶~下手之前考虑下妞妞的身材好不好？",
		"妞妞喜欢上一个欧巴，这样下去准没戏了！",
		"瘦与妞妞无缘了，让我静静吧。。。",
		"心好累，感觉再也不会爱了啊啊/(ㄒoㄒ)/~~",
		"人生啊，苍天啊，能答对一题吗？",
		"你你你~敢不敢答对一题给我看看？！",
		"我是让你给我减肥，不是给我增肥啊~",
		"天生的星星不说话，地上的娃娃肥成球(ㄒoㄒ)",
		"好不容易瘦下去了，全让你给涨回来了啊！",
		"╮(╯▽╰)╭我的衣服又瘦了！",
		"风在吼，马在叫，你在答题我在胖~",
		"难道你要对妞妞放弃治疗了吗？（泪眼）",
		"问世间瘦为何物，直教人生死相许~",
		"你知道胖虎的妹妹吗？人家说我跟她越来越像！",
		"妈呀，答错了，让我来包辣条压压惊~"
		};
	
	private Random random;
	
	private PhraseProvider() {
		random = new Random();
	}
	
	/**
	 * Creates the instance when none exists yet and returns it; its Random is made once, in the
	 * private constructor.
	 */
	public static PhraseProvider getInstance() {
		if (instance == null) {
			synchronized (PhraseProvider.class) {
				instance = new PhraseProvider();
			}
		}
		return instance;
	}
	
	/**
	 * Any type other than TYPE_PRAISE, including TYPE_SCOLD or unknown values, yields a scold
	 * phrase.
	 */
	public String getPhrase(int type) {
		return (type == TYPE_PRAISE) ? praiseMessages[randomIndex(praiseMessages.length)] : scoldMessages[randomIndex(scoldMessages.length)];
	}
	
	/**
	 * nextInt gives 0 to bound minus 1; with 20 phrases per list that is 0 to 19, so any entry can
	 * be picked and the index never runs past the array.
	 */
	private int randomIndex(int bound) {
		return random.nextInt(bound);
	}

}
