/*
 * Mutable bean that carries two strings, a password and a payload, each null until set; toString
 * prints both fields, the password included.
 */
package com.valdenix.aes.dto;

public class DecryptResponseBody {
	
	private String password;
	private String payload;
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPayload() {
		return payload;
	}
	public void setPayload(String payload) {
		this.payload = payload;
	}
	@Override
	public String toString() {
		return "DecryptResponseBody [password=" + password + ", payload=" + payload + "]";
	}
	
}
