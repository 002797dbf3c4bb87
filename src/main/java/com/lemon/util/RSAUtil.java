/*
 * Loads RSA keys and encrypts or decrypts text with "RSA/ECB/PKCS1Padding", using either key type
 * in either direction. Keys come from decimal modulus and exponent strings, from Base64 X.509 or
 * PKCS#8 data, from PEM-style streams, or from XML files with Base64 fields, or are newly
 * generated. Public String methods turn plaintext into bytes with CHARSET or Base64-decode
 * ciphertext, pass the bytes to private byte-level helpers, then Base64-encode ciphertext or
 * decode plaintext with CHARSET. The Data methods make one cipher call, so input must fit one RSA
 * block; the Block methods split the input into chunks and join the results. Most failures are
 * printed and turned into a null return.
 */
package com.lemon.util;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RSAUtil{

    /**
     * 默认密钥大小
     */
    private static int KEYSIZE = 1024;
    /**
     * RSA最大解密密钥大小，根据KEYSIZE变化
     */
    private static int DECRYPT_BLOCK = KEYSIZE / 8;
    /**
     * RSA解密填充位{大于等于11}，根据KEYSIZE变化
     */
    private static int RESERVE_BYTES = 11;
    /**
     * RSA加密密钥大小，根据KEYSIZE变化
     */
    private static int ENCRYPT_BLOCK = DECRYPT_BLOCK - RESERVE_BYTES;

    /**
     * NO_WRAP keeps encoded output on one line with no line breaks.
     */
    private static final int FLAG = Base64.NO_WRAP;
    private static final String ALGORITHM = "RSA";
    // android
    private static final String PADDING = "RSA/ECB/PKCS1Padding";
    /**
     * Used both for plaintext conversion and for the Base64 text, so the encrypting and decrypting
     * sides depend on the same charset.
     */
    private static final Charset CHARSET = XCharset.UTF_8;

    public static byte[] Base64Decode(String s) {
        // A null s throws NullPointerException, and invalid Base64 makes Base64.decode throw
        // IllegalArgumentException; neither is caught here.
        return Base64.decode(s.getBytes(CHARSET), FLAG);
    }

    public static String Base64Encode(byte[] bytes){
        return new String(Base64.encode(bytes, FLAG), CHARSET);
    }

    private static KeyFactory keyFactory() throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(ALGORITHM);
    }

    /**
     * A new Cipher per call means no cipher state is shared between callers.
     */
    private static Cipher cipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(PADDING);
    }

    /**
     * 初始化密钥对生成器
     */
    private static KeyPairGenerator keyPairGenerator() throws NoSuchAlgorithmException {
        return KeyPairGenerator.getInstance(ALGORITHM);
    }

    /**
     * 初始化密钥对
     */
    public static KeyPair initRSAKeyPair() {
        // Defaults to 2048 bits. The 117-byte chunks still fit such a key (256 - 11 = 245 bytes
        // allowed), and block decryption reads the real block length from the key.
        return initRSAKeyPair(2048);
    }

    /**
     * 初始化密钥对
     *
     * @param keySize 密钥大小
     */
    public static KeyPair initRSAKeyPair(int keySize) {
        // Any failure, such as a key size the provider rejects, is printed and returns null, so
        // callers must check the result.
        try {
            KeyPairGenerator keyPairGen = keyPairGenerator();
            // 初始化密钥对生成器
            keyPairGen.initialize(keySize);
            // 生成一个密钥对，保存在keyPair中
            return keyPairGen.genKeyPair();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从模数和指数加载公钥
     *
     * @param modulus 模数
     * @param exponent 指数
     */
    public static PublicKey getPublicKey(String modulus, String exponent) {
        PublicKey publicKey = null;
        try {
            // Both strings are parsed as decimal integers, not Base64, and the second is used as
            // the public exponent; a malformed number is caught and the method returns null.
            BigInteger bigIntModulus = new BigInteger(modulus);
            BigInteger bigIntPrivateExponent = new BigInteger(exponent);
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigIntModulus, bigIntPrivateExponent);
            KeyFactory keyFactory = keyFactory();
            publicKey = keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * 从模数和指数加载私钥
     *
     * @param modulus 模数
     * @param exponent 指数
     */
    public static PrivateKey getPrivateKey(String modulus, String exponent) {
        PrivateKey privateKey = null;
        try {
            BigInteger bigIntModulus = new BigInteger(modulus);
            BigInteger bigIntPrivateExponent = new BigInteger(exponent);
            // Builds a non-CRT private key from a decimal modulus and private exponent; any error
            // returns null.
            RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(bigIntModulus, bigIntPrivateExponent);
            KeyFactory keyFactory = keyFactory();
            privateKey = keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateKey;
    }

    /**
     * 从字符串中加载公钥
     *
     * @param publicKeyStr Base64编码的公钥数据
     */
    public static PublicKey getPublicKey(String publicKeyStr) {
        // Invalid Base64 throws from Base64Decode here, before the byte overload's catch can turn
        // it into null.
        return getPublicKey(Base64Decode(publicKeyStr));
    }
    public static PublicKey getPublicKey(InputStream is){
        PublicKey key = null;
        try {
            // readKey drops the PEM marker lines, and the remaining Base64 text goes through
            // getPublicKey(String); read or decode errors are caught here and give null.
            key = getPublicKey(readKey(is));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }
    private static PublicKey getPublicKey(byte[] publicKeyData) {
        PublicKey key = null;
        try {
            // Expects DER-encoded X.509 SubjectPublicKeyInfo, the form PublicKey.getEncoded
            // returns for RSA keys.
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyData);
            KeyFactory keyFactory = keyFactory();
            key = keyFactory.generatePublic(x509KeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public static PublicKey getPublicKeyByPath(String path){
        PublicKey key = null;
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // 禁止DOCTYPE声明，防止外部实体注入
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // 解析器不支持该特性时沿用默认设置
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            // The document's first child is taken as the element holding the key fields; this is
            // the root element when nothing comes before it.
            Node rsaNode = document.getFirstChild();
            NodeList list = rsaNode.getChildNodes();
            int len = list.getLength();
            String Modulus = "";
            String Exponent = "";
            // 遍历节点
            for(int i = 0; i < len; i++){
                // Only direct children named exactly Modulus or Exponent are read; other nodes,
                // including whitespace text, are ignored, and a repeated name keeps its last
                // value.
                Node node = list.item(i);
                String name = node.getNodeName();
                String content = node.getTextContent();
                if("Modulus".equals(name)){
                    Modulus = content;
                }else if("Exponent".equals(name)){
                    Exponent = content;
                }
            }
            // Signum 1 reads the decoded bytes as an unsigned big-endian number, so a leading byte
            // such as 0xC3 counts as 195, not as a negative value.
            BigInteger bigIntModulus = new BigInteger(1, Base64Decode(Modulus));
            BigInteger bigIntPublicExponent = new BigInteger(1, Base64Decode(Exponent));
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigIntModulus, bigIntPublicExponent);
            KeyFactory keyFactory = keyFactory();
            key = keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            // Closes the file whether parsing succeeded or not; a close failure is only printed.
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return key;
    }

    public static String getPublicPemByPath(String path){
        PublicKey key = getPublicKeyByPath(path);
        // If loading failed, a zero-length array is encoded instead, so the result is never null;
        // for a loaded key it is the Base64 of its X.509 encoding without PEM marker lines.
        byte[] bytes = key == null ? new byte[0] : key.getEncoded();
        return Base64Encode(bytes);
    }

    /**
     * 从字符串中加载私钥
     *
     * @param privateKeyStr Base64编码的私钥数据
     */
    public static PrivateKey getPrivateKey(String privateKeyStr) {
        // Expects Base64 of a PKCS#8 encoding; invalid Base64 throws from Base64Decode instead of
        // returning null.
        return getPrivateKey(Base64Decode(privateKeyStr));
    }

    public static PrivateKey getPrivateKey(InputStream is){
        PrivateKey key = null;
        try {
            // Same flow as the public-key stream loader, but the decoded bytes must be PKCS#8.
            key = getPrivateKey(readKey(is));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    private static PrivateKey getPrivateKey(byte[] privateKeyData) {
        PrivateKey key = null;
        try {
            // Only PKCS#8 is accepted; a bare PKCS#1 RSAPrivateKey structure fails in
            // generatePrivate and gives null.
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privateKeyData);
            KeyFactory keyFactory = keyFactory();
            key = keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public static PrivateKey getPrivateKeyByPath(String path){
        PrivateKey key = null;
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // 禁止DOCTYPE声明，防止外部实体注入
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // 解析器不支持该特性时沿用默认设置
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            // Same XML layout as getPublicKeyByPath plus six fields, P, Q, DP, DQ, InverseQ and D,
            // each matched by exact child element name.
            Node rsaNode = document.getFirstChild();
            NodeList list = rsaNode.getChildNodes();
            int len = list.getLength();
            String Modulus = "";
            String Exponent = "";
            String p = "";
            String q = "";
            String dp = "";
            String dq = "";
            String inverseQ = "";
            String d = "";
            // 遍历节点
            for(int i = 0; i < len; i++){
                Node node = list.item(i);
                String name = node.getNodeName();
                String content = node.getTextContent();
                if("Modulus".equals(name)){
                    Modulus = content;
                }else if("Exponent".equals(name)){
                    Exponent = content;
                }else if("P".equals(name)){
                    p = content;
                }else if("Q".equals(name)){
                    q = content;
                }else if("DP".equals(name)){
                    dp = content;
                }else if("DQ".equals(name)){
                    dq = content;
                }else if("InverseQ".equals(name)){
                    inverseQ = content;
                }else if("D".equals(name)){
                    d = content;
                }
            }
            // Every field is decoded as an unsigned magnitude, as in the public loader.
            BigInteger bigIntModulus = new BigInteger(1, Base64Decode(Modulus));
            BigInteger bigIntPublicExponent = new BigInteger(1, Base64Decode(Exponent));
            BigInteger primeP = new BigInteger(1, Base64Decode(p));
            BigInteger primeQ = new BigInteger(1, Base64Decode(q));
            BigInteger primeExponentP = new BigInteger(1, Base64Decode(dp));
            BigInteger primeExponentQ = new BigInteger(1, Base64Decode(dq));
            BigInteger crtCoefficient = new BigInteger(1, Base64Decode(inverseQ));
            BigInteger privateExponent = new BigInteger(1, Base64Decode(d));
            // The spec takes modulus, public exponent, private exponent, then P, Q, DP, DQ and the
            // coefficient, so D goes third although it is parsed last.
            RSAPrivateCrtKeySpec keySpec = new RSAPrivateCrtKeySpec(bigIntModulus, bigIntPublicExponent, privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient);
            KeyFactory keyFactory = keyFactory();
            key = keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return key;
    }

    public static String getPrivatePemByPath(String path){
        PrivateKey key = getPrivateKeyByPath(path);
        // On success this is the Base64 of the key's PKCS#8 encoding; on failure a zero-length
        // array is encoded, never null.
        byte[] bytes = key == null ? new byte[0] : key.getEncoded();
        return Base64Encode(bytes);
    }

    private static String readKey(InputStream is) throws IOException {
        // No charset is given, so the stream is read with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String readLine = null;
        while ((readLine = br.readLine()) != null) {
            // Lines starting with '-' are dropped, which removes the PEM BEGIN and END markers;
            // every kept line is followed by a carriage return in the returned text.
            if (!readLine.startsWith("-")) {
                sb.append(readLine);
                sb.append('\r');
            }
        }
        return sb.toString();
    }

    /**
     * 公钥加密
     *
     * @param value     待加密的明文
     * @param key   待加密的密钥
     */
    private static String encryptDataStr(byte[] value, PublicKey key) {
        // Passes on null from encryptData; otherwise returns the single ciphertext block as
        // Base64.
        byte[] data = encryptData(value, key);
        if (data == null) {
            return null;
        }
        return Base64Encode(data);
    }

    /**
     * 公钥解密
     *
     * @param value     待解密的密文
     * @param key   待解密的密钥
     */
    private static String decryptDataStr(byte[] value, PublicKey key) {
        // Passes on null from decryptData; otherwise the plaintext bytes are read with CHARSET.
        byte[] data = decryptData(value, key);
        if (data == null) {
            return null;
        }
        return new String(data, CHARSET);
    }

    /**
     * 公钥分组加密
     *
     * @param value     待加密的明文
     * @param key   待加密的密钥
     */
    private static String encryptBlockStr(byte[] value, PublicKey key) {
        // Same as encryptDataStr, but the Base64 covers every chunk's ciphertext joined in order.
        byte[] data = encryptBlock(value, key);
        if (data == null) {
            return null;
        }
        return Base64Encode(data);
    }

    /**
     * 公钥分组解密
     *
     * @param value     待解密的密文
     * @param key   待解密的密钥
     */
    private static String decryptBlockStr(byte[] value, PublicKey key) {
        byte[] data = decryptBlock(value, key);
        if (data == null) {
            return null;
        }
        return new String(data, CHARSET);
    }

    /**
     * 公钥加密
     *
     * @param value     待加密的明文
     * @param key   待加密的密钥
     */
    private static byte[] encryptData(byte[] value, PublicKey key) {
        try {
            Cipher cipher = cipher();
            // 用公钥加密
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // One doFinal over the whole input: with PKCS#1 padding it may be at most the modulus
            // length minus 11 bytes (117 for 1024 bits), else doFinal throws and null is returned;
            // longer data needs encryptBlock.
            return cipher.doFinal(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 公钥解密
     *
     * @param value     待解密的密文
     * @param key   待解密的密钥
     */
    private static byte[] decryptData(byte[] value, PublicKey key) {
        try {
            Cipher cipher = cipher();
            // 用公钥解密
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Decrypting with the public key recovers data that encryptData(byte[], PrivateKey)
            // encrypted with the matching private key.
            return cipher.doFinal(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 公钥分组加密
     *
     * @param value     待加密的明文
     * @param key   待加密的密钥
     */
    private static byte[] encryptBlock(byte[] value, PublicKey key) {
        ByteArrayOutputStream out = null;
        try {
            int blockLength = ENCRYPT_BLOCK;
            // Capacity is 117 times the chunk count: 250 bytes give 3 chunks and 351 bytes. Each
            // chunk becomes a full modulus-size block (3 × 128 = 384 bytes for 1024 bits), so the
            // buffer grows past that.
            out = new ByteArrayOutputStream(blockLength * userSize(value.length, blockLength));
            return encryptBlock(value, out, key);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Closing a ByteArrayOutputStream has no effect; toByteArray has already
                    // returned a copy.
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 公钥分组解密
     *
     * @param value     待解密的密文
     * @param key   待解密的密钥
     */
    private static byte[] decryptBlock(byte[] value, PublicKey key) {
        ByteArrayOutputStream out = null;
        try {
            int blockLength = DECRYPT_BLOCK;
            // Capacity uses DECRYPT_BLOCK: 384 ciphertext bytes give 3 blocks and 384 bytes. The
            // block length actually used comes from the key.
            out = new ByteArrayOutputStream(blockLength * userSize(value.length, blockLength));
            return decryptBlock(value, out, key);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String encryptDataStr(String value, PublicKey key) {
        // A null value throws NullPointerException here, before any catch.
        byte[] bytes = value.getBytes(CHARSET);
        return encryptDataStr(bytes, key);
    }

    public static String decryptDataStr(String value, PublicKey key) {
        // Input must be Base64 text as produced by the encrypt methods.
        byte[] bytes = Base64Decode(value);
        return decryptDataStr(bytes, key);
    }

    public static String encryptBlockStr(String value, PublicKey key) {
        // The result joins all ciphertext blocks, so when it spans more than one block only a
        // Block method can decrypt it.
        byte[] bytes = value.getBytes(CHARSET);
        return encryptBlockStr(bytes, key);
    }

    public static String decryptBlockStr(String value, PublicKey key) {
        byte[] bytes = Base64Decode(value);
        return decryptBlockStr(bytes, key);
    }

    private static String decryptDataStr(byte[] value, PrivateKey key) {
        byte[] data = decryptData(value, key);
        if (data == null) {
            return null;
        }
        return new String(data, CHARSET);
    }

    private static String decryptBlockStr(byte[] value, PrivateKey key) {
        byte[] data = decryptBlock(value, key);
        if (data == null) {
            return null;
        }
        return new String(data, CHARSET);
    }

    private static String encryptBlockStr(byte[] value, PrivateKey key) {
        byte[] data = encryptBlock(value, key);
        if (data == null) {
            return null;
        }
        return Base64Encode(data);
    }

    private static String encryptDataStr(byte[] value, PrivateKey key) {
        byte[] data = encryptData(value, key);
        if (data == null) {
            return null;
        }
        return Base64Encode(data);
    }

    public static String decryptDataStr(String value, PrivateKey key) {
        byte[] bytes = Base64Decode(value);
        return decryptDataStr(bytes, key);
    }

    public static String decryptBlockStr(String value, PrivateKey key) {
        byte[] bytes = Base64Decode(value);
        return decryptBlockStr(bytes, key);
    }

    /**
     * Private-key encryption pairs with decryptBlockStr(String, PublicKey) on the receiving side.
     */
    public static String encryptBlockStr(String value, PrivateKey key) {
        byte[] bytes = value.getBytes(CHARSET);
        return encryptBlockStr(bytes, key);
    }

    public static String encryptDataStr(String value, PrivateKey key) {
        byte[] bytes = value.getBytes(CHARSET);
        return encryptDataStr(bytes, key);
    }

    private static byte[] decryptData(byte[] value, PrivateKey key) {
        try {
            Cipher cipher = cipher();
            // 用私钥解密
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] encryptData(byte[] value, PrivateKey key) {
        try {
            Cipher cipher = cipher();
            // 用私钥加密
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Applies PKCS#1 padding with the private key, the reverse of decryptData(byte[],
            // PublicKey).
            return cipher.doFinal(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 私钥分组加密
     *
     * @param value     待加密的明文
     * @param key 待加密的密钥
     */
    private static byte[] encryptBlock(byte[] value, PrivateKey key) {
        ByteArrayOutputStream out = null;
        try {
            int blockLength = ENCRYPT_BLOCK;
            // Same chunking and buffer sizing as the public-key encryptBlock; only the key type
            // differs.
            out = new ByteArrayOutputStream(blockLength * userSize(value.length, blockLength));
            return encryptBlock(value, out, key);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 私钥分组解密
     *
     * @param value     待解密的密文
     * @param key 私钥密钥
     */
    private static byte[] decryptBlock(byte[] value, PrivateKey key) {
        ByteArrayOutputStream out = null;
        try {
            int blockLength = DECRYPT_BLOCK;
            out = new ByteArrayOutputStream(blockLength * userSize(value.length, blockLength));
            return decryptBlock(value, out, key);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    // 按分组大小计算分组数量
    private static int userSize(int length, int block){
        // Ceiling division: 250 bytes in blocks of 117 give 250 % 117 = 16, so 2 + 1 = 3; 234
        // bytes give exactly 2; 0 bytes give 0.
        return length % block != 0 ? length / block + 1 : length / block;
    }

    private static byte[] encryptBlock(byte[] value, ByteArrayOutputStream out, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException {
        Cipher cipher = cipher();
        // 用给定密钥加密
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // doFinal resets the cipher to its state after init, so this one cipher can finish every
        // chunk in turn.
        return encryptBlock(value, cipher, out);
    }

    private static byte[] decryptBlock(byte[] value, ByteArrayOutputStream out, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException {
        Cipher cipher = cipher();
        // 用给定密钥解密
        cipher.init(Cipher.DECRYPT_MODE, key);
        // The modulus size in bytes, rounded up: a 2048-bit key gives (2048 + 7) / 8 = 256 and a
        // 1024-bit key 128. DECRYPT_BLOCK is only the fallback for keys without a modulus.
        int blockLength = key instanceof RSAKey ? (((RSAKey) key).getModulus().bitLength() + 7) / 8 : DECRYPT_BLOCK;
        return decryptBlock(value, cipher, out, blockLength);
    }

    private static byte[] encryptBlock(byte[] value, Cipher cipher, ByteArrayOutputStream out) throws IllegalBlockSizeException, BadPaddingException, IOException {
        int offSet = 0;
        byte[] cache = null;
        // Chunks are at most 117 bytes whatever the key size, which fits PKCS#1 limits for
        // 1024-bit keys (117) and 2048-bit keys (245).
        int blockLength = ENCRYPT_BLOCK;
        while (offSet < value.length) {
            int use = value.length - offSet;
            if(use > blockLength)
                use = blockLength;
            // Each chunk is finished separately, so it gets its own padding and yields its own
            // full ciphertext block; the last chunk may be shorter, such as 16 bytes of a 250-byte
            // input.
            cache = cipher.doFinal(value, offSet, use);// 加密缓冲区里面的数据
            out.write(cache);
            // Stepping by a full block also past the short last chunk is harmless because the loop
            // condition then ends.
            offSet += blockLength;
        }
        out.flush();
        return out.toByteArray();
    }

    /**
     * Input is expected as whole blocks of the key's size (128 bytes for a 1024-bit key), as
     * produced by encryptBlock; each block is decrypted separately and the plaintexts are
     * concatenated in order.
     */
    private static byte[] decryptBlock(byte[] value, Cipher cipher, ByteArrayOutputStream out, int blockLength) throws IllegalBlockSizeException, BadPaddingException, IOException {
        // Empty input skips the loop and returns a zero-length array.
        int offSet = 0;
        byte[] cache = null;
        while (offSet < value.length) {
            int use = value.length - offSet;
            if(use > blockLength)
                use = blockLength;
            // Each block is decrypted and unpadded on its own, so plaintext pieces vary in length;
            // 384 bytes with a 1024-bit key take three doFinal calls.
            cache = cipher.doFinal(value, offSet, use);// 解密缓冲区里面的数据
            out.write(cache);
            offSet += blockLength;
        }
        out.flush();
        return out.toByteArray();
    }
}
