/*
 * Helpers over private SharedPreferences files. getString and saveString read and write one key of
 * a named file, and isLoggedIn is true only when the "state" key of "login_info" is "1".
 * passwordDigest derives the hex digest that is kept instead of a password.
 */
package com.alrivia.pzh.util;

import android.content.Context;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 类描述：登陆状态与本地保存的键值 <br>
 */
public final class LoginChecker
{
    public static boolean isLoggedIn(Context argContext)
    {
        return "1".equals(getString(argContext, "login_info", "state", ""));
    }

    public static String getString(Context argContext, String argFile, String argKey, String argDefault)
    {
        return argContext.getSharedPreferences(argFile, Context.MODE_PRIVATE).getString(argKey, argDefault);
    }

    public static void saveString(Context argContext, String argFile, String argKey, String argValue)
    {
        argContext.getSharedPreferences(argFile, Context.MODE_PRIVATE).edit().putString(argKey, argValue).commit();
    }

    /**
     * 密码摘要（PBKDF2，十六进制）：登陆信息只保存它，不保存密码 <br>
     */
    public static String passwordDigest(String argSalt, String argPassword) throws GeneralSecurityException
    {
        PBEKeySpec spec = new PBEKeySpec(argPassword.toCharArray(), argSalt.getBytes(), 10000, 256);
        // A positive BigInteger printed in hex drops leading zeros, so the digest can be shorter
        // than 64 digits. The salt's bytes come from the platform default charset.
        return new BigInteger(1, SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded()).toString(16);
    }
}
