package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the JVerification stand-in (not served): the look of the one-tap login page. The
 * Builder keeps every value set; build() hands them to the config, where get(name) reads one
 * back by its setter's name without "set" (e.g. "NavText").
 */
public class JVerifyUIConfig {
    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    private JVerifyUIConfig(Builder builder) {
        values = new HashMap<>(builder.values);
        customViews = new ArrayList<>(builder.customViews);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    /** A view added to the login page, whether a click closes the page, and its click callback. */
    public static final class CustomView {
        public final View view;
        public final boolean finishFlag;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        public Builder setAuthBGImgPath(String value) {
            values.put("AuthBGImgPath", value);
            return this;
        }

        public Builder setNavColor(int value) {
            values.put("NavColor", value);
            return this;
        }

        public Builder setNavText(String value) {
            values.put("NavText", value);
            return this;
        }

        public Builder setNavTextColor(int value) {
            values.put("NavTextColor", value);
            return this;
        }

        public Builder setNavReturnImgPath(String value) {
            values.put("NavReturnImgPath", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            values.put("LogoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            values.put("LogoHeight", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            values.put("LogoHidden", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            values.put("NumberColor", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            values.put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            values.put("LogBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnImgPath(String value) {
            values.put("LogBtnImgPath", value);
            return this;
        }

        public Builder setUncheckedImgPath(String value) {
            values.put("UncheckedImgPath", value);
            return this;
        }

        public Builder setCheckedImgPath(String value) {
            values.put("CheckedImgPath", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            values.put("SloganTextColor", value);
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            values.put("LogoOffsetY", value);
            return this;
        }

        public Builder setLogoImgPath(String value) {
            values.put("LogoImgPath", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            values.put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            values.put("SloganOffsetY", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            values.put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            values.put("NumberSize", value);
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            values.put("PrivacyState", value);
            return this;
        }

        public Builder setNavTransparent(boolean value) {
            values.put("NavTransparent", value);
            return this;
        }

        public Builder setPrivacyOffsetY(int value) {
            values.put("PrivacyOffsetY", value);
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            values.put("AppPrivacyOne", new String[]{name, url});
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            values.put("AppPrivacyColor", new int[]{baseColor, linkColor});
            return this;
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) {
            values.put("DialogTheme", new Object[]{width, height, offsetX, offsetY, isBottom});
            return this;
        }

        public Builder setLoadingView(View view, Animation animation) {
            values.put("LoadingView", new Object[]{view, animation});
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            values.put("HintToast", new Object[]{enable, toast});
            return this;
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
