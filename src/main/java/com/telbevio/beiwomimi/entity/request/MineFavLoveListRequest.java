/*
 * Request 403 for one page of favourites, filtered by category and sorted by a selector.
 */
package com.telbevio.beiwomimi.entity.request;

/**
 * 根据不同的类别 获取我关注的列表(403)
 */
public class MineFavLoveListRequest extends BaseRequest {

    private int pageSize;
    private int pageNum;
    /**
     * The -1 default is always replaced by the constructor argument, even when that argument is
     * null.
     */
    private Long categoryId = -1L;
    private int orderedBy;

    public MineFavLoveListRequest(int pageSize,int pageNum,Long categoryId,int orderedBy){
        super("403");
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.categoryId = categoryId;
        this.orderedBy = orderedBy;
    }

    /**
     * The setters let one instance be reused for another page. The timestamp and signature,
     * however, stay as they were at construction.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public int getOrderedBy() {
        return orderedBy;
    }

    public void setOrderedBy(int orderedBy) {
        this.orderedBy = orderedBy;
    }
}
