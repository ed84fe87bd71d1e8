package com.xm.ark.adcore.web;

/**
 * The SDK's web page in its first style: the common web page, opened under its own name.
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
