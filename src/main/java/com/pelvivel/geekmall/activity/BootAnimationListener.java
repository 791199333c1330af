/*
 * WelcomeActivity's splash animation reports to this listener, and only the end of the animation
 * acts.
 */
package com.pelvivel.geekmall.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.pelvivel.geekmall.crypto.PrefsManager;

/**
 * Leaves the splash once boot_alpha_animation ends: the first start of the app goes through the
 * guide (NavigationActivity, whose go button opens the main screen), every later start goes
 * straight to the main screen.
 */
class BootAnimationListener implements Animation.AnimationListener {
    /**
     * PrefsManager key, true once the guide has been shown.
     */
    static final String GUIDE_SHOWN = "guideShown";

    final WelcomeActivity activity;

    BootAnimationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // An unset flag reads as FALSE, so a fresh install goes to the guide. The cast assumes the
        // stored value is a Boolean.
        if (!(Boolean) PrefsManager.getInstance().getValue(activity, GUIDE_SHOWN, Boolean.FALSE)) {
            // The flag is written before the guide starts, so the guide shows only once even if it
            // is left early.
            PrefsManager.getInstance().putValue(activity, GUIDE_SHOWN, Boolean.TRUE);
            activity.startActivity(new Intent(activity, NavigationActivity.class));
            // Finishing the splash keeps back from the guide from returning to it.
            activity.finish();
        } else {
            activity.goToMain();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
