/*
 * Contract for a native ad manager: load, show, hide and dispose an ad, report load results to an
 * AdLoadListener, and hold a link to a next manager of the same type.
 */
package org.cyvirix.libnativemanager;

public interface NatvieAdManagerInterface {
    enum ADState { HOMETOP, SHARE, SAVE, BACK, BANNER, CHARGE, EXIT }

    void setNativeAdLoadSuccessListener(AdLoadListener adLoadListener);

    void startLightTranslateAnimation();

    boolean getIsSuccess();

    NatvieAdManagerInterface getNextButtonAdManager();

    void setNextButtonAdManager(NatvieAdManagerInterface nextButtonAdManager);

    boolean getIsShow();

    String getClassName();

    void loadAd();

    void showAd();

    void dispose();

    void hideAd();

    void setBigImageLightShow(boolean isBigImageLightShow);
}
