package com.garmeria.pianyiwan.tools;

import com.garmeria.pianyiwan.base.SuperApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory, per host, in SuperApp.cookieStore. The API client and Glide's client
 * share that store, so the captcha image is fetched in the same server session as the captcha
 * request; clearing the store starts a new session.
 */
public class CCookieJar implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (SuperApp.cookieStore) {
            List<Cookie> saved = SuperApp.cookieStore.get(url.host());
            List<Cookie> merged = new ArrayList<>();
            if (saved != null) {
                for (Cookie old : saved) {
                    boolean replaced = false;
                    for (Cookie cookie : cookies) {
                        if (cookie.name().equals(old.name())) {
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        merged.add(old);
                    }
                }
            }
            merged.addAll(cookies);
            SuperApp.cookieStore.put(url.host(), merged);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        synchronized (SuperApp.cookieStore) {
            List<Cookie> saved = SuperApp.cookieStore.get(url.host());
            if (saved == null) {
                return result;
            }
            long now = System.currentTimeMillis();
            Iterator<Cookie> iterator = saved.iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                if (cookie.expiresAt() < now) {
                    iterator.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
