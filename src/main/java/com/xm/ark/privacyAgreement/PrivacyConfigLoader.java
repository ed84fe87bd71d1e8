/*
 * Reads a JSON array of PrivacyConfigBean entries from an asset file and finds the entry whose
 * categoryIn equals the category given at construction. That entry's categoryOut and content are
 * formatted into one string and written to a key-value store obtained from RomChecker.getKvStore.
 * As a Runnable, the asset read and parse happen on whatever thread runs it.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import unnamed.RomChecker;

public final class PrivacyConfigLoader implements Runnable {

    public final String category;

    @Override
    public final void run() {
        String category = this.category;
        String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        // A null asset result skips all work, leaving the store unchanged.
        if (json != null) {
            try {
                // store the first config entry whose input category matches
                for (PrivacyConfigBean bean : JSON.parseArray(json, PrivacyConfigBean.class)) {
                    // Entries that are null or belong to another category are skipped. The match
                    // is exact and case-sensitive, and a null category throws here and lands in
                    // the catch below.
                    if (bean != null && category.equals(bean.categoryIn)) {
                        String content = String.format(StringDecoder.decode(""),
                                bean.categoryOut, bean.content);
                        RomChecker.getKvStore(StringDecoder.decode(""))
                                .encode(StringDecoder.decode(""), content);
                        // Returning here means only the first match is written; later entries with
                        // the same category are ignored, and no match writes nothing.
                        return;
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or a failed store write is only printed; the caller is not told.
                e.printStackTrace();
            }
        }
    }

    public PrivacyConfigLoader(String category) {
        this.category = category;
    }
}
