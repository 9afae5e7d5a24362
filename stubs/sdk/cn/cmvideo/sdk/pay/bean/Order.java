// Stand-in for the video SDK's order.
package cn.cmvideo.sdk.pay.bean;

public class Order {

    private final String status;

    public Order(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
