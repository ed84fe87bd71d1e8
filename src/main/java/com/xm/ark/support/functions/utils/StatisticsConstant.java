/*
 * Holds three string constants, each built once when the class loads by passing an encoded literal
 * to StringDecoder.decode.
 */
package com.xm.ark.support.functions.utils;

import com.quavafen.callshow.StringDecoder;

public class StatisticsConstant {

    public static final String WheelFragment_Activity = StringDecoder.decode("HA==");

    public static final String IdiomAnswerFragment_Activity = StringDecoder.decode("Hw==");

    public static final String SdkSignFuliActivity_Activity = StringDecoder.decode("GA==");


}
