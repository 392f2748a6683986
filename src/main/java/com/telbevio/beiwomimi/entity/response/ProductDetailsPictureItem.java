/*
 * One detail picture: its URL with an int width and height, both 0 when unset.
 */
package com.telbevio.beiwomimi.entity.response;

public class ProductDetailsPictureItem {
	private String pictureUrl;
	private int width;
	private int height;

	public String getPictureUrl() {
		return pictureUrl;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
