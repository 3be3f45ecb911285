/*
 * Fetches a dynamic key from the server and AES-encrypts text with a key and iv. getKey parses the
 * reply off the HTTP thread and hands either the whole reply or null to the caller's callback.
 * encrypt is a stateless static helper that shares nothing with getKey, so callers pass it the key
 * and iv themselves.
 */
package com.sysanix.live.commom.util;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.sysanix.live.commom.constant.HttpConst;
import com.sysanix.live.commom.constant.ResConst;
import com.sysanix.live.http.HttpUtils;
import com.sysanix.live.mine.login.entity.KeyRes;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密: passwords go to the server AES-encrypted (AES/CBC/PKCS5Padding) with the key and iv
 * that /user/key/getDynamicKey hands out; both are used as their UTF-8 bytes (16 bytes for
 * AES-128) and the cipher text is sent Base64 encoded (no line breaks), the iv alongside it.
 */
public class AesUtil {

    /**
     * CBC needs the iv at init, and PKCS5 padding rounds up to 16-byte blocks. A 5-byte password
     * becomes one 16-byte block; a 16-byte one gets a full pad block and becomes 32 bytes, which
     * is 44 Base64 characters.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public interface KeyCallback {
        /**
         * @param keyRes the key reply, or null when it could not be fetched
         */
        void result(KeyRes keyRes);
    }

    /**
     * 获取动态加密key; the callback runs on the HTTP thread and gets null unless the reply's code
     * is 200.
     */
    public void getKey(KeyCallback callback) {
        new HttpUtils().get(HttpConst.ADDRESS_USER_KEY, new HashMap<String, String>(), response -> {
            // Stays null when parsing throws, the code is not success, or data is missing, so the
            // callback gets a usable reply or nothing.
            KeyRes keyRes = null;
            try {
                KeyRes res = JSON.parseObject(response, KeyRes.class);
                if (res != null && res.getCode() == ResConst.RES_CODE_SUCCESS && res.getData() != null) {
                    keyRes = res;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try, so the caller always hears back exactly once, even when parsing
            // threw.
            callback.result(keyRes);
        });
    }

    public static String encrypt(String content, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // SecretKeySpec takes any length, but Cipher.init rejects keys that are not 16, 24 or 32
        // bytes, and ivs that are not 16 bytes, so a bad key surfaces as an exception from init.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on a single line with no trailing newline.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
