// Stand-in for the video SDK's price query.
package cn.cmvideo.sdk.pay.bean.sales;

public class QueryPriceInfo {

    private final String contentId;

    public QueryPriceInfo(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }
}
