/*
 * Carries one product's details on top of BaseResponse: its category, identity, prices, sales
 * counts, text sections, stock, pictures and comment count, each exposed through a getter only.
 * The numeric fields are boxed as Long, Float or Integer and have no initializers. Like the
 * strings and lists, every one of them reads as null until assigned, so unboxing any getter result
 * needs a null check first.
 */
package com.telbevio.beiwomimi.entity.response;

import java.util.List;

public class ProductDetailsResponse extends BaseResponse
{
    private Long categoryId;
    private String categoryName;

    private Long productId;
    private String productSn;
    private String name;
    private String guide;
    /**
     * price and discountPrice are separate Float values. Nothing here relates them or falls back
     * from one to the other, so a caller choosing which one to show must null-check both.
     */
    private Float price;
    private Float discountPrice;
    private Integer totalSalesVolume;
    private Integer monthlySalesVolume;

    private String description;
    private String specification;
    private String packing;
    private String afterService;

    private Integer stock;
    private String sku;

    /**
     * pictureUrl is a single string, while the two lists below hold ProductDetailsPictureItem
     * entries. Their getters return the stored list references themselves.
     */
    private String    pictureUrl;
    private List<ProductDetailsPictureItem> pictureUrlLargeList;
    private List<ProductDetailsPictureItem>      pictureUrlDetailList;

    private Integer commentNum;

    public Long getCategoryId()
    {
        return categoryId;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public Long getProductId()
    {
        return productId;
    }

    public String getProductSn()
    {
        return productSn;
    }

    public String getName()
    {
        return name;
    }

    public String getGuide()
    {
        return guide;
    }

    public Float getPrice()
    {
        return price;
    }

    public Float getDiscountPrice()
    {
        return discountPrice;
    }

    public Integer getTotalSalesVolume()
    {
        return totalSalesVolume;
    }

    public Integer getMonthlySalesVolume()
    {
        return monthlySalesVolume;
    }

    public String getDescription()
    {
        return description;
    }

    public String getSpecification()
    {
        return specification;
    }

    public String getPacking()
    {
        return packing;
    }

    public String getAfterService()
    {
        return afterService;
    }

    public Integer getStock()
    {
        return stock;
    }

    public String getSku()
    {
        return sku;
    }

    public String getPictureUrl()
    {
        return pictureUrl;
    }

    public List<ProductDetailsPictureItem> getPictureUrlLargeList()
    {
        return pictureUrlLargeList;
    }

    public List<ProductDetailsPictureItem> getPictureUrlDetailList()
    {
        return pictureUrlDetailList;
    }

    public Integer getCommentNum()
    {
        return commentNum;
    }
}
