package com.dallevex.mtp.encrypt;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts crash uploads with AES-128-CBC: the output is a random 16-byte IV followed by the
 * ciphertext. The key is the first 16 bytes of SHA-256 of the given key text; null uses the
 * upload key the crash server shares with this SDK (setting crash.encrypt.key). With neither,
 * nothing is encrypted: encrypt gives null and encryptFile false.
 */
public final class HyEncrypt {
    private HyEncrypt() {
    }

    private static Cipher cipher(String key, byte[] iv) throws Exception {
        String text = key == null ? System.getProperty("crash.encrypt.key") : key;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        byte[] aes = new byte[16];
        System.arraycopy(digest, 0, aes, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private static byte[] newIv() {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    public static byte[] encrypt(Context context, String key, byte[] data) {
        try {
            byte[] iv = newIv();
            byte[] body = cipher(key, iv).doFinal(data);
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean encryptFile(Context context, String key, String srcPath, String dstPath) {
        byte[] iv = newIv();
        try (InputStream in = new FileInputStream(srcPath); OutputStream file = new FileOutputStream(dstPath)) {
            file.write(iv);
            try (OutputStream out = new CipherOutputStream(file, cipher(key, iv))) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
