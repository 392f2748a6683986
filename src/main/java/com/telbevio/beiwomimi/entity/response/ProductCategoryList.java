/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.telbevio.beiwomimi.entity.response;

public class ProductCategoryList {
}
