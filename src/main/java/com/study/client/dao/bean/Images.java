/*
 * Holds one row of IMAGES: a generated id, an image url and findId, the id of the owning Find,
 * which ImagesDao._queryFind_Images matches when Find.getImages lists a find's images.
 */
package com.study.client.dao.bean;

/**
 * Entity mapped to table "IMAGES".
 */
public class Images {

    private Long id;
    private String url;
    private Long findId;

    public Images() {
    }

    public Images(Long id, String url, Long findId) {
        this.id = id;
        this.url = url;
        this.findId = findId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getFindId() {
        return findId;
    }

    public void setFindId(Long findId) {
        this.findId = findId;
    }

}
