/*
 * Carries the body of the device-info encrypt endpoint: the private key passphrase and a message
 * that the service serializes to JSON and PGP-encrypts.
 */
package com.valdenix.aes.dto;

public class DeviceInfoRequestBody {
	
	private String password;
	private DeviceInfoRequestMsg requestMsg;
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public DeviceInfoRequestMsg getRequestMsg() {
		return requestMsg;
	}
	public void setRequestMsg(DeviceInfoRequestMsg requestMsg) {
		this.requestMsg = requestMsg;
	}
	@Override
	public String toString() {
		return "DeviceInfoRequestBody [password=" + password + ", requestMsg=" + requestMsg + "]";
	}
	
	
	
}
