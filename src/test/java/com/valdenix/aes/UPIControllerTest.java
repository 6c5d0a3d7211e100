/*
 * Runs the /upi/api endpoints end to end through MockMvc in the full Spring Boot context. Before
 * that context starts, keys() writes OpenPGP keys for a merchant, a bank and a third party into a
 * temporary directory and publishes it as keys.dir. Each test posts JSON through call() and then
 * checks the answer by acting as the bank through pgp(). The AES test instead decrypts the answer
 * itself with the JDK cipher.
 */
package com.valdenix.aes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jakarta.servlet.ServletException;

import org.bouncycastle.openpgp.api.OpenPGPCertificate;
import org.bouncycastle.openpgp.api.OpenPGPKey;
import org.bouncycastle.openpgp.api.bc.BcOpenPGPApi;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

import com.fasterxml.jackson.databind.ObjectMapper;

import sbi.mer.pgp.dto.PGPDto;
import sbi.mer.pgp.main.PGPEncDecUtility;

@SpringBootTest
@AutoConfigureMockMvc
class UPIControllerTest {

	static Path dir;

	@Autowired
	MockMvc mvc;

	/**
	 * Runs before the application context is built, so every key file exists before the
	 * application can read keys.dir.
	 */
	@DynamicPropertySource
	static void keys(DynamicPropertyRegistry registry) throws Exception {
		dir = Files.createTempDirectory("keys");
		Files.createDirectories(dir.resolve("encryption_keys"));
		OpenPGPKey merchant = key("merchant"), bank = key("bank");
		// The merchant's private key and the bank's certificate go under encryption_keys. The
		// merchant's certificate and the bank's private key stay at the top level for pgp().
		write("encryption_keys/acmepay-Pvt-09-06-21.asc", merchant);
		write("encryption_keys/SBI0000000000284_0521_PublicKey.asc", bank.toCertificate());
		write("merchant.pub", merchant.toCertificate());
		write("bank", bank);
		// A third key that only signs the forged message in the failure test.
		write("other", key("other"));
		// The AES test hashes the text without this newline, so it passes only if the newline is
		// dropped before hashing.
		Files.writeString(dir.resolve("encKey.txt"), "secret key text\n");
		registry.add("keys.dir", dir::toString);
	}

	static OpenPGPKey key(String name) throws Exception {
		// The passphrase is the name plus -pass, so merchant gets merchant-pass, which the request
		// bodies and pgp() depend on.
		return new BcOpenPGPApi().generateKey().ed25519x25519Key(name).build((name + "-pass").toCharArray());
	}

	static void write(String file, OpenPGPCertificate key) throws Exception {
		Files.writeString(dir.resolve(file), key.toAsciiArmoredString());
	}

	String call(String path, Object body) throws Exception {
		// A String is sent unchanged, which keeps its field order exact; a Map or other object is
		// turned into JSON by Jackson.
		String json = body instanceof String ? (String) body : new ObjectMapper().writeValueAsString(body);
		// An exception the controller leaves unhandled comes out of perform as a ServletException
		// instead of a response, and the failure test depends on that.
		return mvc.perform(post("/upi/api" + path).contentType(MediaType.APPLICATION_JSON).content(json))
				.andReturn().getResponse().getContentAsString();
	}

	// the bank's side (or another party's): its own key, and the merchant's public key
	static String pgp(boolean encrypt, String party, String payload) throws Exception {
		// Encrypting signs with the party's key and encrypts to merchant.pub. Decrypting opens a
		// message addressed to the party and needs a valid merchant signature.
		PGPDto dto = new PGPDto();
		dto.setPrivateKeyPath(dir.resolve(party).toString());
		dto.setPrivateKeyPass(party + "-pass");
		dto.setPublicKeyPath(dir.resolve("merchant.pub").toString());
		dto.setPayload(payload);
		return encrypt ? PGPEncDecUtility.getPGPEncryptedPayload(dto) : PGPEncDecUtility.getPGPDecryptedPayload(dto);
	}

	void assertBankReads(String path, String msg) throws Exception {
		// msg is embedded raw and compared as text, so the server must write requestMsg back with
		// the same names, order and nulls.
		String enc = call(path, "{\"password\":\"merchant-pass\",\"requestMsg\":" + msg + "}");
		assertEquals(msg, pgp(false, "bank", enc));
	}

	@Test
	void encryptSignsAndEncryptsForTheBank() throws Exception {
		assertBankReads("/encrypt", "{\"action_type\":\"COLLECT\",\"requestInfo\":{\"pgMerchantId\":\"M1\",\"pspRefNo\":\"R1\"},\"intent_url\":\"upi://pay\",\"intentActionType\":\"PAY\"}");
	}

	@Test
	void encryptWithDeviceInfoCarriesTheDeviceInfo() throws Exception {
		// The explicit nulls must come back out, so the server must write null fields rather than
		// drop them.
		assertBankReads("/encryptWithDeviceInfo", "{\"action_type\":\"COLLECT\",\"requestInfo\":null,\"intent_url\":null,\"intentActionType\":\"PAY\",\"deviceInfo\":{\"os\":\"android\"}}");
	}

	@Test
	void decryptReadsTheBanksSignedMessage() throws Exception {
		assertEquals("bank says ok", call("/decrypt", Map.of("password", "merchant-pass", "payload", pgp(true, "bank", "bank says ok"))));
	}

	@Test
	void failedPgpCallsAreErrorsNotEmptyAnswers() {
		// A wrong password must make the first three calls fail. The last call uses a message
		// signed by other instead of the bank, which must also be rejected.
		assertThrows(ServletException.class, () -> call("/encrypt", "{\"password\":\"wrong\",\"requestMsg\":{}}"));
		assertThrows(ServletException.class, () -> call("/encryptWithDeviceInfo", "{\"password\":\"wrong\",\"requestMsg\":{}}"));
		assertThrows(ServletException.class, () -> call("/decrypt", Map.of("password", "wrong", "payload", pgp(true, "bank", "bank says ok"))));
		assertThrows(ServletException.class, () -> call("/decrypt", Map.of("password", "merchant-pass", "payload", pgp(true, "other", "forged"))));
	}

	@Test
	void aesEncryptsRequestMsgWithTheKeyInEncKey() throws Exception {
		// The expected layout is a 12-byte GCM IV, then the ciphertext with its 128-bit tag. The
		// key is the SHA-256 of the key text without its newline.
		byte[] data = Base64.getDecoder().decode(call("/aes/encrypt", "{\"requestMsg\":\"hello\"}"));
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256")
				.digest("secret key text".getBytes(StandardCharsets.UTF_8)), "AES"), new GCMParameterSpec(128, data, 0, 12));
		assertEquals("hello", new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8));
	}
}
