/*
 * Exposes four POST endpoints under /upi/api that each take a JSON body and return the string
 * produced by the encryption service. Each handler only binds the body and delegates, and
 * exceptions from the service pass out of the handler unchanged.
 */
package com.valdenix.aes.controller;

import com.valdenix.aes.dto.DecryptResponseBody;
import com.valdenix.aes.dto.DeviceInfoRequestBody;
import com.valdenix.aes.dto.RequestBody;
import com.valdenix.aes.service.EncryptionSevice;

import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sbi.mer.pgp.exception.PGPEncryptException;

@RestController
@RequestMapping("/upi/api")
public class UPIController {
	
	@Autowired
	EncryptionSevice encryptionSevice;

	 @PostMapping("/encrypt")
	    public String encryptObj(@org.springframework.web.bind.annotation.RequestBody RequestBody jsonObj) throws PGPEncryptException, ParseException {
	        return encryptionSevice.encrypt(jsonObj);
	    }
	 
	 /**
	  * Overloads encryptObj by body type only; Spring picks the handler by route, not by Java
	  * overloading.
	  */
	 @PostMapping("/encryptWithDeviceInfo")
	    public String encryptObj(@org.springframework.web.bind.annotation.RequestBody DeviceInfoRequestBody jsonObj) throws PGPEncryptException, ParseException {
	        return encryptionSevice.encryptWithDeviceInfo(jsonObj);
	    }
	
	 /**
	  * Service failures arrive here already wrapped as PGPEncryptException.
	  */
	 @PostMapping("/decrypt")
	    public String decryptObj(@org.springframework.web.bind.annotation.RequestBody DecryptResponseBody jsonObj) throws PGPEncryptException {
	        return encryptionSevice.decrypt(jsonObj);
	    }

	 /**
	  * Takes an untyped JSON object, so any shape binds, but the service then needs a requestMsg
	  * key in it.
	  */
	 @PostMapping("/aes/encrypt")
	    public String AESEncryption(@org.springframework.web.bind.annotation.RequestBody JSONObject jsonObj) throws Exception {
	        return encryptionSevice.AESEncryption(jsonObj);
	    }

}
