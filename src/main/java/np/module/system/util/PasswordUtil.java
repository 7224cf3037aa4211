/*
 * Provides password helpers from one lazily created instance: a DES cipher and an HMAC-MD5 digest
 * keyed by a Base64-encoded secret, and RSA encryption with a key pair held in a shared static
 * map. Creating the instance loads the initial key pair and the secret from constants into static
 * fields, so the keyed methods are reached through getPasswordUtil. RSA text crosses the boundary
 * as Base64, and keys are stored as Base64 of their X.509 and PKCS#8 encodings. Cipher errors are
 * logged and turned into a null result.
 */
package np.module.system.util;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.digest.HMac;
import cn.hutool.crypto.digest.HmacAlgorithm;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import np.module.system.util.constants.Constant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 密码工具
 */
public class PasswordUtil {

    private static final Logger log = LoggerFactory.getLogger(PasswordUtil.class);

    /**
     * volatile makes the double-checked creation in getPasswordUtil publish a fully built instance
     * to other threads.
     */
    private volatile static PasswordUtil passwordUtil = null;

    private static String secretKey;

    private PasswordUtil() {
        super();
        // keyMap is static and already initialised when the constructor runs, so these entries are
        // shared by every caller.
        keyMap.put("public", Constant.INIT_PUBLIC_KEY);
        keyMap.put("private", Constant.INIT_PRIVATE_KEY);
        secretKey = Constant.SECRET_KEY;
    }

    public static PasswordUtil getPasswordUtil() {
        if (passwordUtil == null) {
            synchronized (PasswordUtil.class) {
                if (passwordUtil == null) {
                    // Only the first call constructs the instance, and that is the point where the
                    // initial keys and secret are loaded.
                    passwordUtil = new PasswordUtil();
                }
            }
        }
        return passwordUtil;
    }

    public static String decodeBase64(String data) {
        // The decoded bytes are read with the platform default charset.
        return new String(Base64.getDecoder().decode(data));
    }

    public String desEncrypt(String data) {
        // The Base64 secret is decoded to raw DES key bytes on each call, and the ciphertext comes
        // back as a hex string.
        return SecureUtil.des(Base64.getDecoder().decode(secretKey)).encryptHex(data);
    }

    /**
     * 采用HMAC算法对密码进行加密，HMAC算法（Hash-based Message Authentication Code）：基于散列的消息验证码
     */
    public String hmacMd5Encrypt(String raw) {
        // A one-way keyed digest that is always 32 hex characters (16 bytes of MD5) and cannot be
        // reversed, so checking a password means recomputing the digest and comparing.
        return new HMac(HmacAlgorithm.HmacMD5, Base64.getDecoder().decode(secretKey)).digestHex(raw);
    }

    public String desDecode(String data) {
        // Reverses desEncrypt only when given the same secret; a different key fails to decrypt.
        return SecureUtil.des(Base64.getDecoder().decode(secretKey)).decryptStr(data);
    }

    //--------------------------------------------非对称RSA算法加解密

    private static volatile Map<String, String> keyMap = new HashMap<String, String>(2);

    public String getPublicKey() {
        String publicKey = keyMap.get("public");
        // When no public key is held, a new pair is generated and stored, replacing the private
        // key too. Text encrypted under an earlier pair can then no longer be decrypted.
        if (publicKey == null) {
            synchronized (keyMap.getClass()) {
                if (publicKey == null) {
                    try {
                        this.genKeyPair();
                        publicKey = keyMap.get("public");
                    } catch (NoSuchAlgorithmException e) {
                        log.error("获取随机公私钥错误", e);
                    }
                }
            }
        }
        return publicKey;
    }

    private String getPrivateKey() {
        String privateKey = keyMap.get("private");
        if (privateKey == null) {
            log.error("未获取私钥!!!");
        }
        return privateKey;
    }

    /**
     * 随机生成密钥对
     */
    public void genKeyPair() throws NoSuchAlgorithmException {
        // KeyPairGenerator类用于生成公钥和私钥对，基于RSA算法生成对象
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
        // 初始化密钥对生成器，密钥大小为1024位
        keyPairGen.initialize(1024, new SecureRandom());
        // 生成一个密钥对，保存在keyPair中
        KeyPair keyPair = keyPairGen.generateKeyPair();
        // 得到私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // 得到公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        // 得到公钥字符串
        String publicKeyString = new String(Base64.getEncoder().encode(publicKey.getEncoded()));
        System.out.println(publicKeyString);
        // 得到私钥字符串
        String privateKeyString = new String(Base64.getEncoder().encode(privateKey.getEncoded()));
        // Both keys are replaced together so the stored public and private keys always form one
        // pair.
        keyMap.put("public", publicKeyString);
        keyMap.put("private", privateKeyString);
    }

    /**
     * RSA公钥加密
     *
     * @param data 加密字符串
     * @return 密文字符串
     */
    public String encrypt(String data) {
        byte[] publicKeyBytes = Base64.getDecoder().decode(getPublicKey());
        String outStr = null;
        try {
            // base64编码的公钥
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            // The bare "RSA" transformation uses PKCS#1 v1.5 padding in the standard JDK provider.
            // With a 1024-bit key such as genKeyPair makes, input is limited to 128 - 11 = 117
            // bytes, and longer text throws IllegalBlockSizeException, which is logged and yields
            // null.
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encodedData = cipher.doFinal(data.getBytes("UTF-8"));
            outStr = Base64.getEncoder().encodeToString(encodedData);
        } catch (UnsupportedEncodingException e) {
            log.error("不支持的编码", e);
        } catch (NoSuchAlgorithmException e) {
            log.error("未找到找到指定算法", e);
        } catch (InvalidKeyException e) {
            log.error("无效的秘钥", e);
        } catch (NoSuchPaddingException e) {
            log.error("请求特定填充机制, 但该环境中未提供时", e);
        } catch (BadPaddingException e) {
            log.error("预期对输入数据使用特定填充机制, 但未正确填充数据", e);
        } catch (InvalidKeySpecException e) {
            log.error("无效的密钥规范", e);
        } catch (IllegalBlockSizeException e) {
            log.error("非法的块大小", e);
        }
        // Returns null on any of the listed failures, so callers must check before use.
        return outStr;
    }

    /**
     * RSA私钥解密
     *
     * @param data 解密字符串
     * @return 明文字符串，解密失败时为 null
     */
    public String decrypt(String data) {
        String outStr = null;
        byte[] b = new byte[]{};
        try {
            // The input is Base64 text of the ciphertext, in the form encrypt produces.
            b = Base64.getDecoder().decode(data.getBytes("UTF-8"));
            byte[] privateKeyBytes = Base64.getDecoder().decode(getPrivateKey());
            RSAPrivateKey privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            //执行解密操作
            byte[] resData = cipher.doFinal(b);
            // The plaintext bytes are read with the platform default charset.
            outStr = new String(resData);
        } catch (UnsupportedEncodingException e) {
            log.error("不支持的编码", e);
        } catch (NoSuchAlgorithmException e) {
            log.error("未找到找到指定算法", e);
        } catch (InvalidKeyException e) {
            log.error("无效的秘钥", e);
        } catch (NoSuchPaddingException e) {
            log.error("请求特定填充机制, 但该环境中未提供时", e);
        } catch (BadPaddingException e) {
            log.error("预期对输入数据使用特定填充机制, 但未正确填充数据", e);
        } catch (InvalidKeySpecException e) {
            log.error("无效的密钥规范", e);
        } catch (IllegalBlockSizeException e) {
            log.error("非法的块大小", e);
        }
        // Returns null when decryption fails, for example with BadPaddingException when the data
        // was encrypted under a different key pair.
        return outStr;
    }

}
