/*
 * encode gives Base64 bytes on a single line (NO_WRAP). decode turns Base64 text back into bytes
 * and throws IllegalArgumentException on bad input.
 */
package com.alrivia.pzh.util;

import android.util.Base64;

/**
 * Base64 for AesUtil's cipher text.
 */
public final class ByteCodec
{
    public static byte[] encode(byte[] argBytes)
    {
        return Base64.encode(argBytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String argText)
    {
        return Base64.decode(argText, Base64.DEFAULT);
    }
}
