/*
 * Extends RequestMsg with a string-to-string map of device details, such as os mapped to android,
 * and toString places the parent's own text before the map.
 */
package com.valdenix.aes.dto;

import java.util.Map;

public class DeviceInfoRequestMsg extends RequestMsg {
	
	Map<String, String> deviceInfo;
	
	public Map<String, String> getDeviceInfo() {
		return deviceInfo;
	}
	public void setDeviceInfo(Map<String, String> deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
	@Override
	public String toString() {
		return "DeviceInfoRequestMsg [" + super.toString() + ", deviceInfo=" + deviceInfo + "]";
	}
	
}
