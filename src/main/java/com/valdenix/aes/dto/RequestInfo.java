/*
 * Mutable bean with two strings, pgMerchantId and pspRefNo, each null until set; toString prints
 * both inside one bracketed line.
 */
package com.valdenix.aes.dto;

public class RequestInfo {
	
	String pgMerchantId;
	String pspRefNo;
	
	public String getPgMerchantId() {
		return pgMerchantId;
	}
	public void setPgMerchantId(String pgMerchantId) {
		this.pgMerchantId = pgMerchantId;
	}
	public String getPspRefNo() {
		return pspRefNo;
	}
	public void setPspRefNo(String pspRefNo) {
		this.pspRefNo = pspRefNo;
	}
	@Override
	public String toString() {
		return "RequestInfo [pgMerchantId=" + pgMerchantId + ", pspRefNo=" + pspRefNo + "]";
	}
	
}
