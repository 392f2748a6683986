/*
 * Product value with id, list price, discounted price, name and image URL. All are set once in the
 * constructor and exposed only through getters.
 */
package com.telbevio.beiwomimi.entity;

public class ProductItem{
	
	private long productId;
	private float price;
	private float discountPrice;
	private String name; 
	private String imageUrl;
	/**
	 * Arguments are stored as given; nothing checks discountPrice against price.
	 */
	public ProductItem(long productId,float price,float discountPrice,String name,String imageUrl){
		this.productId = productId;
		this.price = price;
		this.discountPrice = discountPrice;
		this.name = name;
	    this.imageUrl = imageUrl;
	}
	public long getProductId() {
		return productId;
	}
	public float getPrice() {
		return price;
	}
	public String getName() {
		return name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public float getDiscountPrice() {
		return discountPrice;
	}
}
