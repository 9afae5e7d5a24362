// Stand-in for the video SDK's payment option.
package cn.cmvideo.sdk.pay.bean.sales;

public class Payment {

    private final String name;
    private final String price;

    public Payment(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
