package com.garmeria.pianyiwan.activity.pay;

import com.garmeria.pianyiwan.Config;

/**
 * WeChat H5 pay of a VIP card (VipOpenActivity): WechatPayHtmlActivity on the VIP card pay page.
 */
public class VipWechatPayHtmlActivity extends WechatPayHtmlActivity {

    @Override
    protected String payUrl() {
        return Config.URL_VIP_WECHAT_PAY;
    }
}
