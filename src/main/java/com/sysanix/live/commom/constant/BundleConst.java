/*
 * String keys used to put values into intents or bundles and read them back between screens. Each
 * key's text is its own name, except EXTRA_DTMAIN, which uses mixed case.
 */
package com.sysanix.live.commom.constant;

/**
 * 描述: 将数据在Activity或Fragment之间传递的常量
 */
public class BundleConst {

    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    public static final String EXTRA_ID = "EXTRA_ID";

    public static final String EXTRA_COMPANY_ID = "EXTRA_COMPANY_ID";

    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    public static final String EXTRA_FROM_ACTIVITY = "EXTRA_FROM_ACTIVITY";

    public static final String EXTRA_BEAN = "EXTRA_BEAN";

    public static final String EXTRA_DTMAIN = "EXTRA_DTMain";
}
