/*
 * One category with id, name and sort. The empty constructor leaves all three null; the
 * three-argument one sets them together.
 */
package com.telbevio.beiwomimi.entity.response;

public class LoveCategoryList {
	private Long categoryId;
	private String name;
	private Integer sort;

	public LoveCategoryList() {
	}

	public LoveCategoryList(Long categoryId, String name, Integer sort) {
		this.categoryId = categoryId;
		this.name = name;
		this.sort = sort;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public String getName() {
		return name;
	}
}
