package com.test.rommatch.activity;

import android.os.CountDownTimer;

/** The vivo guide's count-down: the seconds left, then its button may close the guide. */
final class GuideCountDownTimer extends CountDownTimer {
    private final PermissionVivoGuideActivity activity;

    GuideCountDownTimer(PermissionVivoGuideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countDownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        activity.countDownText.setText(com.test.rommatch.R.string.guide_close);
        activity.countDownText.setEnabled(true);
    }
}
