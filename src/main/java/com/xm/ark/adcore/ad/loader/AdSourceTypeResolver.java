package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.EmptyAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 将广告平台与广告类型对应，如开屏、激励视频、全屏视频等
 */
public class AdSourceTypeResolver {

  public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMaps = new HashMap<>();

  static {
    Map<Integer, AdSourceType> firstSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("V11KQ0Q="), firstSourceTypes);
    firstSourceTypes.put(3, AdSourceType.FEED);
    firstSourceTypes.put(5, AdSourceType.FEED);
    firstSourceTypes.put(6, AdSourceType.REWARD_VIDEO);
    firstSourceTypes.put(7, AdSourceType.FEED);
    firstSourceTypes.put(8, AdSourceType.SPLASH);
    firstSourceTypes.put(9, AdSourceType.INTERACTION);
    firstSourceTypes.put(10, AdSourceType.BANNER);
    firstSourceTypes.put(11, AdSourceType.INTERACTION);
    firstSourceTypes.put(12, AdSourceType.FULL_VIDEO);

    Map<Integer, AdSourceType> secondSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode(""), secondSourceTypes);
    secondSourceTypes.put(1, AdSourceType.INTERACTION);
    secondSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
    secondSourceTypes.put(4, AdSourceType.FEED);
    secondSourceTypes.put(5, AdSourceType.FULL_VIDEO);
    secondSourceTypes.put(6, AdSourceType.INTERACTION);
    secondSourceTypes.put(7, AdSourceType.SPLASH);
    secondSourceTypes.put(8, AdSourceType.FEED);
    secondSourceTypes.put(12, AdSourceType.INTERACTION);
    secondSourceTypes.put(15, AdSourceType.INTERACTION);
    secondSourceTypes.put(16, AdSourceType.FEED);
    secondSourceTypes.put(17, AdSourceType.FEED);
    secondSourceTypes.put(20, AdSourceType.BANNER);
    secondSourceTypes.put(21, AdSourceType.BANNER);
    secondSourceTypes.put(23, AdSourceType.BANNER);

    Map<Integer, AdSourceType> thirdSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RVxRQlQ="), thirdSourceTypes);
    thirdSourceTypes.put(2, AdSourceType.SPLASH);
    thirdSourceTypes.put(3, AdSourceType.FEED);
    thirdSourceTypes.put(9, AdSourceType.FEED);
    thirdSourceTypes.put(4, AdSourceType.FEED);
    thirdSourceTypes.put(5, AdSourceType.FEED);
    thirdSourceTypes.put(6, AdSourceType.REWARD_VIDEO);
    thirdSourceTypes.put(7, AdSourceType.BANNER);
    thirdSourceTypes.put(8, AdSourceType.INTERACTION);
    thirdSourceTypes.put(10, AdSourceType.INTERACTION);

    Map<Integer, AdSourceType> fourthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("V1tNQkRb"), fourthSourceTypes);
    fourthSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
    fourthSourceTypes.put(2, AdSourceType.FEED);
    fourthSourceTypes.put(3, AdSourceType.INTERACTION);
    fourthSourceTypes.put(4, AdSourceType.BANNER);
    fourthSourceTypes.put(5, AdSourceType.FULL_VIDEO);
    fourthSourceTypes.put(6, AdSourceType.SPLASH);
    fourthSourceTypes.put(7, AdSourceType.INTERACTION);

    Map<Integer, AdSourceType> fifthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("V11eRFg="), fifthSourceTypes);
    fifthSourceTypes.put(1, AdSourceType.FEED);

    Map<Integer, AdSourceType> sixthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("Ql1ARFg="), sixthSourceTypes);
    sixthSourceTypes.put(1, AdSourceType.SPLASH);
    sixthSourceTypes.put(2, AdSourceType.FEED);
    sixthSourceTypes.put(3, AdSourceType.INTERACTION);
    sixthSourceTypes.put(4, AdSourceType.REWARD_VIDEO);
    sixthSourceTypes.put(5, AdSourceType.FULL_VIDEO);

    Map<Integer, AdSourceType> seventhSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("QlFOVV5HXw=="), seventhSourceTypes);
    seventhSourceTypes.put(1, AdSourceType.BANNER);
    seventhSourceTypes.put(2, AdSourceType.FEED);

    Map<Integer, AdSourceType> eighthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("VF1fWERb"), eighthSourceTypes);
    eighthSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
    eighthSourceTypes.put(2, AdSourceType.OTHER);
    eighthSourceTypes.put(3, AdSourceType.FEED);

    Map<Integer, AdSourceType> ninthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("X11WRFg="), ninthSourceTypes);
    ninthSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
    ninthSourceTypes.put(2, AdSourceType.OTHER);
    ninthSourceTypes.put(3, AdSourceType.FEED);
    ninthSourceTypes.put(4, AdSourceType.INTERACTION);
    ninthSourceTypes.put(5, AdSourceType.OTHER);
    ninthSourceTypes.put(6, AdSourceType.REWARD_VIDEO);

    Map<Integer, AdSourceType> tenthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RVFWRFg="), tenthSourceTypes);
    tenthSourceTypes.put(1, AdSourceType.FEED);
    tenthSourceTypes.put(2, AdSourceType.INTERACTION);
    tenthSourceTypes.put(3, AdSourceType.FEED);
    tenthSourceTypes.put(4, AdSourceType.SPLASH);
    tenthSourceTypes.put(5, AdSourceType.REWARD_VIDEO);
    tenthSourceTypes.put(6, AdSourceType.FULL_VIDEO);

    Map<Integer, AdSourceType> eleventhSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("VFhdRlVdQ14="), eleventhSourceTypes);
    eleventhSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
    eleventhSourceTypes.put(2, AdSourceType.FEED);
    eleventhSourceTypes.put(3, AdSourceType.INTERACTION);
    eleventhSourceTypes.put(4, AdSourceType.REWARD_VIDEO);
    eleventhSourceTypes.put(5, AdSourceType.FEED);
    eleventhSourceTypes.put(7, AdSourceType.BANNER);
    eleventhSourceTypes.put(6, AdSourceType.SPLASH);

    Map<Integer, AdSourceType> twelfthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RUNdXFZHXw=="), twelfthSourceTypes);
    twelfthSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
    twelfthSourceTypes.put(2, AdSourceType.FULL_VIDEO);
    twelfthSourceTypes.put(3, AdSourceType.FEED);
    twelfthSourceTypes.put(4, AdSourceType.FEED);
    twelfthSourceTypes.put(5, AdSourceType.FEED);
    twelfthSourceTypes.put(6, AdSourceType.OTHER);
    twelfthSourceTypes.put(7, AdSourceType.SPLASH);

    Map<Integer, AdSourceType> thirteenthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RVxRQkRWUlhDWw=="), thirteenthSourceTypes);
    thirteenthSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
    thirteenthSourceTypes.put(2, AdSourceType.INTERACTION);
    thirteenthSourceTypes.put(3, AdSourceType.FEED);
    thirteenthSourceTypes.put(4, AdSourceType.INTERACTION);

    Map<Integer, AdSourceType> fourteenthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("V1tNQkRWUlhDWw=="), fourteenthSourceTypes);
    fourteenthSourceTypes.put(1, AdSourceType.BANNER);
    fourteenthSourceTypes.put(2, AdSourceType.SPLASH);
    fourteenthSourceTypes.put(3, AdSourceType.INTERACTION);
    fourteenthSourceTypes.put(4, AdSourceType.FEED);
    fourteenthSourceTypes.put(5, AdSourceType.REWARD_VIDEO);
    fourteenthSourceTypes.put(6, AdSourceType.FULL_VIDEO);

    Map<Integer, AdSourceType> fifteenthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("V11eRFVWWUJf"), fifteenthSourceTypes);
    fifteenthSourceTypes.put(1, AdSourceType.SPLASH);
    fifteenthSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
    fifteenthSourceTypes.put(4, AdSourceType.INTERACTION);
    fifteenthSourceTypes.put(3, AdSourceType.FEED);

    Map<Integer, AdSourceType> sixteenthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("Ql1ARFVWWUJf"), sixteenthSourceTypes);
    sixteenthSourceTypes.put(1, AdSourceType.SPLASH);
    sixteenthSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
    sixteenthSourceTypes.put(3, AdSourceType.FULL_VIDEO);

    Map<Integer, AdSourceType> seventeenthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("QlFOVV5HUlNZR1k="), seventeenthSourceTypes);
    seventeenthSourceTypes.put(1, AdSourceType.FEED);
    seventeenthSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
    seventeenthSourceTypes.put(3, AdSourceType.INTERACTION);
    seventeenthSourceTypes.put(4, AdSourceType.SPLASH);

    Map<Integer, AdSourceType> eighteenthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("VF1fWERWUlhDWw=="), eighteenthSourceTypes);
    eighteenthSourceTypes.put(1, AdSourceType.REWARD_VIDEO);

    Map<Integer, AdSourceType> nineteenthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("X11WVURWUlhDWw=="), nineteenthSourceTypes);
    nineteenthSourceTypes.put(1, AdSourceType.SPLASH);

    Map<Integer, AdSourceType> twentiethSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RUNdXkRaUkJf"), twentiethSourceTypes);
    twentiethSourceTypes.put(1, AdSourceType.SPLASH);
    twentiethSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
    twentiethSourceTypes.put(3, AdSourceType.FULL_VIDEO);
    twentiethSourceTypes.put(4, AdSourceType.INTERACTION);
    twentiethSourceTypes.put(5, AdSourceType.BANNER);
    twentiethSourceTypes.put(6, AdSourceType.FEED);
    twentiethSourceTypes.put(7, AdSourceType.INTERACTION);

    Map<Integer, AdSourceType> twentyFirstSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RUNdXkRKcV9FQEU="), twentyFirstSourceTypes);
    twentyFirstSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
    twentyFirstSourceTypes.put(8, AdSourceType.FEED);
    twentyFirstSourceTypes.put(6, AdSourceType.FEED);

    Map<Integer, AdSourceType> twentySecondSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RUNdXkRKZFNUXF9Q"), twentySecondSourceTypes);
    twentySecondSourceTypes.put(1, AdSourceType.SPLASH);
    twentySecondSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
    twentySecondSourceTypes.put(4, AdSourceType.INTERACTION);
    twentySecondSourceTypes.put(5, AdSourceType.BANNER);
    twentySecondSourceTypes.put(8, AdSourceType.FEED);

    Map<Integer, AdSourceType> twentyThirdSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RUNdXkRKY15eQVU="), twentyThirdSourceTypes);
    twentyThirdSourceTypes.put(1, AdSourceType.SPLASH);
    twentyThirdSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
    twentyThirdSourceTypes.put(4, AdSourceType.INTERACTION);
    twentyThirdSourceTypes.put(8, AdSourceType.FEED);
    twentyThirdSourceTypes.put(9, AdSourceType.FEED);
    twentyThirdSourceTypes.put(12, AdSourceType.INTERACTION);

    Map<Integer, AdSourceType> twentyFourthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RUNdXkRKcVlCQUVc"), twentyFourthSourceTypes);
    twentyFourthSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
    twentyFourthSourceTypes.put(4, AdSourceType.INTERACTION);
    twentyFourthSourceTypes.put(1, AdSourceType.SPLASH);

    Map<Integer, AdSourceType> twentyFifthSourceTypes = new HashMap<>();
    sourceTypeMaps.put(StringDecoder.decode("RUNdXkRKcV9RR1k="), twentyFifthSourceTypes);

  }

  public static AdSourceType resolveSourceType(final AdLoader loader) {
    AdSourceType adSourceType = null;
    if (loader.getSource() != null && !(loader.getSource() instanceof EmptyAdSource)) {
      Map<Integer, AdSourceType> sourceTypeMap = sourceTypeMaps
          .get(loader.getSource().getSourceType());
      if (sourceTypeMap != null) {
        adSourceType = sourceTypeMap.get(loader.getAdType());
      }
    }

    for (int i = 0; i < 10; i++) {}
    return adSourceType == null ? AdSourceType.OTHER : adSourceType;
  }

}
