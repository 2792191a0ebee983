// Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth): the look of the SDK's
// authorisation page, built with AuthUIConfig.Builder and handed to
// PhoneNumberAuthHelper.setAuthUIConfig. Only the setters the app calls.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

/**
 * The builder only records each value, with no checks, and this stub draws no page from them; the
 * SDK applies them to the authorisation page it shows.
 */
public class AuthUIConfig {
    String[] privacyOne;
    String[] privacyTwo;
    String[] privacyThree;
    int privacyBaseColor;
    int privacyColor;
    String navText;
    boolean logoHidden;
    Drawable logoImgDrawable;
    boolean switchAccHidden;
    String switchAccText;
    boolean logBtnToastHidden;
    int statusBarColor;
    int statusBarUIFlag;
    boolean statusBarHidden;
    boolean navReturnHidden;
    boolean navHidden;
    boolean lightColor;
    int webNavTextSizeDp;
    String[] authPageActIn;
    String[] authPageActOut;
    String vendorPrivacyPrefix;
    String vendorPrivacySuffix;
    String sloganText;
    int screenOrientation;

    private AuthUIConfig() {
    }

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOne = new String[]{name, url};
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwo = new String[]{name, url};
            return this;
        }

        public Builder setAppPrivacyThree(String name, String url) {
            config.privacyThree = new String[]{name, url};
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            config.privacyBaseColor = baseColor;
            config.privacyColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setLogoImgDrawable(Drawable drawable) {
            config.logoImgDrawable = drawable;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            config.switchAccHidden = hidden;
            return this;
        }

        public Builder setSwitchAccText(String text) {
            config.switchAccText = text;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            config.logBtnToastHidden = hidden;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            config.statusBarUIFlag = flag;
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            config.statusBarHidden = hidden;
            return this;
        }

        public Builder setNavReturnHidden(boolean hidden) {
            config.navReturnHidden = hidden;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            config.navHidden = hidden;
            return this;
        }

        public Builder setLightColor(boolean light) {
            config.lightColor = light;
            return this;
        }

        public Builder setWebNavTextSizeDp(int size) {
            config.webNavTextSizeDp = size;
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            config.authPageActIn = new String[]{enterAnim, exitAnim};
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            config.authPageActOut = new String[]{enterAnim, exitAnim};
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            config.vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            config.vendorPrivacySuffix = suffix;
            return this;
        }

        public Builder setSloganText(String text) {
            config.sloganText = text;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            config.screenOrientation = orientation;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
