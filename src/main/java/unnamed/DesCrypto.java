/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding, using an IV built from a constant
 * string, and writes the ciphertext as uppercase hex; decryption reverses those steps. Both
 * directions build the key from the bytes of the given key string. On any exception both return
 * the input unchanged, so a returned string may be untouched input rather than converted text.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES对称性加密解密工具类
 * 
 */
public class DesCrypto {

	/**
	 * 使用指定key对明文内容进行加密，失败时返回原内容
	 * 
	 * @param key 密钥
	 * @param content 明文内容
	 * @return 密文
	 */
	public static String encryptDes(String key, String content) {
		String encryptContent = content;
		try {
			if (content != null) {
				// DESKeySpec uses the first 8 bytes of the key; a shorter key throws
				// InvalidKeyException, which the catch turns into returning content unchanged, as
				// it does for a null key.
				DESKeySpec keySpec = new DESKeySpec(key.getBytes());
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
				SecretKey secretKey = keyFactory.generateSecret(keySpec);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");  
				IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());  
				cipher.init(Cipher.ENCRYPT_MODE, secretKey,iv);  
				// getBytes uses the platform default charset, as does the String built in
				// decryptDes. PKCS5 pads to a multiple of 8 bytes: 5 bytes of text give 8 bytes,
				// which is 16 hex characters, and 8 bytes give 16 bytes, which is 32 characters.
				byte[] encryptedBytes = cipher.doFinal(content.getBytes());
				encryptContent = toHexString(encryptedBytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptContent;
	}
	
	private static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; b != null && i < b.length; i++) {
			// Masking with 0xff turns negative bytes positive: byte -1 becomes 255, giving "ff";
			// byte 10 gives "a", which is padded to "0a", so each byte yields exactly two
			// characters.
			String ones = Integer.toHexString(b[i] & 0xff);
			if(ones.length() == 1)
				sb.append('0');
			sb.append(ones);
		}
		
		return sb.toString().toUpperCase();
	}


	/**
	 * 使用指定key对密文内容进行解密，失败时返回原内容
	 * @param key 密钥
	 * @param content 密文
	 * @return 明文
	 */
	public static String decryptDes(String key, String content) {
		String decryptContent = content;
		try {
			if (content != null) {
				DESKeySpec keySpec = new DESKeySpec(key.getBytes());
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
				SecretKey secretKey = keyFactory.generateSecret(keySpec);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");  
				IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());  
				cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
				byte[] encryptedBytes = hexStringToBytes(content.getBytes());
				byte[] decryptBytes = cipher.doFinal(encryptedBytes);
				decryptContent = new String(decryptBytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptContent;
	}
	
	private static byte[] hexStringToBytes(byte[] hexBytes) {
		// An odd length cannot split into pairs; the exception reaches decryptDes's catch, which
		// returns the ciphertext as given.
		if(hexBytes.length%2 != 0)
			throw new IllegalArgumentException();
		byte[] ret = new byte[hexBytes.length / 2];
		for(int i = 0; i < hexBytes.length; i += 2) {
			String substr = new String(hexBytes, i, 2);
			// Each pair is parsed in base 16 and narrowed to a byte: "FF" gives 255, stored as -1;
			// "0a" and "0A" both give 10.
			ret[i/2] = (byte)Integer.parseInt(substr, 16);
		}
		return ret;
	}

}
