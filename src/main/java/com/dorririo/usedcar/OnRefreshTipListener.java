/*
 * Declares paired show and dismiss callbacks for three tip badges: new cars, recommendations and
 * notices.
 */
package com.dorririo.usedcar;

public interface OnRefreshTipListener {

    void showNewCarTipEvent();

    void dismissNewCarTipEvent();

    void showRecommendTipEvent();

    void dismissRecommendTipEvent();

    void showNoticeTipEvent();

    void dismissNoticeTipEvent();
}
