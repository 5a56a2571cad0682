/*
 * Encrypts a text message with an RSA public key given as Base64 text and returns the ciphertext
 * as Base64. It is a single static call with no shared state, and each call builds its own key and
 * cipher.
 */
package com.melralin.stylefxcollageeditor.view.view.rsa;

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

public class RsaUtils {

  /**
   * Any failure in decoding the key, building it or encrypting is thrown to the caller unchanged.
   * With PKCS#1 v1.5 padding, the UTF-8 bytes of the message must fit in the key's modulus length
   * minus 11 bytes, for example 245 bytes for a 2048-bit key; the cipher rejects longer input.
   */
  public static String encrypt(String message, String pubkey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    byte[] byteArray = Base64.decode(pubkey, Base64.DEFAULT);
    KeyFactory factory = KeyFactory.getInstance("RSA");
    // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding of an RSA key, or
    // generatePublic throws InvalidKeySpecException.
    RSAPublicKey key = (RSAPublicKey) factory.generatePublic(new X509EncodedKeySpec(byteArray));

    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(Cipher.ENCRYPT_MODE, key);
    // Base64.DEFAULT wraps its output with line breaks, so whoever receives the string must accept
    // newlines inside it.
    return Base64.encodeToString(cipher.doFinal(message.getBytes(Charset.forName("UTF-8"))), Base64.DEFAULT);
  }
}
