/*
 * Mutable row for one entry within a category: ids, title, content, two counters, two integer
 * flags and an image URL. It can be built all at once through the ten-argument constructor, or
 * built empty and then filled by setters. The class computes nothing from its fields.
 */
package com.telbevio.beiwomimi.entity.response;

public class LoveList {
    private Long categoryId;
    private String categoryName;
    private Long loveId;

    private String title;

    private String content;

    /**
     * These boxed Long counters read null until set, unlike the int flags below, which default to
     * 0.
     */
    private Long favNum;
    private Long likeNum;

    private int hadFav;
    private int hadLike;

    private String imgUrl;

    /**
     * Stores each argument unchanged. Four parameters are Long, four are String and two are int,
     * so a swapped pair of the same type compiles without error; the argument order must match the
     * field meaning.
     */
    public LoveList(Long categoryId, String categoryName, Long loveId, String title, String content,
                    Long favNum, Long likeNum, int hadFav, int hadLike, String imgUrl) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.loveId = loveId;
        this.title = title;
        this.content = content;
        this.favNum = favNum;
        this.likeNum = likeNum;
        this.hadFav = hadFav;
        this.hadLike = hadLike;
        this.imgUrl = imgUrl;
    }

    /**
     * Leaves every field at its default: null for the Long and String fields, and 0 for hadFav and
     * hadLike.
     */
    public LoveList() {
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getLoveId() {
        return loveId;
    }

    public void setLoveId(Long loveId) {
        this.loveId = loveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getFavNum() {
        return favNum;
    }

    public void setFavNum(Long favNum) {
        this.favNum = favNum;
    }

    public Long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Long likeNum) {
        this.likeNum = likeNum;
    }

    public int getHadFav() {
        return hadFav;
    }

    public void setHadFav(int hadFav) {
        this.hadFav = hadFav;
    }

    public int getHadLike() {
        return hadLike;
    }

    public void setHadLike(int hadLike) {
        this.hadLike = hadLike;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
