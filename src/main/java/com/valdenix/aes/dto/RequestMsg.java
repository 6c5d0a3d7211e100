/*
 * Holds the message that the service serializes with Jackson and encrypts, with no behaviour
 * beyond accessors.
 */
package com.valdenix.aes.dto;

public  class RequestMsg {
	
	/**
	 * Jackson reaches these package-private fields through the getters: getAction_type gives key
	 * action_type and getIntent_url gives intent_url, so the encrypted JSON keys match the field
	 * names.
	 */
	String action_type;
	RequestInfo requestInfo;
	String intent_url;
	String intentActionType;
	
	 public String getAction_type() {
			return action_type;
		}
		public void setAction_type(String action_type) {
			this.action_type = action_type;
		}
		public RequestInfo getRequestInfo() {
			return requestInfo;
		}
		public void setRequestInfo(RequestInfo requestInfo) {
			this.requestInfo = requestInfo;
		}
		 public String getIntent_url() {
				return intent_url;
			}
		public void setIntent_url(String intent_url) {
			this.intent_url = intent_url;
		}
		public String getIntentActionType() {
			return intentActionType;
		}
		public void setIntentActionType(String intentActionType) {
			this.intentActionType = intentActionType;
		}
		@Override
		public String toString() {
			return "RequestMsg [action_type=" + action_type + ", requestInfo=" + requestInfo + ", intent_url="
					+ intent_url + ", intentActionType=" + intentActionType + "]";
		}
	
	

}
