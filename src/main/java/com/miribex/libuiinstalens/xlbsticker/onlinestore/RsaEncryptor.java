/*
 * Encrypts a string with an RSA public key given as Base64 text and returns the ciphertext as
 * Base64.
 */
package com.miribex.libuiinstalens.xlbsticker.onlinestore;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor {

    public static String encrypt(String content, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key must be Base64 of an X.509 SubjectPublicKeyInfo encoding; otherwise
        // generatePublic throws InvalidKeySpecException.
        byte[] x509data = Base64.decode(key, Base64.DEFAULT);

        X509EncodedKeySpec x509 = new X509EncodedKeySpec(x509data);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        RSAPublicKey publicKey = (RSAPublicKey)kf.generatePublic(x509);

        // PKCS#1 v1.5 padding caps the UTF-8 input at the key size in bytes minus 11, for example
        // 245 bytes for a 2048-bit key. The padding is also randomised, so equal inputs give
        // different outputs.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Base64.DEFAULT wraps the output at 76 characters and appends a newline.
        return Base64.encodeToString(cipher.doFinal(content.getBytes(Charset.forName("UTF-8"))),Base64.DEFAULT);
    }
}
