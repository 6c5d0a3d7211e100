/*
 * PGP-encrypts JSON messages, PGP-decrypts payloads, and encrypts one JSON field with a key read
 * from disk. Each public method forwards to a private overload of the same name and passes an
 * empty string as the first argument. The PGP paths build a PGPDto from fixed key files under
 * keysDir plus the caller's passphrase, then hand it to PGPEncDecUtility. The AES path reads
 * encKey.txt on every call.
 */
package com.valdenix.aes.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdenix.aes.dto.DecryptResponseBody;
import com.valdenix.aes.dto.DeviceInfoRequestBody;
import com.valdenix.aes.dto.RequestBody;
import com.vtransact.crypto.UPISecurity;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONObject;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import sbi.mer.pgp.dto.PGPDto;
import sbi.mer.pgp.exception.PGPEncryptException;
import sbi.mer.pgp.main.PGPEncDecUtility;

@Service
public class EncryptionSevice {
	
	private static SecretKeySpec secretKey;
	private static byte[] key;
	/**
	 * Base directory for every key file below, set by property keys.dir. When the property is
	 * unset it is /var/www/html/tomcat/lib, giving key paths under
	 * /var/www/html/tomcat/lib/encryption_keys/.
	 */
	@Value("${keys.dir:/var/www/html/tomcat/lib}")
	private String keysDir;

	public String encrypt(RequestBody jsonObj) throws PGPEncryptException{
	      String privateKey = "";
	        String encJsonObj = encrypt(privateKey, jsonObj);

	        return encJsonObj;
	}
	
	public String encryptWithDeviceInfo(DeviceInfoRequestBody jsonObj) throws PGPEncryptException{
	     String privateKey = "";
	      String encJsonObj = encryptWithDeviceInfo(privateKey, jsonObj);

	      return encJsonObj;
	}

	/**
	 * Unlike the encrypt wrappers, this catches every exception and prints its trace. That
	 * includes a PGPEncryptException or a NullPointerException from a null body. It then rethrows
	 * it wrapped in a new PGPEncryptException with the same message.
	 */
	public String decrypt(DecryptResponseBody jsonObj) throws PGPEncryptException{
		String decrptText =  null;
	    try {
	    	decrptText = decrypt("", jsonObj);
		}  catch (Exception e) {
			e.printStackTrace();
			throw new PGPEncryptException(e.getMessage(), e);
		}
	    
	    return decrptText;
	}	
	
	public String AESEncryption(JSONObject jsonObj) throws Exception{
	      String encString = AESEncryption("", jsonObj);

	      return encString;
	}
	
	private String encrypt(String key, RequestBody obj) throws PGPEncryptException {
			
	    	try {
	    		// A null body yields null instead of an exception.
	    		if(obj == null){
	    			return null;
	    		}
	    		
	    		PGPDto pgto=new PGPDto();
	    		
	    		
	    		pgto.setPrivateKeyPath(keysDir + "/encryption_keys/acmepay-Pvt-09-06-21.asc");
	    		pgto.setPublicKeyPath(keysDir + "/encryption_keys/SBI0000000000284_0521_PublicKey.asc");
	    		
	    		
	    		ObjectMapper objJson = new ObjectMapper();
	    		// Only requestMsg is serialized, so the password never enters the encrypted
	    		// payload; a Jackson failure here is wrapped below as PGPEncryptException.
	    		String reqMsg = objJson.writeValueAsString(obj.getRequestMsg());
	    		pgto.setPrivateKeyPass(obj.getPassword());
	    		pgto.setPayload(reqMsg);
	    		
	    		String encText = PGPEncDecUtility.getPGPEncryptedPayload(pgto);
	    		System.out.println("EncText::"+encText);
	    		return encText;
	    	}catch (PGPEncryptException e) {
	    		System.out.println("Error while encrypting: " + e.getMessage());
	    		throw e;
	    	} catch (Exception ee) {
	    		System.out.println("Error while encrypting: " + ee.getMessage());
	    		throw new PGPEncryptException(ee.getMessage(), ee);
	    	}
	}	
	
	
	private String encryptWithDeviceInfo(String key, DeviceInfoRequestBody obj) throws PGPEncryptException {
		
    	try {
    		
    		if(obj == null){
    			return null;
    		}
    		
    		PGPDto pgto=new PGPDto();
    		
    		
    		pgto.setPrivateKeyPath(keysDir + "/encryption_keys/acmepay-Pvt-09-06-21.asc");
    		pgto.setPublicKeyPath(keysDir + "/encryption_keys/SBI0000000000284_0521_PublicKey.asc");
    		
    		
    		// Same steps as encrypt, but the serialized message is a DeviceInfoRequestMsg and the
    		// ciphertext is not printed.
    		ObjectMapper objJson = new ObjectMapper();
    		String reqMsg = objJson.writeValueAsString(obj.getRequestMsg());
    		pgto.setPrivateKeyPass(obj.getPassword());
    		pgto.setPayload(reqMsg);
    		
    		String encText = PGPEncDecUtility.getPGPEncryptedPayload(pgto);
    		
    		return encText;
    	}catch (PGPEncryptException e) {
    		System.out.println("Error while encrypting: " + e.getMessage());
    		throw e;
    	} catch (Exception ee) {
    		System.out.println("Error while encrypting: " + ee.getMessage());
    		throw new PGPEncryptException(ee.getMessage(), ee);
    	}
}	
	
	 /**
	  * There is no null check, so a null body fails at obj.getPassword() and the public decrypt
	  * wraps that failure. The payload must be PGP text that the fixed private key, unlocked by
	  * the given password, can open.
	  */
	 private String decrypt(String key, DecryptResponseBody obj) throws Exception {
	    	try {
	    		PGPDto pgto=new PGPDto();
	    		pgto.setPrivateKeyPath(keysDir + "/encryption_keys/acmepay-Pvt-09-06-21.asc");
	    		pgto.setPublicKeyPath(keysDir + "/encryption_keys/SBI0000000000284_0521_PublicKey.asc");
	    		
	    		pgto.setPrivateKeyPass(obj.getPassword());
	    		pgto.setPayload(obj.getPayload());
	    		
	    		String decryptedText=PGPEncDecUtility.getPGPDecryptedPayload(pgto);
	    		 
	    		return decryptedText;
	    	}catch (PGPEncryptException e) {
	    		System.out.println("Error while encrypting: " + e.toString());
	    		e.printStackTrace();
	    		throw e;
	    	}
	    		
	    }	
	 
	 private String AESEncryption(String dumm, JSONObject jsonObj) throws Exception {
				// The whole file becomes the key string in the platform default charset, so a
				// trailing newline in the file is part of the key.
				String encKey = new String(Files.readAllBytes(Paths.get(keysDir + "/encKey.txt")));
				// A missing requestMsg key makes get return null and toString throw
				// NullPointerException; a present value is encrypted as its toString text.
				String instr =  jsonObj.get("requestMsg").toString();
				
				String encryptedText = UPISecurity.encryptValue(instr, encKey);
				System.out.println("AESEncryption call successfull :"+encryptedText);
				return encryptedText;
		}
}
