/*
 * Callback contract that delivers a PrejudgeNatureBean result together with an empty
 * PrejudgeCallback marker.
 */
package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeListener {

    interface PrejudgeCallback {
    }

    void onPrejudgeResult(PrejudgeNatureBean params, PrejudgeCallback callback);
}
