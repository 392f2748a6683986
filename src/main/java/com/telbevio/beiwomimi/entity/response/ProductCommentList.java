/*
 * One product comment: the author's display name, the commentAt time string, the content and an
 * int grade; read-only, with getters only.
 */
package com.telbevio.beiwomimi.entity.response;

public class ProductCommentList {
	private String authorDisplayName;
	private String commentAt;
	private String content;
	private int grade;

	public String getAuthorDisplayName() {
		return authorDisplayName;
	}

	public String getCommentAt() {
		return commentAt;
	}

	public String getContent() {
		return content;
	}

	public int getGrade() {
		return grade;
	}
}
