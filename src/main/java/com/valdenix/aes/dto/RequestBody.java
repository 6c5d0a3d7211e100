/*
 * Carries the body of the plain encrypt endpoint: the private key passphrase and a RequestMsg that
 * the service turns into JSON before PGP encryption.
 */
package com.valdenix.aes.dto;

public class RequestBody {
	
	private String password;
	private RequestMsg requestMsg;
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public RequestMsg getRequestMsg() {
		return requestMsg;
	}
	public void setRequestMsg(RequestMsg requestMsg) {
		this.requestMsg = requestMsg;
	}
	@Override
	public String toString() {
		return "RequestBody [password=" + password + ", requestMsg=" + requestMsg + "]";
	}
	
	
	
}
