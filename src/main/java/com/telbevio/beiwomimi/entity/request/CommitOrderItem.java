/*
 * One order line, holding a product id and a quantity, used in the 304 pre-check list.
 */
package com.telbevio.beiwomimi.entity.request;

public class CommitOrderItem {
   private Long productId;
   private int num;
   public CommitOrderItem(Long productId,int num){
	   this.productId = productId;
	   this.num = num;
   }
   
   public Long getProductId() {
		return productId;
	}
}
