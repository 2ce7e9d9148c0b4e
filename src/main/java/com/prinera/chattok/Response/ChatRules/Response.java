package com.prinera.chattok.Response.ChatRules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the chat_rules reply. Every value stays a string, including updated_at, which is
 * not parsed as a date here. Keys that are absent leave their fields null.
 */
public class Response {

	@SerializedName("chat_rules")
	@Expose
	private String chatRules;
	@SerializedName("status")
	@Expose
	private String status;
	@SerializedName("updated_at")
	@Expose
	private String updatedAt;

	/**
	 * 
	 * @return
	 *     The status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *     The status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 
	 * @return
	 *     The chatRules
	 */
	public String getChatRules() {
		return chatRules;
	}

	/**
	 * 
	 * @param chatRules
	 *     The chat_rules
	 */
	public void setChatRules(String chatRules) {
		this.chatRules = chatRules;
	}

	/**
	 * 
	 * @return
	 *     The updatedAt
	 */
	public String getUpdatedAt() {
		return updatedAt;
	}

	/**
	 * 
	 * @param updatedAt
	 *     The updated_at
	 */
	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

}
