/*
 * Turns strings into an encrypted text form and back, using AES in ECB mode without padding and
 * one key built into both methods. encrypt zero-fills the input to a block boundary and encodes
 * the ciphertext with ByteCodec. decrypt reverses those steps and trims the zero fill. Both return
 * null on any failure.
 */
package com.alrivia.pzh.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil
{
    
    public static String encrypt(String xmlInfo)
    {
        String vResult = null;
        try
        {
            Cipher vCipher = Cipher.getInstance("AES/ECB/NoPadding");
            
            int blockSize = vCipher.getBlockSize();
            // getBytes uses the platform default charset, as does the String constructor in
            // decrypt, so both ends must share it.
            byte[] dataBytes = xmlInfo.getBytes();
            
            int plaintextLength = dataBytes.length;
            
            // NoPadding needs whole blocks: with a 16-byte block, 20 bytes grow by 12 to 32, while
            // 32 bytes stay unchanged.
            if (plaintextLength % blockSize != 0)
            {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            
            // Both methods build the key from the same literal, so a change here must be made in
            // decrypt too.
            SecretKeySpec vKeySpec = new SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY____"
                    .getBytes(), "AES");
            vCipher.init(Cipher.ENCRYPT_MODE, vKeySpec);
            
            byte[] encrypted = vCipher.doFinal(plaintext);
            vResult = new String(ByteCodec.encode(encrypted), "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return vResult;
    }
    
    public static String decrypt(String message)
    {
        String vResult = null;
        try
        {
            byte[] encrypted = ByteCodec.decode(message);
            
            Cipher vCipher = Cipher.getInstance("AES/ECB/NoPadding");
            
            SecretKeySpec vKeySpec = new SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY____"
                    .getBytes(), "AES");
            vCipher.init(Cipher.DECRYPT_MODE, vKeySpec);
            
            byte[] original = vCipher.doFinal(encrypted);
            int length = original.length;
            // Removes the zero fill added by encrypt; a plaintext that really ended in zero bytes
            // loses them as well.
            while (length > 0 && original[length - 1] == 0)
            {
                length--;
            }
            vResult = new String(original, 0, length);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return vResult;
    }
    
}
