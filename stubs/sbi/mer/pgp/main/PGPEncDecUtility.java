// Stand-in for the bank's merchant PGP library (sbi.mer.pgp), which no registry serves:
// standard OpenPGP sign-and-encrypt and decrypt-and-verify on Bouncy Castle.
package sbi.mer.pgp.main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.openpgp.api.OpenPGPApi;
import org.bouncycastle.openpgp.api.OpenPGPCertificate;
import org.bouncycastle.openpgp.api.OpenPGPKey;
import org.bouncycastle.openpgp.api.OpenPGPMessageInputStream;
import org.bouncycastle.openpgp.api.OpenPGPSignature.OpenPGPDocumentSignature;
import org.bouncycastle.openpgp.api.bc.BcOpenPGPApi;

import sbi.mer.pgp.dto.PGPDto;
import sbi.mer.pgp.exception.PGPEncryptException;

public class PGPEncDecUtility {

	private static final OpenPGPApi API = new BcOpenPGPApi();

	public static String getPGPEncryptedPayload(PGPDto dto) throws PGPEncryptException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (OutputStream msg = API.signAndOrEncryptMessage()
					.addEncryptionCertificate(publicKey(dto))
					.addKeyPassphrase(dto.getPrivateKeyPass().toCharArray())
					.addSigningKey(privateKey(dto))
					.setArmorStreamFactory(armor -> ArmoredOutputStream.builder().enableCRC(true).build(armor))
					.open(out)) {
				msg.write(dto.getPayload().getBytes(StandardCharsets.UTF_8));
			}
			return out.toString(StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new PGPEncryptException(e.getMessage(), e);
		}
	}

	public static String getPGPDecryptedPayload(PGPDto dto) throws PGPEncryptException {
		try {
			OpenPGPMessageInputStream in = API.decryptAndOrVerifyMessage()
					.addDecryptionKey(privateKey(dto), dto.getPrivateKeyPass().toCharArray())
					.addVerificationCertificate(publicKey(dto))
					.process(new ByteArrayInputStream(dto.getPayload().getBytes(StandardCharsets.UTF_8)));
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			in.close();
			for (OpenPGPDocumentSignature signature : in.getResult().getSignatures()) {
				if (signature.isValid()) {
					return text;
				}
			}
			throw new IllegalStateException("message carries no valid signature by " + dto.getPublicKeyPath());
		} catch (Exception e) {
			throw new PGPEncryptException(e.getMessage(), e);
		}
	}

	private static OpenPGPCertificate publicKey(PGPDto dto) throws Exception {
		return API.readKeyOrCertificate().parseCertificate(Files.readString(Paths.get(dto.getPublicKeyPath())));
	}

	private static OpenPGPKey privateKey(PGPDto dto) throws Exception {
		return API.readKeyOrCertificate().parseKey(Files.readString(Paths.get(dto.getPrivateKeyPath())));
	}
}
